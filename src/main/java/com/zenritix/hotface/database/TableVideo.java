/*
 * Caches video records in a SQLite table keyed by object id: title, link, duration, status and an
 * added-at time. insertRow stamps each row with the current epoch milliseconds as text, deleteRow
 * removes a row by id, and getAllRows maps every row into a VideoCache. Writes go through a cached
 * writable connection that is reopened when null or closed; the full read uses the helper's
 * readable database.
 */
package com.zenritix.hotface.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenritix.hotface.base.BaseTable;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.models.VideoCache;

import java.util.ArrayList;
import java.util.List;

public class TableVideo extends BaseTable {
	public static final String TABLE_NAME = "videos";

	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_VIDEO_LINK = "video_link";
	public static final String KEY_ADDED_AT = "added_at";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_STATUS = "status";

	public static String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + 			
			KEY_ID + " TEXT PRIMARY KEY," + 
			KEY_TITLE + " TEXT," + 
			KEY_VIDEO_LINK + " TEXT," + 
			KEY_ADDED_AT + " TEXT, " + 
			KEY_DURATION + " TEXT, " + 
			KEY_STATUS + " INTEGER " +			
			")";

	private SQLiteDatabase database;

	public TableVideo(DatabaseHelper dh) {
		super(dh);
	}
	
	public void open() {
		database = mDatabaseHelper.getWritableDatabase();
	}
	
	public void deleteRow(String id){
		if(database == null || !database.isOpen()){
			open();
		}
		database.delete(TABLE_NAME, KEY_ID + " = ? ", new String[]{String.valueOf(id)});
	}
	

	public boolean insertRow(Video row, String duration) {
		if (row == null) {
			return false;
		}
		ContentValues values = new ContentValues();
		// The Video's object id becomes the primary key, so inserting an id that is already
		// present writes nothing and keeps the old row.
		values.put(KEY_ID, row.getObjectId());
		values.put(KEY_TITLE, row.getTitle());
		values.put(KEY_VIDEO_LINK, row.getLinkVideo());
		// The duration comes from the caller, not from the Video, and is stored exactly as passed,
		// including null.
		values.put(KEY_DURATION, duration);
		// Stored as the decimal string of System.currentTimeMillis(), which getAllRows hands back
		// unchanged through setAddedAt.
		values.put(KEY_ADDED_AT, "" + System.currentTimeMillis());
		values.put(KEY_STATUS, row.getStatus());
		
		if(database == null || !database.isOpen()){
			database = mDatabaseHelper.getWritableDatabase();
		}
		
		database.insert(TABLE_NAME, null, values);

		return true;
	}

	public List<VideoCache> getAllRows() {
		List<VideoCache> videos = new ArrayList<VideoCache>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// On an empty table moveToFirst is false, so the loop is skipped and the list stays empty.
		if (cursor.moveToFirst()) {
			do {
				VideoCache video = new VideoCache();
				video.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
				video.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
				video.setVideoLink(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_LINK)));
				video.setDuration(cursor.getString(cursor.getColumnIndex(KEY_DURATION)));
				video.setAddedAt(cursor.getString(cursor.getColumnIndex(KEY_ADDED_AT)));
				video.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));

				videos.add(video);
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return videos;
	}

}
