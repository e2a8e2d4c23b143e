/*
 * Keyword search request: the key, its keyType, and a page given by index and size rather than by
 * start and end positions like the other paged requests.
 */
package com.ralreno.migurun.bean;

/**
 * 按关键字搜索歌曲的请求
 */
public class SearchMusicRequestInfo {

    private String key;
    private String keyType;
    private int pageIndex;
    private int pageSize;

    public SearchMusicRequestInfo(String key, String keyType, int pageIndex, int pageSize) {
        this.key = key;
        this.keyType = keyType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
