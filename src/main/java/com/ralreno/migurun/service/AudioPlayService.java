/*
 * Plays songs from a playlist through a single MediaPlayer inside an Android service, and gives
 * bound clients an IPlayService and a MusicStatus through MyBinder. The index songposition picks
 * an entry in the static currentPlaylist. openAudio releases the old player, asks
 * MusicInfoProvider for that song, and on the reply builds a new player from the song's listen URL
 * and prepares it; the prepared callback then starts playback and adds the song to the recent
 * playlist. setCurrentSongPrevOrNext fills the statistics fields in Constants and logs a user
 * action before it calls start, pause, stop, pre or next. When a song completes, the service logs
 * it and, if the network is up, moves on according to the play mode. A call-state listener pauses
 * playback during phone calls and resumes it afterwards.
 */
package com.ralreno.migurun.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicStatus;
import com.ralreno.migurun.db.DBManager;
import com.ralreno.migurun.db.Song;
import com.ralreno.migurun.init.MiGuRun;
import com.ralreno.migurun.interfaces.IPlayService;
import com.ralreno.migurun.interfaces.Keys;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.net.MusicInfoProvider;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.LogUtil;
import com.ralreno.migurun.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

public class AudioPlayService extends Service implements IPlayService {
    private final String TAG = AudioPlayService.class.getSimpleName();
    private MediaPlayer mMediaPlayer;
    /**
     * One shared object that getCurrentAudioItem refills from the playlist entry at songposition;
     * notifyUpdateUI sends it with each UI update.
     */
    private MusicInfo currentMusic = new MusicInfo();
    /**
     * Index into currentPlaylist's music list; openAudio, pre, next and getCurrentAudioItem read
     * it, stop resets it to 0, and onStartCommand and the click receiver set it.
     */
    private int songposition = 0;

    /**
     * Index of the song that the last START action or list click was made on; -1 until the first
     * one.
     */
    private int lastSongPosition = -1;

    /**
     * Counts openAudio calls, so that a song query that a later one has overtaken is dropped.
     */
    private int openCount = 0;

    /**
     * Listen URL of the song from the latest accepted query. Before reading the player position
     * for a duration, the code checks that it is not empty.
     */
    private String URL;
    private SharedPreferences sp;
    private NotificationManager notificationManager;
    /**
     * Notification id that pause cancels.
     */
    private int notifyId = 1;
    private BroadcastReceiver updateUIReceiver;
    private List<Song> songs = new ArrayList<Song>();
    private SQLiteDatabase userActDB;
    private List<ActData> actDatas = new ArrayList<ActData>();
    /**
     * Shared by reference with bound clients through MyBinder; isStart and isEnd hold "1" or "0",
     * playLength holds the last position read.
     */
    private MusicStatus mMusicStatus = new MusicStatus();

    // ---------消息常量
    public static final int WHAT_PRE = 1;
    public static final int WHAT_NEXT = 2;
    public static final int WHAT_ROOT = 3;
    private UserActionLogService userActionLogService = new UserActionLogService();
    /**
     * One of the three PLAY_MODE constants, loaded from preferences in onStartCommand; pre and
     * next throw RuntimeException for any other value.
     */
    private int currentPlayMode;
    /** 顺序播放 */
    public static final int PLAY_MODE_ORDER = 1;
    /** 单曲播放 */
    public static final int PLAY_MODE_SINGLE = 2;
    /** 随机播放 */
    public static final int PLAY_MODE_RANDOM = 3;

    /**
     * Action flags for setCurrentSongPrevOrNext; START, PAUSE, STOP, PRE and NEXT match the 1 to 5
     * in its documentation, and AUTO_NEXT is kept in actionFlag so that single mode replays the
     * same song.
     */
    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
    public static final int PRE = 4;
    public static final int NEXT = 5;
    public static final int AUTO_NEXT = 6;

    private Random random = new Random();

