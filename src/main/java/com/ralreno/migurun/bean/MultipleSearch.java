package com.ralreno.migurun.bean;

/**
 * 新版搜索的返回结果：与按标签查询的结果相同，一页歌曲（musicInfos）和分页前的总数（count）。
 * Gson fills it by field name: resCode, resMsg, count and musicInfos.
 */
public class MultipleSearch extends QueryTagMusicInfo {

    public MultipleSearch() {
    }
}
