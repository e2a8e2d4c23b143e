/*
 * Paged request for songs of a featured sheet; unlike QueryCollection, the constructor takes the
 * sheet id first and the range after.
 */
package com.ralreno.migurun.bean;

/**
 * 查询精选歌单里歌曲的请求
 */
public class QuerySheetMusicRequestInfo {

    private String musicSheetId;
    private int startNum;
    private int endNum;

    public QuerySheetMusicRequestInfo(String musicSheetId, int startNum, int endNum) {
        this.musicSheetId = musicSheetId;
        this.startNum = startNum;
        this.endNum = endNum;
    }
}
