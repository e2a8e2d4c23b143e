package com.ralreno.migurun.interfaces;

import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicStatus;
import com.ralreno.migurun.service.AudioPlayService;

/**
 * Playback control contract. Positions, modes and durations are plain ints. The Playlist and
 * PlayerListener types it uses are nested in AudioPlayService, so this interface depends on that
 * class.
 */
public interface IPlayService {

    //根据位置打开对应歌曲并播放
    public void openAudio();

    // 开始播放
    public void start();

    // 暂停播放
    public void pause();

    // 停止播放
    public void stop();

    // 播放上一首
    public void pre();

    // 播放下一首
    public void next();

    // 是否播放
    public boolean isPlaying();

    // 获得当前播放时长
    public int getCurrentPosition();

    // 获得总时长
    public int getDuration();

    // 拖动歌曲进度
    public void seekTo(int msec);

    // 切换播放模式
    public int switchPlayMode(int playMode);

    // 获得当前播放模式
    public int getCurrentPlayMode();

    // 获得当前播放歌曲
    MusicInfo getCurrentAudioItem();

    //获取当前播放列表中的位置
    int getCureentPlaySongPosition();
    
    //获取当前播放状态
     MusicStatus getmMusicStatus();
     
     //返回当前模式播放音乐
     void setCurrentSongPrevOrNext(int flag, int sportType, double speed, double freq, int powerStatus);

     // 设置音量
     void setVolume(float left,float right);

     // 列表更新
	 void notifyUpdateUI();
	 
	 /**
	  * @param listener PlayerListener to register.
	  */
	 public void setPlayerListener(final AudioPlayService.PlayerListener listener);
	 
	 /**
	 * 获取当前运动配速播放类型列表
	 * @return 当前运动配速播放类型列表
	 */
    public AudioPlayService.Playlist getCurrentPlaylist();

	/**
	 * 最近查看歌单
	 * @return 最近查看歌单
	 */
	public AudioPlayService.Playlist getRecentPlaylist();

	/**
	 * 直接播放
	 * @param info 播放列表
	 */
	void play(final AudioPlayService.Playlist info);

	void setPlaylist(final AudioPlayService.Playlist playlist);
}
