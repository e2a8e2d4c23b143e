/*
 * Paged request for songs in one sheet; the range comes before sheetId in the constructor, and
 * PlayerExample asks with 1 and 10.
 */
package com.ralreno.migurun.bean;

/**
 * 查询歌单里歌曲的请求
 */
public class QueryCollection {

    private int startNum;
    private int endNum;
    private String sheetId;

    public QueryCollection(int startNum, int endNum, String sheetId) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.sheetId = sheetId;
    }
}
