/*
 * Defines the encrypted userAct.db schema for SQLCipher: a userAct table of activity records and a
 * song table. The SQLiteOpenHelper base calls onCreate for a new file and onUpgrade for a file
 * stored at an older version, when DBManager opens it with a passphrase.
 */
package com.ralreno.migurun.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public static final int DATABASE_VERSION = 2;

	public static final String DATABASE_NAME = "userAct.db";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters here because DBManager.insertActData fills userAct by position:
		// null for _id, then 13 values in exactly this order.
		String sqlStr = "CREATE TABLE IF NOT EXISTS userAct (_id INTEGER PRIMARY KEY AUTOINCREMENT, actTime TEXT, userId TEXT, songId TEXT, localList INTEGER, sportType INTEGER, speed double, freq double, powerStatus INTEGER, actType INTEGER, sheetId TEXT, smartDeviceId TEXT, duration INTEGER, chCode INTEGER)";
		db.execSQL(sqlStr);
		// Song's order, for DBManager's positional INSERT INTO song VALUES(null, ?, ?, ?, ?, ?, ?).
		db.execSQL("CREATE TABLE IF NOT EXISTS song (_id INTEGER PRIMARY KEY AUTOINCREMENT, songName TEXT, singer TEXT, duration TEXT, songUrl TEXT, songIcon TEXT, songBPM TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// These four columns are the last four of onCreate's userAct, so an upgraded table keeps
		// the column order that the positional insert relies on.
		db.execSQL("ALTER TABLE userAct ADD COLUMN sheetId TEXT DEFAULT ''");
		db.execSQL("ALTER TABLE userAct ADD COLUMN smartDeviceId TEXT DEFAULT ''");
		db.execSQL("ALTER TABLE userAct ADD COLUMN duration INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE userAct ADD COLUMN chCode INTEGER DEFAULT ''");
		// onCreate's IF NOT EXISTS statements keep the upgraded userAct and add the song table.
		onCreate(db);
	}
}
