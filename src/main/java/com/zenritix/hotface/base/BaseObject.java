/*
 * Abstract base for models filled from JSON; the JSON constructor delegates to parseJsonObject.
 */
package com.zenritix.hotface.base;

import org.json.JSONObject;

public abstract class BaseObject {

	public BaseObject() {
		
	}

	public BaseObject(JSONObject obj) {
		parseJsonObject(obj);
	}

	public abstract BaseObject parseJsonObject(JSONObject obj);
}
