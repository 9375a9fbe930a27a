/*
 * Process-wide singleton that owns the preferences helper, the database helper, and a Volley
 * request queue with an image loader built on that queue. The first getInstance call builds
 * everything from the application context. Later calls return the same object and ignore the
 * context they pass. Network requests are tagged by addToRequestQueue before they join the shared
 * queue.
 */
package com.zenritix.hotface.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zenritix.hotface.database.DatabaseHelper;

/**
 * One instance for the app: preferences, the local database, and the Volley queue with its image
 * loader.
 */
public class AppController {

	/**
	 * Null until the first getInstance call; that synchronized method is the only place it is
	 * assigned.
	 */
	private static AppController mInstance;

	private SharedPreferenceHelper sharedPreferenceHelper;
	private DatabaseHelper databaseHelper;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private AppController(Context context) {
		sharedPreferenceHelper = new SharedPreferenceHelper(context);
		databaseHelper = new DatabaseHelper(context);
		mRequestQueue = Volley.newRequestQueue(context);
		// Thumbnails are kept in memory, up to 20 bitmaps.
		mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
			// Without an overridden sizeOf, LruCache counts entries, so 20 means 20 bitmaps of any
			// size, keyed by URL; the least recently used bitmap is evicted first.
			private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public static synchronized AppController getInstance(Context context) {
		if (mInstance == null) {
			// Using the application context keeps the long-lived singleton from holding on to an
			// activity that has finished.
			mInstance = new AppController(context.getApplicationContext());
		}
		return mInstance;
	}

	public SharedPreferenceHelper getSharedPreferenceHelper() {
		return sharedPreferenceHelper;
	}

	public DatabaseHelper getDatabaseHelper() {
		return databaseHelper;
	}

	public <T> void addToRequestQueue(Request<T> request, String tag) {
		// With a shared tag, Volley's RequestQueue.cancelAll(tag) can cancel every request
		// carrying that tag at once.
		request.setTag(tag);
		mRequestQueue.add(request);
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}
}
