/*
 * Holds one sheet id and the song ids for it; the array is stored as passed, not copied.
 */
package com.ralreno.migurun.bean;

/**
 * 收藏/取消收藏歌曲的请求：歌单id和歌曲id
 */
public class AddCollection {

    private String sheetId;
    private String[] musicIds;

    public AddCollection(String sheetId, String[] list) {
        this.sheetId = sheetId;
        this.musicIds = list;
    }
}
