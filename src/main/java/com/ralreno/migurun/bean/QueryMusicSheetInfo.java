/*
 * Response body for recommended or featured music sheets. It holds a list of MusicSheetInfo plus a
 * count, on top of Result's response fields.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐音乐 精选音乐
 */
public class QueryMusicSheetInfo extends Result implements Serializable {
    private ArrayList<MusicSheetInfo> musicSheetInfos;

    /**
     * Set independently of the list; nothing here keeps it equal to musicSheetInfos.size().
     */
    private int count;

    public QueryMusicSheetInfo() {
    }

    public QueryMusicSheetInfo(ArrayList<MusicSheetInfo> musicSheetInfos, int count) {
        super();
        this.musicSheetInfos = musicSheetInfos;
        this.count = count;
    }

    public void setMusicSheetInfos(ArrayList<MusicSheetInfo> musicSheetInfos) {
        this.musicSheetInfos = musicSheetInfos;
    }

    public ArrayList<MusicSheetInfo> getMusicSheetInfos() {
        return musicSheetInfos;
    }

    /**
     * Appends resCode and resMsg, inherited from Result, after the closing brace.
     */
    @Override
    public String toString() {
        return "QueryMusicSheetInfo{" +
                "musicSheetInfos='" + musicSheetInfos + '\'' +
                "count='" + count + '\'' +
                '}' + "resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'';
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
