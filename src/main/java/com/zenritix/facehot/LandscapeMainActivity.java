/*
 * Plays the videos from AppData one at a time in a web view, starting with the first. onCreate
 * connects the three buttons to onClick, reads the list and plays position 0. position is the only
 * state the methods share. onClick moves it by one within the list's bounds and then calls
 * playVideo, which shows that video's title and passes its link to PlayVideoActivity.playVideo.
 */
package com.zenritix.facehot;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.base.BaseActivity;
import com.zenritix.hotface.models.Video;

import java.util.List;

/**
 * Landscape player: plays the videos of AppData one at a time, previous and next step through
 * them, and re-rotation returns to the portrait screen.
 */
public class LandscapeMainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once in onCreate; each bounds check below uses its size at the moment of the check.
	 */
	private List<Video> videos;
	/**
	 * Index of the video shown, starting at 0; onClick never takes it below 0 or above size - 1.
	 */
	private int position;
	private WebView youtubeView;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landscape);

		youtubeView = (WebView) findViewById(R.id.landscape_youtube_view);
		tvTitle = (TextView) findViewById(R.id.landscape_tv_title);
		ImageView imvPrevious = (ImageView) findViewById(R.id.landscape_imv_previous);
		ImageView imvNext = (ImageView) findViewById(R.id.landscape_imv_next);
		ImageView imvReRotation = (ImageView) findViewById(R.id.landscape_imv_re_rotation);
		imvPrevious.setOnClickListener(this);
		imvNext.setOnClickListener(this);
		imvReRotation.setOnClickListener(this);

		videos = AppData.getVideos();
		position = 0;
		playVideo();
	}

	private void playVideo() {
		// With an empty list, position 0 is not below size 0, so nothing loads and the title keeps
		// its layout text.
		if (position < videos.size()) {
			Video video = videos.get(position);
			tvTitle.setText(video.getTitle());
			PlayVideoActivity.playVideo(youtubeView, video.getLinkVideo());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.landscape_imv_previous:
			if (position > 0) {
				position--;
				playVideo();
			}
			break;
		case R.id.landscape_imv_next:
			// With 3 videos, next advances from 0 and from 1 but does nothing at 2, the last
			// index.
			if (position < videos.size() - 1) {
				position++;
				playVideo();
			}
			break;
		case R.id.landscape_imv_re_rotation:
			// Finishing pops this activity, so the activity beneath it on the back stack shows
			// again.
			finish();
			break;
		}
	}
}
