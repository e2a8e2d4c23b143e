/*
 * Pace request: the page range first, then the tempo as text such as "125"; the page bounds are
 * plain ints.
 */
package com.ralreno.migurun.bean;

/**
 * 按步频推荐歌曲的请求
 */
public class Recommend {

    private int startNum;
    private int endNum;
    private String tempo;

    public Recommend(int startNum, int endNum, String tempo) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.tempo = tempo;
    }
}