    /**
     * Sets the initial status, registers the list-click receiver and creates both playlists, so
     * the static currentPlaylist exists only after the first onCreate; initCurrentPlayList depends
     * on that.
     */
    public void onCreate() {
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        userActDB = DBManager.getInstanceDbManager(this).getUserActDB();
        // 初始化设置当前音乐的状态
        mMusicStatus.setIsStart("0");
        mMusicStatus.setIsEnd("1");
        mMusicStatus.setPlayLength("00.00");
        mMusicStatus.setMusicId("");
        // Handles a click on a list item. It first logs an action for the song being left, then
        // switches to the clicked index and opens that song.
        updateUIReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The position travels under the extra key Keys.songPosition, the same key
                // onStartCommand reads and notifyUpdateUI writes. An index outside the list is
                // ignored before any state changes.
                int position = null != intent ? intent.getIntExtra(Keys.songPosition, 0) : 0;
                if (position < 0 || position >= currentPlaylist.getMusicList().size()) {
                    return;
                }
                // Keeps the old index, so that a later START on the same song does not log a
                // duration.
                lastSongPosition = songposition;
                Constants.actType = 3;
                if (currentPlaylist.getMusicList().size() > 0) {
                    // Read before songposition changes, so the logged sheet and song ids belong to
                    // the song being left, not the clicked one.
                    MusicInfo musicInfo = currentPlaylist.getMusicList().get(songposition);
                    Constants.duration = 0;
                    // 当前音乐有播放地址时，记录播放时长
                    if (!TextUtils.isEmpty(musicInfo.getMusicId()) && !TextUtils.isEmpty(URL)) {
                            // Milliseconds to whole seconds by integer division, e.g. a position
                            // of 83500 ms logs 83.
                            Constants.duration = getCurrentPosition() / 1000;
                    }
                    Constants.sheetId = musicInfo.getSheetId();
                    Constants.songId = musicInfo.getMusicId();
                    ActData actData = Utils.getCurrentActData();
                    userActionLogService.initUserAct(AudioPlayService.this, actData);

                    // Set only after logging, because openAudio and notifyUpdateUI both read
                    // songposition and must see the new index.
                    songposition = position;
                    openAudio();
                    LogUtil.e(TAG, "registerUpdateUIReceiver:notifyUpdateUI ");
                    notifyUpdateUI();
                }
            }
        };
        registerReceiver(updateUIReceiver, new IntentFilter(Constants.ACTIVITY_GRIDVIEW_CLICK));
        // 最近播放列表与当前播放列表变量初始化
        recentPlaylist = new Playlist("__RECENT_PLAYLIST__", "最近播放列表");
        currentPlaylist = new Playlist("__CURRENT_PLAYLIST__", "当前播放列表");
    }

    /**
     * 歌单。
     */
    public static class Playlist {
        private String playlistId;
        private String playlistName;
        private List<MusicInfo> musicList = new ArrayList<MusicInfo>();

        /** 无参的构造函数 */
        public Playlist() {
        }

        /**
         * 新建一个歌单。
         * 
         * @param playlistId
         *            歌单ID，用于标示此歌单
         * @param playlistName
         *            歌单名称
         */
        public Playlist(String playlistId, String playlistName) {
            this.playlistId = playlistId;
            this.playlistName = playlistName;
        }

        /**
         * 获取歌单的ID
         * 
         * @return 歌单ID
         */
        public String getPlaylistId() {
            return playlistId;
        }

        /**
         * 设置歌单ID
         * 
         * @param playlistId
         */
        public void setPlaylistId(String playlistId) {
            this.playlistId = playlistId;
        }

        /**
         * 获取歌单名称
         * 
         * @return 歌单名称
         */
        public String getPlaylistName() {
            return playlistName;
        }

        /**
         * 设置歌单名称
         * 
         * @param playlistName
         */
        public void setPlaylistName(String playlistName) {
            this.playlistName = playlistName;
        }

        /**
         * 获取歌单内容(不允许在此修改)
         * 
         * @return 返回不可修改的歌单内容
         */
        public List<MusicInfo> getMusicList() {
            // A read-only view that shows later changes; calling add or set on it throws
            // UnsupportedOperationException, so changes go through changeMusic, appendMusic and
            // clearAllMusic.
            return Collections.unmodifiableList(musicList);
        }

        /**
         * 改变指定索引位置的歌曲
         * 
         * @param musicInfo
         *            必须项：musicId
         */
        public void changeMusic(int musicListIndex, MusicInfo musicInfo) {
            // An index equal to or above the size, a null song or a null musicId leaves the list
            // as it was. openAudio relies on this to put the fetched details in place of the
            // playlist entry.
            if (musicListIndex < musicList.size() && musicInfo != null && musicInfo.getMusicId() != null) {
                musicList.set(musicListIndex, musicInfo);
            }
        }

        /**
         * 根据歌曲ID获取歌单中对应的歌曲
         * 
         * @param musicId
         * @return 对应的歌曲，没有则为null
         */
        public MusicInfo getMusic(String musicId) {
            // Returns the first entry whose id equals musicId; a null musicId finds nothing and
            // returns null.
            for (Iterator<MusicInfo> iterator = musicList.iterator(); iterator.hasNext();) {
                MusicInfo musicInfo = iterator.next();
                if (musicInfo.getMusicId().equals(musicId)) {
                    return musicInfo;
                }
            }
            return null;
        }

        /**
         * 在歌单尾部添加一首歌曲
         * 
         * @param musicId
         *            需要添加的歌曲ID
         * @throws Exception
         */
        public void appendMusic(String musicId) throws Exception {
            MusicInfo musicInfo = new MusicInfo(musicId);
            appendMusic(musicInfo);
        }

        /**
         * 在歌单尾部添加一首歌曲
         * 
         * @param musicInfo
         *            需要添加的歌曲
         * @throws Exception
         */
        public void appendMusic(MusicInfo musicInfo) throws Exception {
            // Enforces the non-null musicId rule for all overloads, because the id and list
            // overloads both end up here.
            if (musicInfo.getMusicId() != null) {
                musicList.add(musicInfo);
            } else {
                throw new Exception("ERROR: FIELD[musicId] NULL VALUE IS NOT ALLOWED.");
            }
        }

        /**
         * 在歌单尾部添加一系列歌曲
         * 
         * @param list
         *            【List<String>】或【List<MusicInfo>】
         * @throws Exception
         */
        public <T> void appendMusic(List<T> list) throws Exception {
            // The first element decides how the whole list is read: Strings become new entries,
            // MusicInfo objects are added as given, and any other type adds nothing. A later
            // element of a different type fails its cast with ClassCastException.
            if (list != null && list.size() > 0) {
                if (list.get(0) instanceof String) {
                    for (Iterator<T> iter = list.iterator(); iter.hasNext();) {
                        String musicId = (String) iter.next();
                        appendMusic(new MusicInfo(musicId));
                    }
                } else if (list.get(0) instanceof MusicInfo) {
                    for (Iterator<T> iter = list.iterator(); iter.hasNext();) {
                        MusicInfo musicInfo = (MusicInfo) iter.next();
                        appendMusic(musicInfo);
                    }
                }
            }
        }

        /** 按歌曲ID删除歌曲 */
        @SuppressWarnings("unused")
        private void remove(String musicId) {
            MusicInfo musicInfo = new MusicInfo(musicId);
            remove(musicInfo);
        }

        /** 删除指定的歌曲 */
        @SuppressWarnings("unused")
        private void remove(MusicInfo musicInfo) {
            iteratorRemove(musicList, musicInfo.getMusicId());
        }

        /** 清空歌单 */
        public void clearAllMusic() {
            musicList.clear();
        }

        /** 结合迭代器(iterator)删除指定的歌曲 */
        private void iteratorRemove(List<MusicInfo> musicList, String musicId) {
            // Removes every entry with that id, not only the first; removing through the iterator
            // avoids ConcurrentModificationException.
            for (Iterator<MusicInfo> iterator = musicList.iterator(); iterator.hasNext();) {
                MusicInfo item = iterator.next();
                if (item.getMusicId().equals(musicId)) {
                    iterator.remove();
                }
            }
        }
    }

    /** 最近播放列表 */
    private Playlist recentPlaylist;

    /** 获取最近播放列表 */
    @Override
    public Playlist getRecentPlaylist() {
        return recentPlaylist;
    }

    /** 当前播放列表 */
    public static Playlist currentPlaylist;

    /** 获取当前播放列表 */
    @Override
    public Playlist getCurrentPlaylist() {
        return currentPlaylist;
    }

    MusicInfoProvider musicInfoProvider = new MusicInfoProvider(this);

    /**
     * 初始化当前用户的播放列表<br>
     * 传递最新的musicIDs数据
     */
    public static void initCurrentPlayList() {
        isSpecifiedPlaylist = false;
        currentPlaylist.clearAllMusic();
        for (int i = 0; i < MiGuRun.musicIDs.size(); i++) {
            MusicInfo musicInfo = MiGuRun.map.get(MiGuRun.musicIDs.get(i));
            try {
                currentPlaylist.appendMusic(musicInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 已指定播放列表 */
    public static boolean isSpecifiedPlaylist = false;

    /**
     * 播放指定的歌单
     * 
     * @param playList
     */
    @Override
    public void play(Playlist playList) {
        // A null or empty list is ignored. If a player exists, stop resets the index to 0, so
        // start opens the first song, or a random one in random mode. With no player, the old
        // index stays and start uses it on the new list.
        if (playList != null && playList.getMusicList() != null && playList.getMusicList().size() > 0) {
            try {
                isSpecifiedPlaylist = true;
                currentPlaylist = playList;
                stop();
                start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前播放列表
     * 
     * @param playList
     */
    @Override
    public void setPlaylist(Playlist playList) {
        // Same as play but without start, so nothing sounds until start is called.
        if (playList != null && playList.getMusicList() != null && playList.getMusicList().size() > 0) {
            try {
                isSpecifiedPlaylist = true;
                currentPlaylist = playList;
                stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created and registered with TelephonyManager once per service instance, on the first
     * onStartCommand; onDestroy unregisters it.
     */
    private PhoneListener phoneListener = null;

    /**
     * 每次通过startService方法启动Service时都会被回调。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With nothing saved, the mode defaults to PLAY_MODE_ORDER. switchPlayMode writes this key.
        currentPlayMode = sp.getInt(Keys.CURRENT_PLAY_MODE, PLAY_MODE_ORDER);

        if (null != intent) {
            songposition = intent.getIntExtra(Keys.songPosition, 0);
        } else {
            songposition = 0;
        }

        if (phoneListener == null) {
            phoneListener = new PhoneListener(this);
            TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each bind gets a new binder, but all of them point to this service and the same MusicStatus
     * object.
     */
    public IBinder onBind(Intent intent) {
        MyBinder myBinder = new MyBinder();
        myBinder.playService = this;
        myBinder.musicStatus = mMusicStatus;
        return myBinder;
    }

    public class MyBinder extends Binder {
        public IPlayService playService;
        public MusicStatus musicStatus;
    }

    @Override
    public void openAudio() {
        release();

        LogUtil.i(TAG, "currentPlaylist.getMusicList().size(): " + currentPlaylist.getMusicList().size());
        LogUtil.i(TAG, "songposition: " + songposition);

        String queryMusicId = currentPlaylist.getMusicList().get(songposition).getMusicId();
        final int request = ++openCount;
        musicInfoProvider.queryMusicByID(this, queryMusicId, new MiGuCallback<MusicInfo>() {

            @Override
            public void operationResult(MusicInfo musicInfo) {
                LogUtil.e(TAG, String.valueOf(musicInfo));
                // A null result or an outdated reply leaves the service without a player, because
                // release has already run.
                if (musicInfo == null || request != openCount) {
                    return;
                }
                // This runs asynchronously, but only for the latest openAudio, so songposition
                // still names the song that was queried. The fetched song keeps the sheet that the
                // playlist entry came from.
                musicInfo.setSheetId(currentPlaylist.getMusicList().get(songposition).getSheetId());
                currentPlaylist.changeMusic(songposition, musicInfo);
                URL = musicInfo.getListenUrl();
                mMusicStatus.setMusicId(musicInfo.getMusicId());
                LogUtil.i(TAG, "URL; " + URL);

                try {
                    // Listeners are attached before prepareAsync so that onPrepared reaches
                    // mPreparedListener, which starts playback.
                    mMediaPlayer = new MediaPlayer();
                    // 设置各种回调接口
                    mMediaPlayer.setOnPreparedListener(mPreparedListener);
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                    mMediaPlayer.setOnErrorListener(mErrorListener);
                    mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
                    mMediaPlayer.setOnInfoListener(mOnInfoListener);
                    mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
                    // 设置播放路径
                    if (TextUtils.isEmpty(URL)) {
                        if (playerListener != null) {
                            Log.e(TAG, "URL is null.");
                            playerListener.onError(-1);
                        }
                        return;
                    }
                    mMediaPlayer.setDataSource(AudioPlayService.this, Uri.parse(URL));
                    // 准备播放
                    mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike stop, this keeps songposition and the status flags; clients get ACTION_AUDIO_RELEASE
     * only if a player existed.
     */
    private void release() {
        if (mMediaPlayer != null) {
            notifyUiReset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 播放音乐
     */
    @Override
    public void start() {

        // In random mode a call that is to load a song draws an index in [0, size); resuming or
        // starting a loaded song keeps its index. An empty list makes nextInt throw
        // IllegalArgumentException.
        if (currentPlayMode == PLAY_MODE_RANDOM && mMediaPlayer == null) {
            songposition = random.nextInt(currentPlaylist.getMusicList().size());
        }

        if (mMediaPlayer != null) {
            mMusicStatus.setIsStart("1");
            mMusicStatus.setIsEnd("0");

            // Cleared here so that the call listener does not resume playback that the user has
            // already resumed.
            Constants.isPause = false;
            mMediaPlayer.start();
            // 告诉UI更新
            notifyUpdateUI();
            LogUtil.e(TAG, "start:notifyUpdateUI ");
        } else {
            openAudio();
        }
    }

    /** 停止播放音乐 */
    @Override
    public void stop() {
        // Without a player, only the log runs; the index is kept and no reset broadcast is sent.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            Constants.actType = 1;
            if (mMusicStatus != null) {
                mMusicStatus.setIsStart("0");
                mMusicStatus.setIsEnd("1");
            }
            songposition = 0;
            notifyUiReset();
        }
        LogUtil.e(TAG, "stop" + mMediaPlayer);
    }

    /** 暂停播放音乐 */
    @Override
    public void pause() {

        // Keeps the player and the index, so a later start resumes at the same position; the
        // status flags match those stop sets.
        if (mMediaPlayer != null) {
            // 取消notify
            notificationManager.cancel(notifyId);
            mMediaPlayer.pause();
            Constants.isPause = true;
            mMusicStatus.setIsStart("0");
            mMusicStatus.setIsEnd("1");
        }
    }

    /** 播放上一首音乐 */
    @Override
    public void pre() {
        // Does nothing without a player. In order mode index 0, or an index beyond the list, wraps
        // to the last song: with 5 songs 0 gives 4 and 3 gives 2.
        if (mMediaPlayer == null)
            return;
        switch (currentPlayMode) {
            case PLAY_MODE_ORDER:
                if (songposition != 0
                        && songposition < currentPlaylist.getMusicList().size()) {
                    songposition--;
                } else {
                    songposition = currentPlaylist.getMusicList().size() - 1;
                }
                break;

            // Moves like order mode unless the last flag given to setCurrentSongPrevOrNext was
            // AUTO_NEXT, in which case the same song is opened again.
            case PLAY_MODE_SINGLE:
                // 自动播放下一首时单曲播放保持当前歌曲
                if (actionFlag != AUTO_NEXT) {
                    if (songposition != 0
                            && songposition < currentPlaylist.getMusicList().size()) {
                        songposition--;
                    } else {
                        songposition = currentPlaylist.getMusicList().size() - 1;
                    }
                }
                break;

            case PLAY_MODE_RANDOM:
                // May draw the current index again, which replays the same song.
                songposition = random.nextInt(currentPlaylist.getMusicList().size());
                break;

            default:
                throw new RuntimeException("见鬼了，当前播放模式为：" + currentPlayMode);
        }
        LogUtil.e(TAG, "currentPlaylist.getMusicList().size()=" + currentPlaylist.getMusicList().size());

        openAudio();
    }

    /** 播放下一首音乐 */
    @Override
    public void next() {
        Log.e("TAG", "service下一首");

        if (mMediaPlayer == null)
            return;
        switch (currentPlayMode) {
            case PLAY_MODE_ORDER:
                if (currentPlaylist.getMusicList() != null) {
                    if (songposition >= (currentPlaylist.getMusicList().size() - 1)) {

                        songposition = 0;
                    } else {
                        songposition++;
                    }
                }
                break;

            case PLAY_MODE_SINGLE:
                // 自动播放下一首时单曲播放保持当前歌曲
                if (actionFlag != AUTO_NEXT) {
                    if (currentPlaylist.getMusicList() != null) {
                        if (songposition >= (currentPlaylist.getMusicList().size() - 1)) {

                            songposition = 0;
                        } else {
                            songposition++;
                        }
                    }
                }
                break;

            case PLAY_MODE_RANDOM:
                songposition = random.nextInt(currentPlaylist.getMusicList().size());
                break;

            default:
                throw new RuntimeException("见鬼了，当前播放模式为：" + currentPlayMode);
        }
        LogUtil.e(TAG, "currentPlaylist.getMusicList().size()=" + currentPlaylist.getMusicList().size());
        openAudio();
    }

    /**
     * Last flag passed to setCurrentSongPrevOrNext; it stays set between calls, and pre and next
     * read it.
     */
    private int actionFlag = -1;

    /**
     * 播放下/上一首，前提是事先设置了播放模式，否则默认为顺序播放 ACTIVITY中的
     * 
     * @param flag
     *            1-播放 2-暂停 3-停止 4-上一首 5-下一首 6(该参数必须用在音乐播放完毕后自动播放下一首时)
     */
    @Override
    public void setCurrentSongPrevOrNext(int flag, int sportType, double speed, double freq, int powerStatus) {
        this.actionFlag = flag;
        MusicInfo musicInfo = currentPlaylist.getMusicList().get(songposition);

        // 用户动作数据统计
        Constants.duration = 0;
        Constants.songId = musicInfo.getMusicId();
        Constants.sportType = sportType;
        Constants.speed = speed;
        Constants.freq = freq;
        Constants.powerStatus = powerStatus;
        Constants.sheetId = musicInfo.getSheetId();
        switch (actionFlag) {
            case START:

                if (!TextUtils.isEmpty(musicInfo.getMusicId()) && !TextUtils.isEmpty(musicInfo.getListenUrl())) {
                    // Duration is logged only when starting a different index than the last START:
                    // after a START on song 2, another START on song 2 logs 0, and a START after
                    // moving to song 3 logs the player position.
                    if (songposition != lastSongPosition)
                        Constants.duration = getCurrentPosition() / 1000;
                }
                lastSongPosition = songposition;

                Constants.actType = 0;
                userActionLogService.initUserAct(AudioPlayService.this, Utils.getCurrentActData());
                start();

                break;

            // Logged with duration 0, because Constants.duration was reset above.
            case PAUSE:
                Constants.actType = 1;
                userActionLogService.initUserAct(AudioPlayService.this, Utils.getCurrentActData());
                pause();
                break;

            case STOP:
                if (!TextUtils.isEmpty(musicInfo.getMusicId()) && !TextUtils.isEmpty(URL)) {
                    Constants.duration = getCurrentPosition() / 1000;
                }
                Constants.actType = 2;
                userActionLogService.initUserAct(AudioPlayService.this, Utils.getCurrentActData());
                stop();
                break;
            case PRE:
                if (!TextUtils.isEmpty(musicInfo.getMusicId()) && !TextUtils.isEmpty(URL)) {
                    Constants.duration = getCurrentPosition() / 1000;
                }
                Constants.actType = 3;
                userActionLogService.initUserAct(AudioPlayService.this, Utils.getCurrentActData());
                pre();
                break;
            case NEXT:
                if (!TextUtils.isEmpty(musicInfo.getMusicId()) && !TextUtils.isEmpty(URL)) {
                    Constants.duration = getCurrentPosition() / 1000;
                }
                Constants.actType = 3;
                userActionLogService.initUserAct(AudioPlayService.this, Utils.getCurrentActData());
                next();
                break;
            // Same as NEXT, except that actionFlag now holds AUTO_NEXT, so single mode replays the
            // current song instead of moving on.
            case AUTO_NEXT:
                // 歌曲播放完毕
                if (!TextUtils.isEmpty(musicInfo.getMusicId()) && !TextUtils.isEmpty(URL)) {
                    Constants.duration = getCurrentPosition() / 1000;
                }
                Constants.actType = 3;
                userActionLogService.initUserAct(AudioPlayService.this, Utils.getCurrentActData());
                next();
                break;
            default:
                break;
        }
    }

    /**
     * 设置音量
     * 
     * @param leftVolume
     *            左声道音量
     * @param rightVolume
     *            右声道音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /** “播放器”相关状态监听接口 */
    public static interface PlayerListener {
        /**
         * 准备完毕<br>
         * {@link MediaPlayer.OnPreparedListener#onPrepared(MediaPlayer mp)}
         */
        void onPrepared();

        /**
         * 播放完毕<br>
         * {@link MediaPlayer.OnCompletionListener#onCompletion(MediaPlayer mp)}
         */
        void onCompletion();

        /**
         * 播放信息状态改变事件<br>
         * {@link MediaPlayer.OnInfoListener#onInfo(MediaPlayer mp, int what, int extra)}
         */
        void onInfo(int what);

        /**
         * seek播放完成
         */
        void onSeekComplete();

        /**
         * 播放错误事件<br>
         * {@link MediaPlayer.OnErrorListener#onError(MediaPlayer mp, int what, int extra)}
         */
        void onError(int what);

        /**
         * 缓冲状态改变<br>
         * {@link MediaPlayer.OnBufferingUpdateListener#onBufferingUpdate(MediaPlayer mp, int percent)}
         */
        void onBufferingUpdate(int percent);
    }

    private PlayerListener playerListener = null;

    /** 设置“播放器”相关状态监听接口 */
    @Override
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * start now finds the prepared player and starts it. If start or the append to the recent
     * playlist throws, the exception is printed and the listener is still told.
     */
    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

        public void onPrepared(MediaPlayer mp) {
            Log.e("AudioService", "mPreparedListener" + songposition);
            try {
                start();
                getRecentPlaylist().appendMusic(getCurrentPlaylist().getMusicList().get(songposition));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playerListener != null) {
                playerListener.onPrepared();
            }
        }
    };
    /** 是否是手机来电造成的暂停状态，如果是则需要在手机来电结束时恢复播放 */
    boolean isPhoneCallMakeItPause = false;

    /**
     * Logs the end of the song with actType 2 and its last position, then moves on through
     * AUTO_NEXT only when the network is up; the listener is told either way.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        public void onCompletion(MediaPlayer mp) {

            Log.e("AudioService", "mCompletionListener" + songposition);

            MusicInfo musicInfo = currentPlaylist.getMusicList().get(songposition);
            Constants.duration = getCurrentPosition() / 1000;
            Constants.actType = 2;
            Constants.songId = musicInfo.getMusicId();
            Constants.sheetId = musicInfo.getSheetId();
            ActData actData = Utils.getCurrentActData();
            userActionLogService.initUserAct(AudioPlayService.this, actData);

            if (Utils.isNetworkAvailable(AudioPlayService.this)) {
                LogUtil.e(TAG, "歌曲结束后自动播放下一首");
                setCurrentSongPrevOrNext(AUTO_NEXT, actData.getSportType(), actData.getSpeed(), actData.getFreq(), actData.getPowerStatus());
            }
            if (playerListener != null) {
                playerListener.onCompletion();
            }
        }
    };

    /** 播放信息状态改变事件 */
    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {

        // Returning false tells MediaPlayer the info event was not handled here.
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.e("AudioService", "OnInfoListener what: " + what);

            if (playerListener != null) {
                playerListener.onInfo(what);
            }
            return false;
        }
    };
    /** seek播放操作完成 */
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {

            if (playerListener != null) {
                playerListener.onSeekComplete();
            }
        }
    };

    /**
     * Returns false, so MediaPlayer then calls OnCompletionListener; an error therefore goes
     * through mCompletionListener and can move on to the next song.
     */
    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {

        public boolean onError(MediaPlayer mp, int what, int extra) {
            notifyUiReset();

            if (playerListener != null) {
                playerListener.onError(what);
            }

            LogUtil.e("MedaPlayerService", "what: " + what + "|| extra: " + extra);
            // The error classes checked here only choose a log line; every path returns false.
            if (MediaPlayer.MEDIA_ERROR_UNKNOWN == what || MediaPlayer.MEDIA_ERROR_SERVER_DIED == what
                    || MediaPlayer.MEDIA_ERROR_IO == extra || MediaPlayer.MEDIA_ERROR_MALFORMED == extra
                    || MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK == extra
                    || MediaPlayer.MEDIA_ERROR_TIMED_OUT == extra || MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra) {
                LogUtil.e("MedaPlayerService", "111");
            }
            LogUtil.e("MedaPlayerService", "222");
            return false;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

        public void onBufferingUpdate(MediaPlayer mp, int percent) {

            if (playerListener != null) {
                playerListener.onBufferingUpdate(percent);
            }
        }
    };

    /**
     * 是否正在播放
     * 
     * @return true-正在播放 false-暂停或停止或释放了
     */
    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null)
            return mMediaPlayer.isPlaying();
        return false;
    }

    /**
     * 通知UI播放器已释放
     */
    private void notifyUiReset() {
        Intent intent = new Intent(Constants.ACTION_AUDIO_RELEASE);
        sendBroadcast(intent);
    }

    /** 更新UI */
    @Override
    public void notifyUpdateUI() {
        Intent intent = new Intent(Constants.ACTION_UPDATE_UI);
        intent.putExtra(Keys.ITEM, currentMusic);
        intent.putExtra(Keys.songPosition, songposition);
        Log.e("AudioService", "notifyUpdateUI() songposition" + songposition);
        Log.e("AudioService", "getCurrentAudioItem=" + getCurrentAudioItem().toString());
        sendBroadcast(intent);
    }

    /**
     * 获取当前播放进度
     * 
     * @return 当前播放进度（毫秒）
     */
    @Override
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            try {
                mMusicStatus.setPlayLength(mMediaPlayer.getCurrentPosition() + "");
                return mMediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    @Deprecated
    public MusicStatus getmMusicStatus() {
        return mMusicStatus;
    }

    /**
     * 获取当前总进度
     * 
     * @return 总时长（毫秒），未在播放时为0
     */
    @Override
    public int getDuration() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 播放进度改变
     * 
     * @param msec
     */
    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 切换播放模式(设置状态)
     * 
     * @return 当前播放模式
     */
    @Override
    public int switchPlayMode(int currentPlayMode) {
        switch (currentPlayMode) {
            case PLAY_MODE_ORDER:
                this.currentPlayMode = PLAY_MODE_ORDER;
                break;
            case PLAY_MODE_SINGLE:
                this.currentPlayMode = PLAY_MODE_SINGLE;
                break;
            case PLAY_MODE_RANDOM:
                this.currentPlayMode = PLAY_MODE_RANDOM;
                break;
            default:
                throw new RuntimeException("见鬼了，当前播放模式为：" + this.currentPlayMode);
        }
        sp.edit().putInt(Keys.CURRENT_PLAY_MODE, this.currentPlayMode).commit();
        return this.currentPlayMode;
    }

    /**
     * 获得播放模式
     * 
     * @return 当前播放模式
     */
    @Override
    public int getCurrentPlayMode() {
        return currentPlayMode;
    }

    /**
     * 获取当前播放的歌曲
     * 
     * @return 当前播放的歌曲
     */
    @Override
    public MusicInfo getCurrentAudioItem() {
        if (currentPlaylist.getMusicList().size() > 0) {
            MusicInfo musicInfo = currentPlaylist.getMusicList().get(songposition);
            currentMusic.setMusicId(musicInfo.getMusicId());
            currentMusic.setLrcUrl(musicInfo.getLrcUrl());
            currentMusic.setMusicName(musicInfo.getMusicName());
            currentMusic.setPicUrl(musicInfo.getPicUrl());
            currentMusic.setSingerName(musicInfo.getSingerName());
            currentMusic.setIsCollection(musicInfo.getIsCollection());
        }

        return currentMusic;
    }

    /**
     * 当前播放位置
     * 
     * @return 当前歌曲在播放列表中的位置
     */
    @Override
    public int getCureentPlaySongPosition() {
        Log.e("AudioService", "songposition" + songposition);
        return songposition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DBManager.getInstanceDbManager().closeDB(userActDB);
        // The receiver, the call-state listener, the player and a song query still on its way end
        // with this instance; the restarted one sets up its own.
        unregisterReceiver(updateUIReceiver);
        if (phoneListener != null) {
            ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        release();
        // Any reply still pending for the last request now fails the openCount check.
        openCount++;
        // 服务销毁后立即重新启动
        Intent localIntent = new Intent();
        localIntent.setClass(this, AudioPlayService.class);
        // Clients that already hold the old status object keep it; the check in stop handles the
        // null.
        mMusicStatus = null;
        startService(localIntent);
    }

    /**
     * Ringing or an answered call pauses playback only if it is playing. Idle resumes only what a
     * call paused: if the user presses start during the call, isPause becomes false and nothing is
     * resumed when the call ends.
     */
    public class PhoneListener extends PhoneStateListener {
        private Context context;

        public PhoneListener(Context context) {
            this.context = context;
        }

        /** 电话状态改变时暂停或恢复播放 */
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                        Constants.isPause = true;
                        mMediaPlayer.pause();
                        isPhoneCallMakeItPause = true;

                    }
                    Log.e("来电话了", incomingNumber);
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Log.e("接通电话", incomingNumber);
                    if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                        Constants.isPause = true;
                        mMediaPlayer.pause();
                        isPhoneCallMakeItPause = true;
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (null != mMediaPlayer && Constants.isPause && isPhoneCallMakeItPause) {
                        Constants.isPause = false;
                        mMediaPlayer.start();
                        isPhoneCallMakeItPause = false;
                    }
                    Log.e("挂掉电话", incomingNumber);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
