/*
 * Base for table wrappers, holding the DatabaseHelper they get connections from.
 */
package com.zenritix.hotface.base;

import com.zenritix.hotface.database.DatabaseHelper;

public class BaseTable {
	protected DatabaseHelper mDatabaseHelper;

	public BaseTable(DatabaseHelper dh) {
		mDatabaseHelper = dh;
	}

}
