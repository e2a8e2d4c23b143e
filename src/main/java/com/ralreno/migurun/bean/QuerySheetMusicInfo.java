/*
 * Adds no members; it only names the response for featured-sheet songs.
 */
package com.ralreno.migurun.bean;

/**
 * 精选歌单里的歌曲：与按标签查询的结果相同，一页歌曲（musicInfos）和分页前的总数（count）。
 */
public class QuerySheetMusicInfo extends QueryTagMusicInfo {

    public QuerySheetMusicInfo() {
    }
}
