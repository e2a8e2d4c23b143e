/*
 * Request body carrying just the id of the song to look up.
 */
package com.ralreno.migurun.bean;

/**
 * 根据歌曲id查询歌曲的请求
 */
public class QueryIDMusicRequestInfo {

    private String musicId;

    public QueryIDMusicRequestInfo(String musicId) {
        this.musicId = musicId;
    }
}
