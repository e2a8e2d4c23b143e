/*
 * Newer search request: text, paging by index and size, and four integer options (type,
 * searchType, issemantic, isCorrect). Six of the seven constructor parameters are ints, so the
 * compiler cannot catch arguments passed in the wrong order.
 */
package com.ralreno.migurun.bean;

/**
 * 新版搜索的请求
 */
public class SearchMusicRequestInfoV2 {

    private int type;
    private int pageIndex;
    private int pageSize;
    private String text;
    private int searchType;
    private int issemantic;
    private int isCorrect;

    public SearchMusicRequestInfoV2(int type, int pageIndex, int pageSize, String text, int searchType, int issemantic, int isCorrect) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.text = text;
        this.searchType = searchType;
        this.issemantic = issemantic;
        this.isCorrect = isCorrect;
    }
}
