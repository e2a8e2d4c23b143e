/*
 * Request body holding just the id of the sheet to delete.
 */
package com.ralreno.migurun.bean;

/**
 * 删除歌单的请求
 */
public class DelSheetRequestInfo {

    private String sheetId;

    public DelSheetRequestInfo(String sheetId) {
        this.sheetId = sheetId;
    }
}
