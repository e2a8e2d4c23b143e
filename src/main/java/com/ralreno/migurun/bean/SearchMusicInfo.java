/*
 * Describes one song found by search: ids, names, and links for listening, lyrics and pictures,
 * with pricing and validity fields alongside. All fields are Strings. It neither extends Result
 * nor implements Serializable, unlike the beans around it.
 */
package com.ralreno.migurun.bean;

public class SearchMusicInfo {

    private String musicId;
    private String count;

    private String songName;
    private String singerName;
    private String songListenDir;
    private String lrcDir;
     private String albumPicDir;

    /**
     * The fields from here through singerId are not constructor parameters, and nothing in this
     * class assigns or reads them.
     */
    private String type;
    private String crbtValidity;
    private String ringValidity;
    private String songValidity;
    private String crbtListenDir;
    private String singerPicDir;
    private String ringListenDir;

    private String hasDolby;
    private String price;

    private String singerId;


    public SearchMusicInfo() {

    }

    /**
     * Sets the seven fields that have accessors, in this order: id, count, song name, singer name,
     * then the listen, lyric and album picture links.
     */
    public SearchMusicInfo(String musicId, String count, String songName, String singerName, String songListenDir, String lrcDir, String albumPicDir) {
        super();
        this.musicId = musicId;
        this.count = count;
        this.songName = songName;
        this.singerName = singerName;
        this.songListenDir = songListenDir;
        this.lrcDir = lrcDir;
        this.albumPicDir = albumPicDir;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSongListenDir() {
        return songListenDir;
    }

    public void setSongListenDir(String songListenDir) {
        this.songListenDir = songListenDir;
    }

    public String getLrcDir() {
        return lrcDir;
    }

    public void setLrcDir(String lrcDir) {
        this.lrcDir = lrcDir;
    }

    public String getAlbumPicDir() {
        return albumPicDir;
    }

    public void setAlbumPicDir(String albumPicDir) {
        this.albumPicDir = albumPicDir;
    }


}
