package com.zenritix.hotface.app;

public class Config {
	/**
	 * Must be replaced with a real key before any API that reads it is used.
	 */
	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
	
}
