package com.zenritix.hotface.app;

public class Config {
	/**
	 * Must be replaced with a real key before any API that reads it is used.
	 */
	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
	
	/**
	 * The Parse server the app reads and writes, here the local stand-in of stubs/server.
	 */
	public static final String PARSE_APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
	public static final String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
	public static final String PARSE_SERVER_URL = "http://localhost:1337/parse/";
	
	/**
	 * YouTube's data API, thumbnails and player page, served by the same stand-in.
	 */
	public static final String YOUTUBE_DATA_API_URL = "http://localhost:1337/youtube/v3/videos";
	public static final String YOUTUBE_THUMBNAIL_URL = "http://localhost:1337/vi/";
	public static final String YOUTUBE_PLAYER_URL = "http://localhost:1337/embed/";
}
