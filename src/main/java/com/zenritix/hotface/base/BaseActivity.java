/*
 * Base activity that gives subclasses a fragment stack and the support fragment manager, both
 * created in onCreate and null before it. Whenever an activity started from here returns a result,
 * it also asks Utils to hide the soft keyboard.
 */
package com.zenritix.hotface.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zenritix.hotface.utils.Utils;

import java.util.Stack;

public class BaseActivity extends FragmentActivity {

	protected Stack<Fragment> fragmentStack;
	protected FragmentManager fragmentManager;
	public Fragment mainFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentStack = new Stack<Fragment>();
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Utils.hideSoftKeyboard(this, 1000);
	}
}
