/*
 * Opens the SQLite file behind JdProvider and, on first creation, makes one images table whose
 * columns follow the MediaStore image column names.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// JdProvider のデータベース
public class DataBaseOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "junshokunurture.db";
	private static final int DB_VERSION = 1;

	public DataBaseOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT,"
				+ " description TEXT, date_added INTEGER, mime_type TEXT, orientation INTEGER, bucket_id INTEGER,"
				+ " bucket_display_name TEXT, _size INTEGER, _data TEXT)");
	}

	/**
	 * With DB_VERSION at 1, SQLiteOpenHelper calls this only after the version is raised, so no
	 * migration runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
