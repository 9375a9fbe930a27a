package com.zenritix.facehot;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.Config;
import com.zenritix.hotface.base.BaseActivity;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.Utils;

/**
 * Plays the VideoCache handed over as INTENT_VIDEO in the YouTube player page.
 */
public class PlayVideoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_play_video);
		GoogleAnalyticsHelper.trackScreen(this, Constants.PLAY_VIDEO_SCREEN);

		// The starting intent must carry a VideoCache under INTENT_VIDEO, or video is null here.
		VideoCache video = (VideoCache) getIntent().getSerializableExtra(Constants.INTENT_VIDEO);
		WebView youtubeView = (WebView) findViewById(R.id.youtube_view);
		playVideo(youtubeView, video.getVideoLink());
	}

	/**
	 * Loads the player page of a YouTube link into the web view, starting the video.
	 */
	public static void playVideo(WebView webView, String link) {
		// The player page needs JavaScript. A plain WebViewClient keeps its navigation inside this
		// view instead of handing it to a browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Config.YOUTUBE_PLAYER_URL + Utils.getYoutubeId(link) + "?autoplay=1");
	}
}
