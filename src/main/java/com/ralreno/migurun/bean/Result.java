/*
 * Base of the response types, holding the result code and message; being protected, both fields
 * are also visible to every class in this package.
 */
package com.ralreno.migurun.bean;

/**
 * 服务器公共返回结果：resCode 为 "000000" 表示成功。
 * Subclasses read resCode and resMsg directly.
 */
public class Result {
    protected String resCode;
    protected String resMsg;

    public Result() {
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}
