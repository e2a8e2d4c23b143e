package com.ralreno.migurun.net;

import android.content.Context;

import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.util.Constants;

/**
 * 为播放服务查询歌曲详情（含试听地址），以当前用户 Constants.userId 查询。
 */
public class MusicInfoProvider {
    // Kept only: AudioPlayService creates this before its own context is attached.
    private Context mContext;

    public MusicInfoProvider(Context context) {
        mContext = context;
    }

    public void queryMusicByID(Context context, String musicId, MiGuCallback<MusicInfo> callback) {
        new HttpRequest(context).queryMusicByID(context, Constants.userId, musicId, callback);
    }
}
