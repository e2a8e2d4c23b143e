/*
 * Paged request for songs under one tag: the tag id, then the start and end positions of the page.
 */
package com.ralreno.migurun.bean;

/**
 * 根据标签查询歌曲的请求
 */
public class QueryTagMusicRequestInfo {

    private String tagId;
    private int startNum;
    private int endNum;

    public QueryTagMusicRequestInfo(String tagId, int startNum, int endNum) {
        this.tagId = tagId;
        this.startNum = startNum;
        this.endNum = endNum;
    }
}
