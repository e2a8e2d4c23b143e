package com.ralreno.migurun.init;

import com.ralreno.migurun.bean.MusicInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最近一次查询到的歌曲：JsonParse 写入，AudioPlayService.initCurrentPlayList 读取。
 */
public class MiGuRun {
    // 最近一次查询到的歌曲id，按返回顺序
    public static ArrayList<String> musicIDs = new ArrayList<String>();
    // musicId 到歌曲信息
    public static HashMap<String, MusicInfo> map = new HashMap<String, MusicInfo>();
}
