/*
 * Paged request for the user's sheets, carrying only the start and end positions.
 */
package com.ralreno.migurun.bean;

/**
 * 分页查询歌单的请求
 */
public class SheetRequestInfo {

    private int startNum;
    private int endNum;

    public SheetRequestInfo(int startNum, int endNum) {
        this.startNum = startNum;
        this.endNum = endNum;
    }
}
