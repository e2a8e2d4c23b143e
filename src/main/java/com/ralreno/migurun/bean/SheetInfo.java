/*
 * A user-created sheet as a plain holder of id, name, creation time and song count. All four are
 * strings, so count is not a number here and createTime is kept in whatever text form it was
 * given; parse them before comparing or sorting.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * 用户自建歌单
 */
public class SheetInfo implements Serializable {

    //歌单id
    private String sheetId;
    //歌单名
    private String sheetName;
    //创建时间
    private String createTime;
    //歌曲数
    private String count;

    public SheetInfo() {
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A string such as "3", not an int; code that parses it has to allow for null.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Quotes every field, count included, since all four are strings; a null field prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SheetInfo{" +
                "sheetId='" + sheetId + '\'' +
                ", sheetName='" + sheetName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
