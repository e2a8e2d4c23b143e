/*
 * Exercises HttpRequest end to end under Robolectric against StubMusicServer, which setUp starts
 * before every test, so each request travels over real HTTP and its parsed bean comes back through
 * TestSupport.call. Besides the beans, the tests check the static state the requests update:
 * MiGuRun.map, keyed by music ID, whose entries carry the collection flag, and MiGuRun.musicIDs,
 * the IDs of the latest song query. Tests that switch Constants.OPEN_URL off or stop the server
 * undo it in finally blocks, since static state outlives a single test. Failures are checked
 * through result codes: "-1" when no usable reply arrives, the server's own codes otherwise.
 */
package com.ralreno.migurun.net;

import static com.ralreno.migurun.TestSupport.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralreno.migurun.TestSupport;
import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.MultipleSearch;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicSheetInfo;
import com.ralreno.migurun.bean.QueryMusicSheetInfo;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.QueryTagMusicInfo;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.SheetList;
import com.ralreno.migurun.init.MiGuRun;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.DesUtils;
import com.ralreno.migurun.util.Utils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubMusicServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * JUnit makes a new test instance, and so a new HttpRequest, for every test method.
     */
    private final HttpRequest http = new HttpRequest();
    private Context ctx;
    /**
     * Kept so tests can read what the server recorded, and reassigned whenever a test stops it and
     * starts it again.
     */
    private StubMusicServer server;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        server = StubMusicServer.start();
    }

    /**
     * Maps songs to their IDs in list order, so the assertions check both which songs came back
     * and the order the server gave them.
     */
    private static List<String> ids(List<MusicInfo> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicInfo song : songs) {
            ids.add(song.getMusicId());
        }
        return ids;
    }

    /**
     * The search comes first because it is what puts song 1003 into MiGuRun.map, which lets the
     * flag be checked in the cache, not only in the replies.
     */
    @Test
    public void collectsSongsIntoSheetAndCancels() throws Exception {
        String sheetId = TestSupport.<AddSheetInfo>call(cb -> http.addsheet(ctx, "collector", "Mine", new String[0], cb)).getSheetId();
        TestSupport.<SearchMusic>call(cb -> http.searchMusicListbykey(ctx, "collector", "Park", "", 1, 10, cb));
        assertEquals("0", MiGuRun.map.get("1003").getIsCollection());

        // After addCollect the cached entry for 1003 must switch from "0" to "1" and the sheet
        // listing must show it flagged; cancelCollect must set the cache back to "0" and leave the
        // sheet with a count of 0.
        Result added = call(cb -> http.addCollect(ctx, "collector", sheetId, new String[] {"1003"}, cb));
        assertEquals(Constants.HTTP_RSP_SUCCESS, added.getResCode());
        assertEquals("1", MiGuRun.map.get("1003").getIsCollection());
        CollectionMusic inSheet = call(cb -> http.queryCollect(ctx, "collector", 1, 10, sheetId, cb));
        assertEquals(Arrays.asList("1003"), ids(inSheet.getMusicInfos()));
        assertEquals("1", inSheet.getMusicInfos().get(0).getIsCollection());

        call(cb -> http.cancelCollect(ctx, "collector", sheetId, new String[] {"1003"}, cb));
        assertEquals("0", MiGuRun.map.get("1003").getIsCollection());
        assertEquals(0, TestSupport.<CollectionMusic>call(cb -> http.queryCollect(ctx, "collector", 1, 10, sheetId, cb)).getCount());
    }

    /**
     * Tempo "125" matches four songs in this order, and MiGuRun.musicIDs must then hold the same
     * IDs in the same order.
     */
    @Test
    public void recommendsByTempoAndPages() throws Exception {
        RecommendMusic all = call(cb -> http.recommend(ctx, "runner", 1, 10, "125", cb));
        assertEquals(Arrays.asList("1004", "1005", "1006", "1011"), ids(all.getMusicInfos()));
        assertEquals(ids(all.getMusicInfos()), MiGuRun.musicIDs);
        // For page 2 with page size 3 the count stays 4, the total for the tempo, while the page
        // itself holds only 1005 and 1006.
        RecommendMusic second = call(cb -> http.recommend(ctx, "runner", 2, 3, "125", cb));
        assertEquals(4, second.getCount());
        assertEquals(Arrays.asList("1005", "1006"), ids(second.getMusicInfos()));
    }

    /**
     * The sheet is made with songs 1001 and 1002 and then renamed, so the listing must show the
     * new name, a count of the string "2" and a non-empty creation time.
     */
    @Test
    public void createsListsRenamesAndDeletesOwnSheets() throws Exception {
        AddSheetInfo created = call(cb -> http.addsheet(ctx, "owner", "Morning", new String[] {"1001", "1002"}, cb));
        String sheetId = created.getSheetId();
        call(cb -> http.modifysheet(ctx, "owner", "Evening", sheetId, cb));
        SheetList list = call(cb -> http.querySheet(ctx, "owner", 1, 10, cb));
        assertEquals(1, list.getCount());
        assertEquals(sheetId, list.getSheetInfos().get(0).getSheetId());
        assertEquals("Evening", list.getSheetInfos().get(0).getSheetName());
        assertEquals("2", list.getSheetInfos().get(0).getCount());
        assertFalse(list.getSheetInfos().get(0).getCreateTime().isEmpty());

        // After delsheet the owner lists no sheets, and a different user ID lists none either.
        call(cb -> http.delsheet(ctx, "owner", sheetId, cb));
        assertEquals(0, TestSupport.<SheetList>call(cb -> http.querySheet(ctx, "owner", 1, 10, cb)).getCount());
        assertEquals(0, TestSupport.<SheetList>call(cb -> http.querySheet(ctx, "someone else", 1, 10, cb)).getCount());
    }

    /**
     * The tag list holds two groups; the second is "Language", whose first tag t21 is then used to
     * fetch its songs 1005 and 1008.
     */
    @Test
    public void listsTagsAndTheirMusic() throws Exception {
        QueryTagInfo tags = call(cb -> http.queryTagList(ctx, "u", cb));
        assertEquals(2, tags.getGroupInfos().size());
        assertEquals("Language", tags.getGroupInfos().get(1).getGroupName());
        assertEquals("t21", tags.getGroupInfos().get(1).getTagInfos().get(0).getTagId());
        QueryTagMusicInfo music = call(cb -> http.queryMusicByTag(ctx, "u", "t21", 1, 10, cb));
        assertEquals(Arrays.asList("1005", "1008"), ids(music.getMusicInfos()));
    }

    /**
     * Checks the full record for song 1003, album names and listen URL included, and that a
     * single-ID lookup leaves MiGuRun.musicIDs holding just that ID.
     */
    @Test
    public void getsMusicByIdWithAndWithoutListenUrl() throws Exception {
        MusicInfo song = call(cb -> http.queryMusicByID(ctx, "u", "1003", cb));
        assertEquals("Park Loop", song.getMusicName());
        assertArrayEquals(new String[] {"First Steps", "Live at the Track"}, song.getAlbumNames());
        assertEquals("http://media.example/audio/1003.mp3", song.getListenUrl());
        assertEquals(Arrays.asList("1003"), MiGuRun.musicIDs);
        // With the static switch Constants.OPEN_URL off, the same song comes back with an empty
        // listen URL; the finally block turns it on again so later tests see it on.
        Constants.OPEN_URL = false;
        try {
            assertEquals("", TestSupport.<MusicInfo>call(cb -> http.queryMusicByID(ctx, "u", "1003", cb)).getListenUrl());
        } finally {
            Constants.OPEN_URL = true;
        }
    }

    /**
     * The BPM range 110 to 125 selects only featured sheet s2, whose music count is the string
     * "4"; its songs come back in sheet order with 1011 first, not in the order recommend returns
     * them.
     */
    @Test
    public void findsFeaturedSheetsByBpmAndTheirSongs() throws Exception {
        QueryMusicSheetInfo sheets = call(cb -> http.queryMusicSheet(ctx, "u", 1, "110", "125", cb));
        assertEquals(1, sheets.getCount());
        MusicSheetInfo steady = sheets.getMusicSheetInfos().get(0);
        assertEquals("s2", steady.getMusicSheetId());
        assertEquals("4", steady.getMusicCount());
        QuerySheetMusicInfo songs = call(cb -> http.querySheetMusic(ctx, "u", "s2", 1, 10, cb));
        assertEquals(Arrays.asList("1011", "1004", "1005", "1006"), ids(songs.getMusicInfos()));
    }

    /**
     * Reads the audition count of the first sheet on page 2 with no BPM bounds, posts five plays
     * for s3 and expects that count to rise by exactly five, for example 12 to "17", so the check
     * holds only while s3 is the first sheet on that page.
     */
    @Test
    public void countsPlays() throws Exception {
        int before = Integer.parseInt(TestSupport.<QueryMusicSheetInfo>call(cb -> http.queryMusicSheet(ctx, "u", 2, "", "", cb))
                .getMusicSheetInfos().get(0).getAuditionCount());
        call(cb -> http.postMusicSheetCount(ctx, "u", "1", "s3", 5, cb));
        QueryMusicSheetInfo after = call(cb -> http.queryMusicSheet(ctx, "u", 2, "", "", cb));
        assertEquals(String.valueOf(before + 5), after.getMusicSheetInfos().get(0).getAuditionCount());
    }

    /**
     * The user collects featured sheets s1 and s3; both appear in the user's collection, the
     * second flagged "1", and the first sheet of the general listing also shows as collected for
     * that user. Removing s1 leaves only s3.
     */
    @Test
    public void collectsAndUncollectsFeaturedSheets() throws Exception {
        call(cb -> http.addMusicSheetCollcetion(ctx, "fan", new String[] {"s1", "s3"}, cb));
        QueryMusicSheetInfo collected = call(cb -> http.querycollectionSheet(ctx, "fan", 1, 10, cb));
        assertEquals(2, collected.getCount());
        assertEquals("1", collected.getMusicSheetInfos().get(1).getIsCollection());
        assertEquals("1", TestSupport.<QueryMusicSheetInfo>call(cb -> http.queryMusicSheet(ctx, "fan", 1, "", "", cb))
                .getMusicSheetInfos().get(0).getIsCollection());
        call(cb -> http.delMusicSheetCollcetion(ctx, "fan", new String[] {"s1"}, cb));
        collected = call(cb -> http.querycollectionSheet(ctx, "fan", 1, 10, cb));
        assertEquals(1, collected.getCount());
        assertEquals("s3", collected.getMusicSheetInfos().get(0).getMusicSheetId());
    }

    /**
     * The first search pages three matches two at a time: page 2 holds only 1011 while the count
     * stays the string "3". The second version takes a non-ASCII keyword with its other options at
     * zero and reports its count as an int.
     */
    @Test
    public void searchesByKey() throws Exception {
        SearchMusic v1 = call(cb -> http.searchMusicListbykey(ctx, "u", "neon", "", 2, 2, cb));
        assertEquals("3", v1.getCount());
        assertEquals(Arrays.asList("1011"), ids(v1.getMusicInfos()));
        MultipleSearch v2 = call(cb -> http.searchMusicListbykeyV2(ctx, "u", 0, 1, 10, "林晓", 0, 0, 0, cb));
        assertEquals(Constants.HTTP_RSP_SUCCESS, v2.getResCode());
        assertEquals(2, v2.getCount());
        assertEquals(Arrays.asList("1005", "1008"), ids(v2.getMusicInfos()));
    }

    @Test
    public void uploadsUserActions() throws Exception {
        // Clears the server's record first so that index 0 is this test's upload.
        server.userActs().clear();
        // Constants.songId is set before Utils.getCurrentActData is called, so the captured action
        // carries song 1004.
        Constants.songId = "1004";
        ActData act = Utils.getCurrentActData();
        Result1 sent = call(cb -> http.postUserAct(ctx, new ArrayList<>(Arrays.asList(act)), cb));
        assertEquals(Constants.HTTP_RSP_SUCCESS, sent.getRetCode());
        assertEquals("1004", server.userActs().get(0).get("songId").getAsString());
        // An empty list must come back with a non-success code and add nothing to the server's
        // record, which stays at one entry.
        Result1 empty = call(cb -> http.postUserAct(ctx, new ArrayList<>(), cb));
        assertFalse(Constants.HTTP_RSP_SUCCESS.equals(empty.getRetCode()));
        assertEquals(1, server.userActs().size());
    }

    /**
     * An unknown sheet and an unknown song ID are answered with the server's codes 200002 and
     * 200001, passed on unchanged; the sheet reply carries a message but no song list.
     */
    @Test
    public void passesServerErrorCodesOn() throws Exception {
        CollectionMusic unknown = call(cb -> http.queryCollect(ctx, "u", 1, 10, "no such sheet", cb));
        assertEquals("200002", unknown.getResCode());
        assertFalse(unknown.getResMsg().isEmpty());
        assertNull(unknown.getMusicInfos());
        assertEquals("200001", TestSupport.<MusicInfo>call(cb -> http.queryMusicByID(ctx, "u", "9999", cb)).getResCode());
    }

    /**
     * Pages past the end still succeed: tempo "300" matches nothing, and page 5 of size 10 for tag
     * t21 or sheet s2 carries a null song list, while the sheet query still reports all 4 of its
     * songs.
     */
    @Test
    public void answersEmptyPages() throws Exception {
        assertEquals(0, TestSupport.<RecommendMusic>call(cb -> http.recommend(ctx, "u", 1, 10, "300", cb)).getCount());
        QueryTagMusicInfo byTag = call(cb -> http.queryMusicByTag(ctx, "u", "t21", 5, 10, cb));
        assertEquals(Constants.HTTP_RSP_SUCCESS, byTag.getResCode());
        assertNull(byTag.getMusicInfos());
        QuerySheetMusicInfo inSheet = call(cb -> http.querySheetMusic(ctx, "u", "s2", 5, 10, cb));
        assertEquals(4, inSheet.getCount());
        assertNull(inSheet.getMusicInfos());
    }

    /**
     * With no server listening the request ends in its error path, and the result carries "-1" and
     * no groups. The restart in finally reassigns the field to the running server.
     */
    @Test
    public void reportsServerThatDoesNotAnswer() throws Exception {
        StubMusicServer.stop();
        try {
            QueryTagInfo tags = call(cb -> http.queryTagList(ctx, "u", cb));
            assertEquals("-1", tags.getResCode());
            assertNull(tags.getGroupInfos());
        } finally {
            server = StubMusicServer.start();
        }
    }

    /**
     * Puts two servers that give fixed text to every request in place of the music and user-action
     * services. The music reply is the DesUtils-encrypted text "not JSON", the user-action reply
     * the bare text; all three requests must still report "-1".
     */
    @Test
    public void reportsRepliesThatAreNotJson() throws Exception {
        StubMusicServer.stop();
        String musicReply = new DesUtils().encrypt("not JSON");
        HttpServer music = garbled(9921, musicReply);
        HttpServer userAct = garbled(9920, "not JSON");
        try {
            assertEquals("-1", TestSupport.<QueryTagInfo>call(cb -> http.queryTagList(ctx, "u", cb)).getResCode());
            assertEquals("-1", TestSupport.<MultipleSearch>call(cb -> http.searchMusicListbykeyV2(ctx, "u", 0, 1, 10, "run", 0, 0, 0, cb)).getResCode());
            assertEquals("-1", TestSupport.<Result1>call(cb -> http.postUserAct(ctx, new ArrayList<ActData>(), cb)).getRetCode());
        } finally {
            // stop(0) closes each server without waiting for open exchanges, before
            // StubMusicServer is started again.
            music.stop(0);
            userAct.stop(0);
            server = StubMusicServer.start();
        }
    }

    /** A server on the given port that answers every request with the same text. */
    private static HttpServer garbled(int port, String reply) throws Exception {
        // Binds on the loopback address only; a backlog of 0 lets the system pick its default.
        HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The root context matches every request path, so each call to that port gets the same
        // reply.
        garbled.createContext("/", exchange -> StubMusicServer.send(exchange, reply));
        garbled.start();
        return garbled;
    }

    /**
     * Removing 1012 from MiGuRun.map first means the lookup itself must put it back. A song
     * without album names must come back with an empty array, not null, and still be listed in
     * MiGuRun.musicIDs.
     */
    @Test
    public void keepsSongWithoutAlbumNames() throws Exception {
        MiGuRun.map.remove("1012");
        MusicInfo song = call(cb -> http.queryMusicByID(ctx, "u", "1012", cb));
        assertEquals("Lone Runner", song.getMusicName());
        assertEquals(0, song.getAlbumNames().length);
        assertEquals(Arrays.asList("1012"), MiGuRun.musicIDs);
        assertTrue(MiGuRun.map.containsKey("1012"));
    }
}
