package com.zenritix.hotface.models;

/**
 * The deck's filters. getType() is the Parse "status" a filter lists: 1 new, 2 comedy, 3 English
 * conversation. HOT and NOT_WATCH list the NEW status in their own order, so their values are
 * never queried.
 */
public enum FilterType {
	/**
	 * Declaration order differs from the status values. Use getType for the status, never ordinal.
	 */
	NEW(1), HOT(4), HAIKICH(2), ENGLISH_CONVERSATION(3), NOT_WATCH(5);

	private int type;

	FilterType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
