/*
 * Response body for sheet details: a list of MusicInfo and a count, alongside Result's fields.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询歌单详情
 */
public class QueryTagMusicInfo extends Result implements Serializable {

    private ArrayList<MusicInfo> musicInfos;

    private int count;

    public QueryTagMusicInfo() {

    }

    /**
     * Keeps the passed list itself, so any later change the caller makes to that list shows
     * through getMusicInfos.
     */
    public QueryTagMusicInfo(ArrayList<MusicInfo> musicInfo, int count) {
        super();
        this.musicInfos = musicInfo;
        this.count = count;

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }


    /**
     * Prints resCode, resMsg and the list, but not count.
     */
    @Override
    public String toString() {
        return "QueryTagMusicInfo" +
                "{" +
                "resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'' +
                ", musicInfos='" + musicInfos + '\'' +
                '}';
    }
}
