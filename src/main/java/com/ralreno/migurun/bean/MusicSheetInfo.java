/*
 * Carries one recommended music sheet: ids, title, description, two image links, play count, tempo
 * range, collection flag and song count, all stored as Strings. It extends Result, so each
 * instance also holds Result's response fields. It implements Serializable, so its own fields are
 * written along with it. A list of these forms the body of QueryMusicSheetInfo.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * 推荐的歌单详情
 */
public class MusicSheetInfo extends Result implements Serializable {
    //歌单id
    private String musicSheetId;
    //类型id
    private String typeId;
    //歌单名
    private String title;
    //歌单描述
    private String description;
    //歌单图片URL4
    private String imgUrl;
    //歌单图片URL3
    private String smallImgUrl;

    /**
     * Counts and tempo bounds are kept as text exactly as received. Parse them before comparing as
     * numbers, because as strings "90" sorts after "120".
     */
    private String auditionCount;
    private String minBpm;

    private String maxBpm;
    /**
     * The collection flag is also a String, so a check must compare text rather than test a
     * boolean.
     */
    private String isCollection;
    private String musicCount;

    public MusicSheetInfo() {

    }

    /**
     * Sets ten fields, but smallImgUrl is not a parameter and stays null until setSmallImgUrl is
     * called. super() runs first so Result's own initialization happens before these assignments.
     */
    public MusicSheetInfo(String musicSheetId, String typeId, String title, String description, String imgUrl, String auditionCount,
            String minBpm, String maxBpm, String isCollection, String musicCount) {
        super();
        this.musicSheetId = musicSheetId;
        this.typeId = typeId;
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.auditionCount = auditionCount;
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
        this.isCollection = isCollection;
        this.musicCount = musicCount;
    }

    public String getMusicSheetId() {
        return musicSheetId;
    }

    public void setMusicSheetId(String musicSheetId) {
        this.musicSheetId = musicSheetId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    /**
     * Prints isCollection before maxBpm rather than in declaration order, and leaves out Result's
     * fields.
     */
    @Override
    public String toString() {
        return "MusicSheetInfo{" +
                "musicSheetId='" + musicSheetId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", auditionCount='" + auditionCount + '\'' +
                ", minBpm='" + minBpm + '\'' +
                ", isCollection='" + isCollection + '\'' +
                ", maxBpm='" + maxBpm + '\'' +
                ", musicCount='" + musicCount + '\'' +
                '}';
    }

    public String getAuditionCount() {
        return auditionCount;
    }

    public void setAuditionCount(String auditionCount) {
        this.auditionCount = auditionCount;
    }

    public String getMinBpm() {
        return minBpm;
    }

    public void setMinBpm(String minBpm) {
        this.minBpm = minBpm;
    }

    public String getMaxBpm() {
        return maxBpm;
    }

    public void setMaxBpm(String maxBpm) {
        this.maxBpm = maxBpm;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(String musicCount) {
        this.musicCount = musicCount;
    }
}
