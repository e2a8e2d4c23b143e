/*
 * Adds no members; it only names the pace-recommendation response type.
 */
package com.ralreno.migurun.bean;

/**
 * 按步频推荐的歌曲：与按标签查询的结果相同，一页歌曲（musicInfos）和分页前的总数（count）。
 */
public class RecommendMusic extends QueryTagMusicInfo {

    public RecommendMusic() {
    }
}
