/*
 * Launches the app and checks that the banner ad view is visible once the deck has loaded.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class AdsTest extends AppTestBase {

	@Test
	public void bannerShowsOnceAnAdLoads() throws Exception {
		MainActivity main = launch();
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
	}
}
