/*
 * Request body pairing the new sheet name with the id of the sheet to rename; the constructor
 * takes the name first.
 */
package com.ralreno.migurun.bean;

/**
 * 重命名歌单的请求
 */
public class ModifySheetRequestInfo {

    private String sheetName;
    private String sheetId;

    public ModifySheetRequestInfo(String sheetName, String sheetId) {
        this.sheetName = sheetName;
        this.sheetId = sheetId;
    }
}
