/*
 * Search response: Result's fields plus a count and a list of MusicInfo. Unlike the other list
 * responses here, the count is a String.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMusic extends Result implements Serializable {
    private String count;
    private ArrayList<MusicInfo> musicInfos;

    public SearchMusic() {
    }

    public SearchMusic(String count, ArrayList<MusicInfo> musicInfos) {
        super();
        this.count = count;
        this.musicInfos = musicInfos;
    }

    /**
     * The output is labelled "RecommendMusic" rather than with this class's name, which matters
     * when searching logs for it.
     */
    @Override
    public String toString() {
        return "RecommendMusic{" +
                "resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'' +
                ", count='" + count + '\'' +
                ", musicInfos='" + musicInfos + '\'' +
                '}';
    }

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
