/*
 * Checks DBManager on its local database under Robolectric. The userAct table must round-trip
 * every field, delete by song id and in full, and reopen after a close. The song table must
 * insert, query and delete, and a version-1 file must be upgraded with its rows kept. setUp resets
 * the shared instance first, so each test opens a fresh database instead of one left by an earlier
 * test.
 */
package com.ralreno.migurun.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralreno.migurun.TestSupport;
import com.ralreno.migurun.bean.ActData;

import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private Context context;
    private DBManager manager;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        // Must run before getInstanceDbManager, or the singleton from the previous test would be
        // returned along with its rows.
        TestSupport.resetDbManager();
        context = RuntimeEnvironment.getApplication();
        manager = DBManager.getInstanceDbManager(context);
        db = manager.getUserActDB();
    }

    /**
     * Every field besides songId and actType is fixed, so two calls with the same arguments give
     * equal toString output.
     */
    private static ActData act(String songId, int actType) {
        ActData a = new ActData("2026-12-16 10:00:00", "u1", songId, 1, 1, 9.5, 172.0, 80, actType);
        a.setSheetId("s9");
        a.setSmartDeviceId("band-7");
        a.setDuration(83);
        a.setChCode("014D004");
        return a;
    }

    @Test
    public void storesActDataAndReadsEveryFieldBack() {
        manager.insertActData(db, act("m1", 2));
        List<ActData> all = manager.queryActDatas(db);
        assertEquals(1, all.size());
        ActData back = all.get(0);
        // The stored row carries an id that a fresh object lacks; zeroing it lets the toString
        // comparison cover every other field.
        int id = back._id;
        back._id = 0;
        assertEquals(act("m1", 2).toString(), back.toString());

        ActData one = manager.queryUserAct(id);
        assertEquals("m1", one.songId);
        assertEquals(172.0, one.freq, 0);
        assertEquals(2, one.actType);
        // An unknown id gives an object with null fields, not null itself.
        assertNull(manager.queryUserAct(99).songId);
    }

    @Test
    public void deletesActDataBySongIdAndAll() {
        manager.insertActData(db, act("7", 0));
        manager.insertActData(db, act("8", 1));
        manager.insertActData(db, act("8", 2));
        // The song id is passed as an int: both rows with songId "8" are removed, and the "7" row
        // stays.
        manager.deleteActData(db, 8);
        List<ActData> left = manager.queryActDatas(db);
        assertEquals(1, left.size());
        assertEquals("7", left.get(0).songId);
        manager.deleteUserActAllData(db);
        assertTrue(manager.queryActDatas(db).isEmpty());
    }

    @Test
    public void reopensAfterClose() {
        manager.insertActData(db, act("m1", 0));
        // After closeDB, getUserActDB must return an open database that still holds the earlier
        // row.
        manager.closeDB(db);
        SQLiteDatabase again = manager.getUserActDB();
        assertTrue(again.isOpen());
        assertEquals(1, manager.queryActDatas(again).size());
    }

    @Test
    public void songTable() {
        Song a = new Song("Run", "Band", "3:10", "http://x/a.mp3", "http://x/a.jpg", "120");
        Song b = new Song("Walk", "Duo", "4:00", "http://x/b.mp3", "http://x/b.jpg", "95");
        manager.insertSongs(db, Arrays.asList(a, b));
        // Inserting a again adds no row: the count stays at three (a, b and Jog), so duplicates
        // are skipped.
        manager.insertSongs(db, Arrays.asList(a));
        manager.insertSong(db, new Song("Jog", "Solo", "2:30", "http://x/c.mp3", "http://x/c.jpg", "140"));
        List<Song> songs = manager.querySongs(db);
        assertEquals(3, songs.size());
        // Rows come back in insertion order: Run, Walk, Jog.
        assertEquals("Walk", songs.get(1).songName);
        assertEquals("140", songs.get(2).songBPM);

        Song one = manager.querySong(songs.get(1)._id);
        assertEquals("Duo", one.singer);
        assertEquals("http://x/b.mp3", one.songUrl);
        assertNull(manager.querySong(99).songName);

        // deleteSong and delete both remove by _id; delete also returns true on success.
        manager.deleteSong(db, songs.get(0)._id);
        assertTrue(manager.delete(db, songs.get(1)._id));
        assertEquals(1, manager.querySongs(db).size());
        manager.deleteAllData(db);
        assertTrue(manager.querySongs(db).isEmpty());
    }

    @Test
    public void upgradesVersionOneDatabase() throws Exception {
        // Closes and drops the shared instance and deletes the file, so the next open meets the
        // hand-made version-1 database.
        manager.closeDB(db);
        TestSupport.resetDbManager();
        context.deleteDatabase("userAct.db");
        // Uses the plain Android SQLite class to write the old-schema file directly.
        android.database.sqlite.SQLiteDatabase v1 = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath("userAct.db"), null);
        // Version-1 schema: the userAct columns without any column for the four values that act()
        // sets afterwards.
        v1.execSQL("CREATE TABLE userAct (_id INTEGER PRIMARY KEY AUTOINCREMENT, actTime TEXT, userId TEXT, songId TEXT, localList INTEGER, sportType INTEGER, speed double, freq double, powerStatus INTEGER, actType INTEGER)");
        v1.execSQL("INSERT INTO userAct VALUES(null, '2016-01-01 08:00:00', 'u0', 'old', 0, 0, 4.0, 100.0, 50, 0)");
        // Marks the file as version 1, so opening it with a newer version goes through the upgrade
        // path.
        v1.setVersion(1);
        v1.close();

        manager = DBManager.getInstanceDbManager(context);
        db = manager.getUserActDB();
        manager.insertActData(db, act("new", 1));
        List<ActData> all = manager.queryActDatas(db);
        assertEquals(2, all.size());
        assertEquals("old", all.get(0).songId);
        // The old row reads back with an empty sheetId and zero duration, the defaults the added
        // columns give it.
        assertEquals("", all.get(0).sheetId);
        assertEquals(0, all.get(0).duration);
        assertEquals("band-7", all.get(1).smartDeviceId);
        // The version-1 file had no song table, so this passes only if the upgrade creates one.
        manager.insertSong(db, new Song("Jog", "Solo", "2:30", "http://x/c.mp3", "http://x/c.jpg", "140"));
        assertEquals("Jog", manager.querySongs(db).get(0).songName);
    }
}
