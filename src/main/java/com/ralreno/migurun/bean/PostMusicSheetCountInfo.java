/*
 * Play-count report: an id whose kind depends on type, and the count to report for it.
 */
package com.ralreno.migurun.bean;

/**
 * 播放次数上报的请求：type 为 "1" 时 id 是精选歌单id，为 "2" 时是歌曲id
 */
public class PostMusicSheetCountInfo {

    private String type;
    private String id;
    private int count;

    public PostMusicSheetCountInfo(String type, String id, int count) {
        this.type = type;
        this.id = id;
        this.count = count;
    }
}
