/*
 * Response of sheet creation: the resCode and resMsg inherited from Result, plus the id of the new
 * sheet.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * 创建歌单的返回结果
 */
public class AddSheetInfo extends Result implements Serializable {

    //新歌单id
    private String sheetId;

    public AddSheetInfo() {
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
}
