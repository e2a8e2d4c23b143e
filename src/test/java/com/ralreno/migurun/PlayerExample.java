/*
 * Runs the client end to end against a stub server under Robolectric. It lists tag groups and
 * fetches tempo recommendations, then drives AudioPlayService through start, next, pause and stop.
 * After that it creates a sheet, adds a song, reads the sheet back and runs a keyword search. Each
 * HTTP call goes through TestSupport.call, which idles the main looper until the callback has
 * delivered a result. The run ends by waiting for the server to hold at least four user action
 * records and then stops the stub server.
 */
package com.ralreno.migurun;

import static com.ralreno.migurun.TestSupport.await;
import static com.ralreno.migurun.TestSupport.call;

import android.app.Application;
import android.content.Intent;

import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.GroupInfo;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.TagInfo;
import com.ralreno.migurun.interfaces.IPlayService;
import com.ralreno.migurun.net.HttpRequest;
import com.ralreno.migurun.service.AudioPlayService;
import com.ralreno.migurun.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubMusicServer;

/**
 * The host app's part, run under Robolectric: mvn -q test -Dtest=PlayerExample. It talks to the stub
 * music server on 127.0.0.1 (the pom's migurun.server.host); Robolectric's media player plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExample {
    /**
     * Built without a context; each request passes the application instead.
     */
    private final HttpRequest http = new HttpRequest();

    private static String names(List<MusicInfo> songs) {
        List<String> names = new ArrayList<>();
        for (MusicInfo song : songs) {
            names.add(song.getMusicName());
        }
        return String.join(", ", names);
    }

    private static void show(String step, IPlayService player) {
        System.out.println(step + ": " + player.getCurrentAudioItem().getMusicName()
                + (player.isPlaying() ? " (playing)" : " (not playing)"));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubMusicServer server = StubMusicServer.start();
        // Set before any request, since code such as MusicInfoProvider and Utils.getCurrentActData
        // reads the user id from Constants.
        Constants.userId = "example-user";
        String uid = Constants.userId;
        // The device's part: three minutes of audio behind every listen URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));

        QueryTagInfo tags = call(cb -> http.queryTagList(app, uid, cb));
        for (GroupInfo group : tags.getGroupInfos()) {
            List<String> tagNames = new ArrayList<>();
            for (TagInfo tag : group.getTagInfos()) {
                tagNames.add(tag.getTagName());
            }
            System.out.println("tag group " + group.getGroupName() + ": " + String.join(", ", tagNames));
        }
        // Page start 1, end 10, and the tempo as the text "125".
        RecommendMusic recommended = call(cb -> http.recommend(app, uid, 1, 10, "125", cb));
        System.out.println("recommended for tempo 125 (" + recommended.getCount() + "): "
                + names(recommended.getMusicInfos()));

        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class).create().startCommand(0, 1).get();
        // The binder's playService field is how the test reaches the player interface.
        IPlayService player = ((AudioPlayService.MyBinder) service.onBind(new Intent())).playService;
        // The play list is built from the songs of the last query, so this has to come after one;
        // here the last query was the recommendation.
        AudioPlayService.initCurrentPlayList();
        player.setCurrentSongPrevOrNext(AudioPlayService.START, 1, 9.0, 165.0, 90);
        // Playback starts asynchronously, so await idles the main looper until isPlaying turns
        // true and fails after ten seconds.
        await(player::isPlaying);
        show("play", player);
        player.setCurrentSongPrevOrNext(AudioPlayService.NEXT, 1, 9.5, 170.0, 89);
        await(player::isPlaying);
        show("next", player);
        // No await after pause or stop: the state is printed as soon as the call returns.
        player.setCurrentSongPrevOrNext(AudioPlayService.PAUSE, 1, 0, 0, 89);
        show("pause", player);
        player.setCurrentSongPrevOrNext(AudioPlayService.STOP, 1, 0, 0, 89);
        show("stop", player);

        // The sheet is created already holding two songs, and its new id comes back in
        // AddSheetInfo.
        AddSheetInfo sheet = call(cb -> http.addsheet(app, uid, "Evening run", new String[] {"1004", "1005"}, cb));
        String sheetId = sheet.getSheetId();
        System.out.println("created sheet " + sheetId);
        // The type argument is explicit because the result is discarded, so T cannot be inferred
        // from an assignment.
        TestSupport.<Result>call(cb -> http.addCollect(app, uid, sheetId, new String[] {"1011"}, cb));
        // getCount is the total before paging, so it can exceed the number of names printed for
        // the 1 to 10 page.
        CollectionMusic inSheet = call(cb -> http.queryCollect(app, uid, 1, 10, sheetId, cb));
        System.out.println("sheet " + sheetId + " (" + inSheet.getCount() + "): " + names(inSheet.getMusicInfos()));
        // The empty string is passed as keyType.
        SearchMusic found = call(cb -> http.searchMusicListbykey(app, uid, "neon", "", 1, 10, cb));
        System.out.println("search 'neon' (" + found.getCount() + "): " + names(found.getMusicInfos()));

        // Action uploads are asynchronous, so the test polls the stub server instead of counting
        // right away.
        await(() -> server.userActs().size() >= 4);
        System.out.println("user actions received by the server: " + server.userActs().size());
        StubMusicServer.stop();
    }
}
