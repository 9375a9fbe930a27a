/*
 * Stores a favorite flag, a viewed flag and a time string for each video id in a SQLite table,
 * with insert, update, delete, lookup and full-read methods. Writers and the lookup share one
 * cached writable connection and reopen it when it is null or closed; getAllRows reads through the
 * helper's readable database instead. Insert and update each run in their own transaction and
 * report success as a boolean.
 */
package com.zenritix.hotface.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.zenritix.hotface.base.BaseTable;
import com.zenritix.hotface.models.PastVideo;

import java.util.ArrayList;
import java.util.List;

public class TablePastVideo extends BaseTable{
	public static final String TABLE_NAME = "table_past_video";
	
	public static final String KEY_ID = "id";
	public static final String KEY_IS_FAVORITE = "is_favorite";
	public static final String KEY_TIME = "time";
	public static final String KEY_IS_VIEW = "is_view";
	
	public static String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	/**
	 * The id is the primary key, so at most one row exists per video id.
	 */
	public static String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + 
			KEY_ID + " TEXT PRIMARY KEY," + 
			KEY_IS_FAVORITE + " INTEGER ," + 
			KEY_IS_VIEW + " INTEGER, " + 
			KEY_TIME + " TEXT )";
	
	/**
	 * Cached writable connection, null until open() or the first write or lookup assigns it.
	 */
	private SQLiteDatabase database;
	
	public TablePastVideo(DatabaseHelper dh) {
		super(dh);
	}
	
	public void open() {
		database = mDatabaseHelper.getWritableDatabase();
	}
	
	public boolean insertRow (PastVideo row){
		if (row == null){
			return false;
		}
		ContentValues values = new ContentValues();
		values.put(KEY_ID, row.getId());
		values.put(KEY_IS_FAVORITE, row.isFavorite());
		values.put(KEY_TIME, row.getTime());
		values.put(KEY_IS_VIEW, row.isView());
		
		// Reopens the connection if it was never opened or has been closed, so callers need not
		// call open() first.
		if(database == null || !database.isOpen()){
			database = mDatabaseHelper.getWritableDatabase();
		}
		
		boolean isInserted = false;
		try{
			database.beginTransaction();
			// insert reports failure by returning -1 instead of throwing, so a duplicate id
			// writes nothing and false is returned.
			isInserted = database.insert(TABLE_NAME, null, values) != -1;
			// This line is reached only if insert did not throw; endTransaction in finally then
			// commits, or rolls back when an SQLiteException skipped this line.
			database.setTransactionSuccessful();
		} catch (SQLiteException se){
			
		} finally{
			database.endTransaction();
		}
		
		// Returns whether a row was written.
		return isInserted;
	}
	
	public boolean updateRow(PastVideo row){
		if (row == null){
			return false;
		}
		
		ContentValues values = new ContentValues();
		// The id is written along with the other columns, but it is set to the same value the row
		// is matched on, so it stays unchanged.
		values.put(KEY_ID, row.getId());
		values.put(KEY_IS_FAVORITE, row.isFavorite());
		values.put(KEY_TIME, row.getTime());
		values.put(KEY_IS_VIEW, row.isView());
		
		if(database == null || !database.isOpen()){
			database = mDatabaseHelper.getWritableDatabase();
		}
		
		boolean isUpdated = false;
		try{
			database.beginTransaction();
			// Matches on id; if no row has that id, nothing changes and false is returned.
			isUpdated = database.update(TABLE_NAME, values, KEY_ID + " = ? ", new String[]{row.getId()}) > 0;
			database.setTransactionSuccessful();
		} catch (SQLiteException se){
			
		} finally{
			database.endTransaction();
		}
		
		return isUpdated;
	}
	
	public void deleteRow(String id){
		if(database == null || !database.isOpen()){
			open();
		}
		// String.valueOf turns a null id into the text "null", so only a row with that literal id
		// would be deleted.
		database.delete(TABLE_NAME, KEY_ID + " = ? ", new String[]{String.valueOf(id)});
	}
	
	public boolean isContains(String id){
		if (database == null || !database.isOpen()){
			open();
		}
		
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " +
				KEY_ID + " = ?";
		
		Cursor cursor = database.rawQuery(selectQuery, new String[]{id});
		// True when at least one row has this id. The cursor is closed before the answer returns.
		boolean isContains = cursor.moveToFirst();
		cursor.close();
		return isContains;
	}
	
	public List<PastVideo> getAllRows() {
		List<PastVideo> videos = new ArrayList<PastVideo>();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		// Uses the helper's readable database rather than the cached field, so this works before
		// any write has opened a connection.
		SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// On an empty table moveToFirst is false, so the loop is skipped and an empty list is
		// returned.
		if (cursor.moveToFirst()) {
			do {
				PastVideo video = new PastVideo();
				video.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
				video.setFavorite(cursor.getInt(cursor.getColumnIndex(KEY_IS_FAVORITE)));
				video.setTime(cursor.getString(cursor.getColumnIndex(KEY_TIME)));
				video.setIsView(cursor.getInt(cursor.getColumnIndex(KEY_IS_VIEW)));
				
				videos.add(video);
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return videos;
	}
}
