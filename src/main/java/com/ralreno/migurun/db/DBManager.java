/*
 * Wraps the encrypted userAct.db in a process-wide singleton. getInstanceDbManager(Context) loads
 * the SQLCipher native libraries. The constructor then opens a writable database with
 * Constants.PWD and stores the context in the static mContext. Most methods take the
 * SQLiteDatabase as a parameter, usually the one from getUserActDB, which reuses the open handle
 * or reopens it through a new DBHelper. querySong and queryUserAct read the instance's own db
 * field instead. Inserts run in transactions and fill columns by position in DBHelper's order,
 * while reads map cursor columns by name onto Song and ActData.
 */
package com.ralreno.migurun.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.widget.Toast;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class DBManager {

	/**
	 * Only the context constructor sets this; getUserActDB builds a fresh DBHelper rather than
	 * reusing it.
	 */
	private DBHelper helper;
	/**
	 * Shared handle: getUserActDB returns it while open, and querySong and queryUserAct read it
	 * directly. It is null in an instance built by the no-arg constructor until getUserActDB
	 * succeeds.
	 */
	private SQLiteDatabase db;

	public DBManager() {
		super();
	}

	/**
	 * Whichever getInstanceDbManager runs first decides how the singleton is built. Later calls
	 * return it unchanged, so a context passed afterwards is ignored.
	 */
	private static DBManager instancedDbManager;

	public static DBManager getInstanceDbManager(Context context) {
		// Runs on every call, ahead of the null check, so the native libraries are loaded before
		// the constructor opens the database.
		SQLiteDatabase.loadLibs(context);
		if (null == instancedDbManager) {
			instancedDbManager = new DBManager(context);
		}

		return instancedDbManager;
	}

	/**
	 * Without a context, this creates an instance with no open database. Later reopening depends
	 * on mContext, which only DBManager(Context) sets.
	 */
	public static DBManager getInstanceDbManager() {
		if (null == instancedDbManager) {
			instancedDbManager = new DBManager();
		}

		return instancedDbManager;
	}

	/**
	 * Static, so all instances share the value set last by DBManager(Context). getUserActDB and
	 * the toasts in updateState and delete read it.
	 */
	static Context mContext;

	/**
	 * 使用时获取
	 * 
	 * @return
	 */
	public SQLiteDatabase getUserActDB() {
		// The open handle is reused. After closeDB or a failed open, the else branch reopens the
		// database.
		if (null != db && db.isOpen()) {
			return db;
		} else {
			try {
				File f = mContext.getDatabasePath(DBHelper.DATABASE_NAME);
				// Creates the databases directory first, so the open does not depend on that
				// directory already existing.
				if (!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}
				// Any exception here, including one from a null mContext, is printed and
				// swallowed. db keeps its old value (null or the closed handle), and that value is
				// returned.
				db = new DBHelper(mContext).getWritableDatabase(Constants.PWD);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (null == db) {
				LogUtil.i("DBManager", "db is null");
			}
			return db;
		}
	}

	/**
	 * The database is opened before the context is stored, so mContext stays unset if opening
	 * throws.
	 */
	public DBManager(Context context) {
		helper = new DBHelper(context);
		// This call is where onCreate or onUpgrade runs. An exception from it propagates out of
		// the constructor and out of getInstanceDbManager.
		db = helper.getWritableDatabase(Constants.PWD);
		mContext = context;
	}

	/**
	 * add list of songs, only if the song table is empty
	 * 
	 * @param db
	 * @param songs
	 */
	public void insertSongs(SQLiteDatabase db, List<Song> songs) {
		db.beginTransaction(); // 开始事务
		try {
			// The emptiness check and the inserts share one transaction, so a batch either commits
			// whole or rolls back.
			Cursor cursor = db.rawQuery("select * from song", null);
			LogUtil.e("DBManager", "cursor.getCount()=" + cursor.getCount());
			LogUtil.e("DBManager", "songs.size()=" + songs.size());
			// Returning here skips setTransactionSuccessful, so the finally ends the transaction
			// without a commit. Nothing was written, so nothing is lost.
			if (0 != cursor.getCount()) {
				cursor.close();
				return;
			}
			cursor.close();
			for (Song song : songs) {
				db.execSQL(
						"INSERT INTO song VALUES(null, ?, ?, ?, ?, ?, ?)",
						new Object[] { song.songName, song.singer,
								song.duration, song.songUrl, song.songIcon,
								song.songBPM });
			}
			db.setTransactionSuccessful(); // 设置事务标志为成功，如不调用该方法，事务将回滚
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * 往数据库插入数据
	 * 
	 * @param db
	 * @param actData
	 */
	public void insertActData(SQLiteDatabase db, ActData actData) {
		db.beginTransaction(); // 开始事务
		try {
			// A null actData still commits an empty transaction, and the completion log prints
			// either way.
			if (null != actData) {
				LogUtil.e("DBManager", "开始数据插入");
				// The 13 values must follow DBHelper's userAct column order. chCode comes through
				// getChCode() rather than the field.
				db.execSQL(
						"INSERT INTO userAct VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { actData.actTime, actData.userId,
								actData.songId, actData.localList,
								actData.sportType, actData.speed, actData.freq,
								actData.powerStatus, actData.actType,
								actData.sheetId, actData.smartDeviceId,
								actData.duration, actData.getChCode() });
			}
			LogUtil.e("DBManager", "数据插入完毕");
			db.setTransactionSuccessful(); // 设置事务标志为成功，如不调用该方法，事务将回滚
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * 往数据库插入一条song数据
	 * 
	 * @param db
	 * @param song
	 */
	public void insertSong(SQLiteDatabase db, Song song) {
		db.beginTransaction(); // 开始事务
		try {
			// A null song commits an empty transaction.
			if (null != song) {
				db.execSQL(
						"INSERT INTO song VALUES(null, ?, ?, ?, ?, ?, ?)",
						new Object[] { song.songName, song.singer,
								song.duration, song.songUrl, song.songIcon,
								song.songBPM });
			}
			db.setTransactionSuccessful(); // 设置事务标志为成功，如不调用该方法，事务将回滚
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * Sets state to "1" on the song row with this _id. The error toast uses mContext, so the
	 * context constructor must have run.
	 */
	public void updateState(SQLiteDatabase db, int songID) {
		ContentValues cv = new ContentValues();
		try {
			cv.put("state", "1");
			db.update("song", cv, "_id=?", new String[] { String.valueOf(songID) });
		} catch (SQLException e) {
			Toast.makeText(mContext.getApplicationContext(),
					"修改数据库失败", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Deletes userAct rows whose songId text equals songID, so 7 matches "7". The delete sits
	 * inside a loop over every row, so it runs only when userAct has at least one row.
	 */
	public void deleteActData(SQLiteDatabase db, int songID) {
		Cursor cursor = db.rawQuery("SELECT * FROM userAct", null);
		while (cursor.moveToNext()) {
			db.delete("userAct", "songId=?", new String[] { songID + "" });
		}
		cursor.close();

	}

	/**
	 * Deletes the song with that _id, and only when the song table has at least one row.
	 */
	public void deleteSong(SQLiteDatabase db, int songID) {
		Cursor cursor = db.rawQuery("SELECT * FROM song", null);
		while (cursor.moveToNext()) {
			db.delete("song", "_id=?", new String[] { songID + "" });
		}
		cursor.close();

	}

	/**
	 * Returns true even when no row had that _id, because the affected-row count is ignored. It
	 * returns false only after a SQLException, which also shows a toast through mContext.
	 */
	public boolean delete(SQLiteDatabase db, int id) {
		String whereClause = "_id=?";
		String[] whereArgs = { String.valueOf(id) };
		try {
			db.delete("song", whereClause, whereArgs);
			return true;
		} catch (SQLException e) {
			Toast.makeText(mContext.getApplicationContext(),
					"删除数据库失败", Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * 删除表中所有数据
	 * 
	 * @param db
	 */
	public void deleteAllData(SQLiteDatabase db) {
		// Emptying song lets insertSongs insert its batch again. AUTOINCREMENT keeps its counter,
		// so new _ids continue after the old ones.
		String sql = "delete from song";
		db.execSQL(sql);
	}

	/**
	 * 清空数据
	 * 
	 * @param db
	 */
	public void deleteUserActAllData(SQLiteDatabase db) {
		// Empties userAct; as with song, new _ids continue after the deleted ones.
		String sql = "delete from userAct";
		db.execSQL(sql);
	}

	public List<Song> querySongs(SQLiteDatabase db) {
		ArrayList<Song> songs = new ArrayList<Song>();
		// Ordering by _id makes the list follow insertion order.
		Cursor c = db.rawQuery("SELECT * FROM song order by _id ASC", null);
		while (c.moveToNext()) {
			Song song = new Song();
			// Columns are looked up by name, so reads do not depend on column order the way the
			// inserts do.
			song._id = c.getInt(c.getColumnIndex("_id"));
			song.songName = c.getString(c.getColumnIndex("songName"));
			song.singer = c.getString(c.getColumnIndex("singer"));
			song.duration = c.getString(c.getColumnIndex("duration"));
			song.songUrl = c.getString(c.getColumnIndex("songUrl"));
			song.songIcon = c.getString(c.getColumnIndex("songIcon"));
			song.songBPM = c.getString(c.getColumnIndex("songBPM"));
			songs.add(song);
		}
		c.close();
		return songs;
	}

	public List<ActData> queryActDatas(SQLiteDatabase db) {
		ArrayList<ActData> actDatas = new ArrayList<ActData>();
		// Uses the same ascending _id order as queryTheCursor.
		Cursor cursor = queryTheCursor(db);
		while (cursor.moveToNext()) {
			ActData actData = new ActData();
			actData._id = cursor.getInt(cursor.getColumnIndex("_id"));
			actData.actTime = cursor
					.getString(cursor.getColumnIndex("actTime"));
			actData.userId = cursor.getString(cursor.getColumnIndex("userId"));
			actData.songId = cursor.getString(cursor.getColumnIndex("songId"));
			actData.localList = cursor
					.getInt(cursor.getColumnIndex("localList"));
			actData.sportType = cursor.getInt(cursor
					.getColumnIndex("sportType"));
			actData.freq = cursor.getDouble(cursor.getColumnIndex("freq"));
			actData.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
			actData.powerStatus = cursor.getInt(cursor
					.getColumnIndex("powerStatus"));
			actData.actType = cursor.getInt(cursor.getColumnIndex("actType"));
			// The column is INTEGER but is read as a string; for example, 12 comes back as "12".
			actData.chCode = cursor.getString(cursor.getColumnIndex("chCode"));
			actData.sheetId = cursor.getString(cursor.getColumnIndex("sheetId"));
			actData.duration = cursor.getInt(cursor
					.getColumnIndex("duration"));
			actData.smartDeviceId = cursor.getString(cursor.getColumnIndex("smartDeviceId"));
			actDatas.add(actData);
		}
		cursor.close();
		return actDatas;
	}

	/**
	 * Reads through the instance's db field, so that handle must be open. If no row matches, the
	 * returned Song has null fields, and _id stays 0 even when a row does match.
	 */
	public Song querySong(int id) {
		Cursor cursor = db
				.rawQuery("SELECT * FROM song WHERE _id = ?", new String[] { id
						+ "" });
		Song song = new Song();
		while (cursor.moveToNext()) {
			song.songName = cursor
					.getString(cursor.getColumnIndex("songName"));
			song.singer = cursor.getString(cursor.getColumnIndex("singer"));
			song.duration = cursor.getString(cursor.getColumnIndex("duration"));
			song.songUrl = cursor.getString(cursor.getColumnIndex("songUrl"));
			song.songIcon = cursor.getString(cursor.getColumnIndex("songIcon"));
			song.songBPM = cursor.getString(cursor.getColumnIndex("songBPM"));
		}
		cursor.close();
		return song;
	}

	/**
	 * Reads through the db field, like querySong. Only the first nine data columns are copied, so
	 * sheetId, smartDeviceId, duration, chCode and _id are left unset.
	 */
	public ActData queryUserAct(int id) {
		Cursor cursor = db
				.rawQuery("SELECT * FROM userAct WHERE _id = ?", new String[] { id
						+ "" });
		ActData actData = new ActData();
		while (cursor.moveToNext()) {
			actData.actTime = cursor
					.getString(cursor.getColumnIndex("actTime"));
			actData.userId = cursor.getString(cursor.getColumnIndex("userId"));
			actData.songId = cursor.getString(cursor
					.getColumnIndex("songId"));
			actData.localList = cursor.getInt(cursor.getColumnIndex("localList"));
			actData.sportType = cursor.getInt(cursor.getColumnIndex("sportType"));
			actData.freq = cursor.getDouble(cursor.getColumnIndex("freq"));
			actData.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
			actData.powerStatus = cursor.getInt(cursor.getColumnIndex("powerStatus"));
			actData.actType = cursor.getInt(cursor.getColumnIndex("actType"));
		}
		cursor.close();
		return actData;
	}

	/**
	 * Callers who use this cursor directly must close it.
	 */
	public Cursor queryTheCursor(SQLiteDatabase db) {
		return db.rawQuery("SELECT * FROM userAct order by _id ASC", null);
	}

	/**
	 * If the shared handle is closed here, getUserActDB sees it is not open and reopens it on its
	 * next call.
	 */
	public void closeDB(SQLiteDatabase db) {
		db.close();
	}
}
