/*
 * Request body naming a new sheet and the song ids it starts with; values are set only through the
 * constructor.
 */
package com.ralreno.migurun.bean;

/**
 * 创建歌单的请求：歌曲id和歌单名
 */
public class AddSheetRequestInfo {

    private String[] musicIds;
    private String sheetName;

    public AddSheetRequestInfo(String[] list, String sheetName) {
        this.musicIds = list;
        this.sheetName = sheetName;
    }
}
