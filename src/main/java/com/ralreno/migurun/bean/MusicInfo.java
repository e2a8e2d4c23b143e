/*
 * Song record with the identifying, display, playback and authorship fields of one track, plus the
 * resCode and resMsg it inherits from Result. It appears both as an entry in paged song lists and
 * as the payload of a by-id lookup in QueryIDMusic, and MiGuRun keys these records by musicId.
 * Every field except albumNames is a string, so numeric-looking values such as the BPM and length
 * are kept exactly as text and are not checked or converted anywhere in this class.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 歌曲信息
 */
public class MusicInfo extends Result implements Serializable {

    //歌曲id
    private String musicId;
    //歌曲名
    private String musicName;
    //歌手名
    private String singerName;
    //图片URL
    private String picUrl;
    //试听地址
    private String listenUrl;
    //歌词地址
    private String lrcUrl;
    //歌曲BPM
    private String bmp;
    //是否收藏（1已收藏）
    private String isCollection;
    //是否版权授权
    private String isCpAuth;
    //作曲
    private String songAuthorName;
    //作词
    private String lyricAuthorName;
    //专辑名
    private String[] albumNames;
    //语言
    private String language;
    //时长
    private String length;
    //所在歌单id
    private String sheetId;

    public MusicInfo() {
    }

    /**
     * Record with only the id filled in; every other field, resCode and resMsg included, stays
     * null until a setter fills it.
     */
    public MusicInfo(String musicId) {
        super();
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getBmp() {
        return bmp;
    }

    public void setBmp(String bmp) {
        this.bmp = bmp;
    }

    /**
     * The flag is text, not a boolean; comparing with "1" through "1".equals(...) avoids a failure
     * when the value is null.
     */
    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsCpAuth() {
        return isCpAuth;
    }

    public void setIsCpAuth(String isCpAuth) {
        this.isCpAuth = isCpAuth;
    }

    public String getSongAuthorName() {
        return songAuthorName;
    }

    public void setSongAuthorName(String songAuthorName) {
        this.songAuthorName = songAuthorName;
    }

    public String getLyricAuthorName() {
        return lyricAuthorName;
    }

    public void setLyricAuthorName(String lyricAuthorName) {
        this.lyricAuthorName = lyricAuthorName;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this record.
     */
    public String[] getAlbumNames() {
        return albumNames;
    }

    /**
     * Keeps the caller's array as is, so later edits to that array show up here.
     */
    public void setAlbumNames(String[] albumNames) {
        this.albumNames = albumNames;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returned as stored; nothing in this class turns it into a number or checks its format.
     */
    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * Uses Arrays.toString for albumNames, giving "[a, b]" instead of the array's identity hash; a
     * null array prints as null.
     */
    @Override
    public String toString() {
        return "MusicInfo{" +
                "musicId='" + musicId + '\'' +
                ", musicName='" + musicName + '\'' +
                ", singerName='" + singerName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", listenUrl='" + listenUrl + '\'' +
                ", lrcUrl='" + lrcUrl + '\'' +
                ", bmp='" + bmp + '\'' +
                ", isCollection='" + isCollection + '\'' +
                ", isCpAuth='" + isCpAuth + '\'' +
                ", songAuthorName='" + songAuthorName + '\'' +
                ", lyricAuthorName='" + lyricAuthorName + '\'' +
                ", albumNames=" + Arrays.toString(albumNames) +
                ", language='" + language + '\'' +
                ", length='" + length + '\'' +
                ", sheetId='" + sheetId + '\'' +
                '}';
    }
}
