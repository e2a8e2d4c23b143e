/*
 * Records playback progress for one song: its id, start and end markers and play length, all as
 * text. It can be built directly from a database row.
 */
package com.ralreno.migurun.bean;

import android.database.Cursor;

import java.io.Serializable;

public class MusicStatus extends Result implements Serializable {
    private String musicId;
    private String isStart;
    private String isEnd;
    private String playLength;

    /**
     * Reads the cursor's current row by column position, skipping column 0 and taking columns 1 to
     * 4 as music id, start, end and play length. The query must select its columns in that order,
     * and the caller must already have moved the cursor onto a row. The cursor is neither advanced
     * nor closed here.
     */
    public static MusicStatus fromCursor(Cursor cursor) {
        MusicStatus data = new MusicStatus();

        data.setMusicId(cursor.getString(1));
        data.setIsStart(cursor.getString(2));
        data.setIsEnd(cursor.getString(3));
        data.setPlayLength(cursor.getString(4));
        return data;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getPlayLength() {
        return playLength;
    }

    public void setPlayLength(String playLength) {
        this.playLength = playLength;
    }

    @Override
    public String toString() {
        return "MusicStatus{" +
                "musicId='" + musicId + '\'' +
                ", isStart='" + isStart + '\'' +
                ", isEnd='" + isEnd + '\'' +
                ", playLength='" + playLength + '\'' +
                '}';
    }
}
