/*
 * Drives AudioPlayService through its binder as a host app would, with songs served by
 * StubMusicServer and played through Robolectric's ShadowMediaPlayer. setUp starts the server,
 * makes every listen URL report a 180000 ms song, creates and starts the service and loads the
 * four tempo-125 recommendations as the current playlist. Playback starts asynchronously, so tests
 * wait on conditions and advance the main looper instead of expecting results at once. Logged user
 * actions are kept in the user-action database and uploaded to the server; tests check both, and
 * tearDown waits until the database is empty so no upload spills into the next test.
 */
package com.ralreno.migurun.service;

import static com.ralreno.migurun.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.ralreno.migurun.TestSupport;
import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicStatus;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.db.DBManager;
import com.ralreno.migurun.interfaces.IPlayService;
import com.ralreno.migurun.net.HttpRequest;
import com.ralreno.migurun.util.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubMusicServer;

/** Drives AudioPlayService as a host app would; songs come from the stub music server. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayServiceTest {
    /**
     * The length every media source reports, 180000 ms or three minutes; end-of-song tests move
     * the clock just past it and expect 180 seconds in the logged action.
     */
    private static final int SONG_MS = 180000;
    private Application app;
    private StubMusicServer server;
    private ServiceController<AudioPlayService> controller;
    private IPlayService player;
    private MusicStatus status;
    /**
     * lastPlayer is the newest MediaPlayer the service made, while players keeps all of them so a
     * test can check that the older ones were released.
     */
    private MediaPlayer lastPlayer;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDbManager();
        app = RuntimeEnvironment.getApplication();
        server = StubMusicServer.start();
        server.userActs().clear();
        // The user ID every uploaded action must carry, as logsEachUserActionAndUploadsIt checks.
        Constants.userId = "listener";
        // The device's part: the media behind every listen URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        // Records every MediaPlayer the service creates, in order, and keeps the newest in
        // lastPlayer.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(lastPlayer = mediaPlayer));
        // create and startCommand run the service's lifecycle as the system would, before onBind
        // is called.
        controller = Robolectric.buildService(AudioPlayService.class).create().startCommand(0, 1);
        // The binder exposes both the play service and the MusicStatus object the service keeps up
        // to date, which tests read directly.
        AudioPlayService.MyBinder binder = (AudioPlayService.MyBinder) controller.get().onBind(new Intent());
        player = binder.playService;
        status = binder.musicStatus;
        // 1004, 1005, 1006, 1011
        TestSupport.<RecommendMusic>call(cb -> new HttpRequest().recommend(app, "listener", 1, 10, "125", cb));
        // Must follow the recommendation; the tests expect the playlist to hold the four songs it
        // returned.
        AudioPlayService.initCurrentPlayList();
    }

    @After
    public void tearDown() throws Exception {
        // isPause is static, so a pause flag left set would carry into the next test.
        Constants.isPause = false;
        // Lets every upload finish within its own test.
        await(() -> storedActions().isEmpty());
    }

    /**
     * Holds only once the service reports playing and its current item is musicId, that is, once
     * that song's media has loaded and started.
     */
    private void awaitPlaying(String musicId) throws Exception {
        await(() -> player.isPlaying() && musicId.equals(player.getCurrentAudioItem().getMusicId()));
    }

    /**
     * Scans every recorded broadcast so the last one with the action wins; gives null when none
     * was sent.
     */
    private Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /**
     * Actions still waiting in the user-action database; tests take an empty result to mean every
     * logged action has been uploaded.
     */
    private List<ActData> storedActions() {
        DBManager manager = DBManager.getInstanceDbManager(app);
        return manager.queryActDatas(manager.getUserActDB());
    }

    /**
     * The first start plays position 0, song 1004: the UI broadcast carries that position under
     * extra "0" and the song under "item", the song enters the recent playlist and MusicStatus
     * names it.
     */
    @Test
    public void playsSongFetchedById() throws Exception {
        assertEquals(4, player.getCurrentPlaylist().getMusicList().size());
        player.start();
        awaitPlaying("1004");
        Intent ui = lastBroadcast(Constants.ACTION_UPDATE_UI);
        assertEquals(0, ui.getIntExtra("0", -1));
        assertEquals("City Lights Run", ((MusicInfo) ui.getSerializableExtra("item")).getMusicName());
        assertEquals("1004", player.getRecentPlaylist().getMusicList().get(0).getMusicId());
        assertEquals("1004", status.getMusicId());
    }

    /**
     * MusicStatus keeps isStart and isEnd as opposite strings: pause sets them to "0" and "1",
     * start sets them back.
     */
    @Test
    public void pausesResumesAndStops() throws Exception {
        player.start();
        awaitPlaying("1004");
        player.pause();
        assertFalse(player.isPlaying());
        assertEquals("0", status.getIsStart());
        assertEquals("1", status.getIsEnd());
        player.start();
        assertTrue(player.isPlaying());
        assertEquals("1", status.getIsStart());
        assertEquals("0", status.getIsEnd());
        // Broadcasts are cleared before stop, so the release broadcast found afterwards must have
        // come from stop.
        shadowOf(app).clearBroadcastIntents();
        player.stop();
        assertFalse(player.isPlaying());
        assertEquals("0", status.getIsStart());
        assertEquals("1", status.getIsEnd());
        assertNotNull(lastBroadcast(Constants.ACTION_AUDIO_RELEASE));
    }

    /**
     * Previous from position 0 wraps to the last song, 1011 at position 3, and next from there
     * wraps back to 1004. In single mode next still moves on, to 1005. In random mode each of
     * eight moves must land on one of the four positions and keep the current item equal to
     * MusicStatus across a pause and restart.
     */
    @Test
    public void movesByPlayMode() throws Exception {
        player.start();
        awaitPlaying("1004");
        player.pre();
        awaitPlaying("1011");
        assertEquals(3, player.getCureentPlaySongPosition());
        player.next();
        awaitPlaying("1004");
        player.switchPlayMode(AudioPlayService.PLAY_MODE_SINGLE);
        player.next();
        awaitPlaying("1005");
        player.switchPlayMode(AudioPlayService.PLAY_MODE_RANDOM);
        for (int i = 0; i < 8; i++) {
            player.next();
            int position = player.getCureentPlaySongPosition();
            assertTrue(position >= 0 && position < 4);
            await(() -> player.isPlaying());
            // The position names the song that was loaded, also after a pause.
            assertEquals(status.getMusicId(), player.getCurrentAudioItem().getMusicId());
            player.pause();
            player.start();
            assertEquals(status.getMusicId(), player.getCurrentAudioItem().getMusicId());
        }

        // An unknown mode throws and leaves the mode unchanged. A second service instance built
        // after single mode is chosen starts in single mode, so the choice outlives the instance.
        assertThrows(RuntimeException.class, () -> player.switchPlayMode(9));
        assertEquals(AudioPlayService.PLAY_MODE_RANDOM, player.getCurrentPlayMode());
        player.switchPlayMode(AudioPlayService.PLAY_MODE_SINGLE);
        AudioPlayService again = Robolectric.buildService(AudioPlayService.class).create().startCommand(0, 2).get();
        assertEquals(AudioPlayService.PLAY_MODE_SINGLE, again.getCurrentPlayMode());
    }

    /**
     * play takes a host playlist of bare IDs, plays its first song and fills in details such as
     * the name of 1007. setPlaylist replaces the playlist without starting playback. Both calls
     * ignore an empty playlist, so other stays current and start plays its only song, 1001.
     */
    @Test
    public void playsAndSetsHostPlaylists() throws Exception {
        AudioPlayService.Playlist mine = new AudioPlayService.Playlist("mine", "Mine");
        mine.appendMusic("1007");
        mine.appendMusic("1009");
        player.play(mine);
        awaitPlaying("1007");
        assertSame(mine, player.getCurrentPlaylist());
        assertEquals("Hill Sprint", player.getCurrentPlaylist().getMusicList().get(0).getMusicName());

        AudioPlayService.Playlist other = new AudioPlayService.Playlist("other", "Other");
        other.appendMusic("1001");
        player.setPlaylist(other);
        assertSame(other, player.getCurrentPlaylist());
        assertFalse(player.isPlaying());
        player.play(new AudioPlayService.Playlist("empty", "Empty"));
        player.setPlaylist(new AudioPlayService.Playlist("empty", "Empty"));
        assertSame(other, player.getCurrentPlaylist());
        player.start();
        awaitPlaying("1001");
    }

    @Test
    public void switchesSongOnGridClick() throws Exception {
        player.start();
        awaitPlaying("1004");
        // A grid click carries the position under extra "0": position 2 plays 1006.
        app.sendBroadcast(new Intent(Constants.ACTIVITY_GRIDVIEW_CLICK).putExtra("0", 2));
        awaitPlaying("1006");
        assertEquals(2, player.getCureentPlaySongPosition());
        // Position 4 is past the last index, 3, and changes nothing; idling the main looper makes
        // sure the broadcast was handled before the check.
        app.sendBroadcast(new Intent(Constants.ACTIVITY_GRIDVIEW_CLICK).putExtra("0", 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.getCureentPlaySongPosition());
        assertTrue(player.isPlaying());

        // Two clicks before either song arrives: the last one plays, alone.
        app.sendBroadcast(new Intent(Constants.ACTIVITY_GRIDVIEW_CLICK).putExtra("0", 0));
        app.sendBroadcast(new Intent(Constants.ACTIVITY_GRIDVIEW_CLICK).putExtra("0", 3));
        awaitPlaying("1011");
        // A further 300 ms lets any late result of the first click show as a change of song; after
        // that the playlist order must be unchanged and every MediaPlayer but the newest released.
        long settle = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settle);
        assertEquals("1011", player.getCurrentAudioItem().getMusicId());
        assertEquals("1004", player.getCurrentPlaylist().getMusicList().get(0).getMusicId());
        for (MediaPlayer created : players) {
            assertTrue(created == lastPlayer || ShadowMediaPlayer.State.END == shadowOf(created).getState());
        }
    }

    /** The action logged for a song that played to its end. */
    private JsonObject ended(String musicId) {
        // Gives the first matching record, or null while none has arrived.
        for (JsonObject act : server.userActs()) {
            if (musicId.equals(act.get("songId").getAsString()) && 2 == act.get("actType").getAsInt()) {
                return act;
            }
        }
        return null;
    }

    /**
     * Advancing the main looper one millisecond past the song's length ends 1004, and the normal
     * mode moves on to 1005. The end action reports the duration in seconds: 180000 / 1000 = 180.
     */
    @Test
    public void goesOnWhenSongEnds() throws Exception {
        player.start();
        awaitPlaying("1004");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS + 1));
        awaitPlaying("1005");
        await(() -> null != ended("1004") && storedActions().isEmpty());
        assertEquals(SONG_MS / 1000, ended("1004").get("duration").getAsInt());
        // The end and the move on, each sent once.
        assertEquals(2, server.userActs().size());

        // In single mode the end of 1005 is logged and 1005 starts again at the same position, 1.
        player.switchPlayMode(AudioPlayService.PLAY_MODE_SINGLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS + 1));
        await(() -> null != ended("1005"));
        awaitPlaying("1005");
        assertEquals(1, player.getCureentPlaySongPosition());
    }

    /**
     * seekTo needs the looper idled before the position reads 60000. getDuration gives 180000
     * while playing but 0 after a pause, and setVolume passes the left and right levels separately
     * to the current MediaPlayer.
     */
    @Test
    public void reportsPlayerState() throws Exception {
        player.start();
        awaitPlaying("1004");
        player.seekTo(60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, player.getCurrentPosition());
        assertEquals(SONG_MS, player.getDuration());
        player.setVolume(0.25f, 0.5f);
        assertEquals(0.25f, shadowOf(lastPlayer).getLeftVolume(), 0);
        assertEquals(0.5f, shadowOf(lastPlayer).getRightVolume(), 0);
        assertEquals("City Lights Run", player.getCurrentAudioItem().getMusicName());
        assertEquals(0, player.getCureentPlaySongPosition());
        player.pause();
        assertEquals(0, player.getDuration());
    }

    /**
     * A ringing phone and an answered call each pause playback, and the return to idle resumes it.
     * A pause made by the user before a call is kept: after the call ends playback stays stopped.
     */
    @Test
    public void pausesForPhoneCalls() throws Exception {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        player.start();
        awaitPlaying("1004");
        for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            shadowOf(phone).setCallState(state, "5551234");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(player.isPlaying());
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "5551234");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.isPlaying());
        }
        player.pause();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "5551234");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }

    /**
     * Each flag passed to setCurrentSongPrevOrNext must play the expected song and cause exactly
     * one upload, i + 1 in total after step i, with the database emptied before the next step.
     */
    @Test
    public void logsEachUserActionAndUploadsIt() throws Exception {
        // 1011, 1004, 1005, 1006
        TestSupport.<QuerySheetMusicInfo>call(cb -> new HttpRequest().querySheetMusic(app, "listener", "s2", 1, 10, cb));
        AudioPlayService.initCurrentPlayList();
        int[] flags = {AudioPlayService.START, AudioPlayService.PAUSE, AudioPlayService.START,
                AudioPlayService.NEXT, AudioPlayService.PRE, AudioPlayService.STOP};
        String[] playing = {"1011", null, "1011", "1004", "1011", null};
        for (int i = 0; i < flags.length; i++) {
            player.setCurrentSongPrevOrNext(flags[i], 1, 8.5, 160.0, 77);
            if (null != playing[i]) {
                awaitPlaying(playing[i]);
            }
            int sent = i + 1;
            await(() -> server.userActs().size() == sent && storedActions().isEmpty());
        }
        // START logs 0, PAUSE 1, NEXT and PRE 3 and STOP 2. The song logged is the one playing
        // when the flag arrived, so NEXT logs 1011 and PRE logs 1004; each record also carries s2,
        // the sport, speed, frequency and power values passed in, and the user ID.
        int[] actTypes = {0, 1, 0, 3, 3, 2};
        String[] songs = {"1011", "1011", "1011", "1011", "1004", "1011"};
        for (int i = 0; i < flags.length; i++) {
            JsonObject act = server.userActs().get(i);
            assertEquals(actTypes[i], act.get("actType").getAsInt());
            assertEquals(songs[i], act.get("songId").getAsString());
            assertEquals("s2", act.get("sheetId").getAsString());
            assertEquals(1, act.get("sportType").getAsInt());
            assertEquals(8.5, act.get("speed").getAsDouble(), 0);
            assertEquals(160.0, act.get("freq").getAsDouble(), 0);
            assertEquals(77, act.get("powerStatus").getAsInt());
            assertEquals("listener", act.get("userId").getAsString());
        }

        // With the server stopped, the pause action stays in the database, still one entry after
        // 500 ms.
        StubMusicServer.stop();
        try {
            player.setCurrentSongPrevOrNext(AudioPlayService.PAUSE, 0, 0, 0, 50);
            long settle = System.currentTimeMillis() + 500;
            await(() -> System.currentTimeMillis() > settle);
            assertEquals(1, storedActions().size());
        } finally {
            server = StubMusicServer.start();
        }
        // Once the server is back, the next action uploads the stored one as well: the restarted
        // server records two, the stored one with power 50 first.
        player.setCurrentSongPrevOrNext(AudioPlayService.PAUSE, 0, 0, 0, 49);
        await(() -> storedActions().isEmpty() && server.userActs().size() == 2);
        assertEquals(50, server.userActs().get(0).get("powerStatus").getAsInt());
    }

    /**
     * Destroying the service closes the very database object checked open beforehand, releases the
     * current MediaPlayer, unregisters the grid click receiver and starts the service again.
     */
    @Test
    public void closesDatabaseAndRestartsWhenDestroyed() throws Exception {
        SQLiteDatabase db = DBManager.getInstanceDbManager(app).getUserActDB();
        assertTrue(db.isOpen());
        player.start();
        awaitPlaying("1004");
        controller.destroy();
        assertFalse(db.isOpen());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastPlayer).getState());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Constants.ACTIVITY_GRIDVIEW_CLICK)));
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayService.class.getName(), restart.getComponent().getClassName());
    }
}
