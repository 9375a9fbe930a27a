/*
 * Opens the SQLite database holding the two video tables and creates both tables on first open.
 * When the version rises, it drops and recreates both tables, so every stored row is lost. It
 * builds one TableVideo and one TablePastVideo wrapper, and both get their connections through
 * this helper.
 */
package com.zenritix.hotface.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes onUpgrade run, which empties both tables.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "HotVideo";

	private TableVideo tableVideo;
	private TablePastVideo tablePastVideo;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		tableVideo = new TableVideo(this);
		tablePastVideo = new TablePastVideo(this);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TableVideo.SQL_CREATE_TABLE);
		db.execSQL(TablePastVideo.SQL_CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(TableVideo.SQL_DROP_TABLE);
		db.execSQL(TablePastVideo.SQL_DROP_TABLE);
		onCreate(db);
	}

	public TableVideo getTableVideo() {
		return tableVideo;
	}

	public TablePastVideo getTablePastVideo() {
		return tablePastVideo;
	}
}
