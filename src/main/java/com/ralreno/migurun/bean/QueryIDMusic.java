/*
 * Response to a by-id song lookup: the result code and message plus one song, which itself also
 * carries the resCode and resMsg fields from Result.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * 根据歌曲id查询的返回结果
 */
public class QueryIDMusic extends Result implements Serializable {

    private MusicInfo musicInfo;

    public QueryIDMusic() {
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
