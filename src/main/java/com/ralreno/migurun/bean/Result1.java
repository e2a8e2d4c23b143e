/*
 * Adds retCode and retMsg next to the inherited resCode and resMsg; UserActionLogService checks
 * retCode, not resCode, against Constants.HTTP_RSP_SUCCESS.
 */
package com.ralreno.migurun.bean;

/**
 * 用户行为上报的返回结果：retCode 为 "000000" 表示成功。
 */
public class Result1 extends Result {
    private String retCode;
    private String retMsg;

    public Result1() {
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
