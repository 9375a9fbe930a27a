/*
 * Base fragment that, on creation, caches its host cast to MainActivity and that activity's
 * support fragment manager. A host of any other type fails there with ClassCastException.
 */
package com.zenritix.hotface.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenritix.facehot.MainActivity;

public class BaseFragment extends Fragment{
	public enum FragmentEnums {
		HOME, FAVORITE_LIST;
	}

	public FragmentManager fragmentManager;
	public MainActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
		fragmentManager = activity.getSupportFragmentManager();
}

	public BaseFragment() {
	}
}
