/*
 * Featured-sheet query: an integer type plus lower and upper BPM bounds, the bounds kept as
 * strings rather than numbers.
 */
package com.ralreno.migurun.bean;

/**
 * 查询精选歌单的请求：类型和BPM范围
 */
public class QueryMusicSheetRequestInfo {

    private int typeId;
    private String minBpm;
    private String maxBpm;

    public QueryMusicSheetRequestInfo(int typeId, String minBpm, String maxBpm) {
        this.typeId = typeId;
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
    }
}
