/*
 * A swipeable card that shows one video's title, view count, duration, like count and thumbnail,
 * and reports taps and swipes to an OnSlideListener. The touch listener drags and tilts the card
 * and fades in a like or nope stamp. On release it treats the gesture as a tap, a swipe, or a drag
 * that snaps back. The drag state is kept in fields (fltParams, tempX, tempY, angle) that the
 * animation methods read afterwards. The loadingAnim flag stops a new animation from starting
 * while one is still running. Cards that fly away are removed from the fragment's fltBody, and the
 * fragment is then asked to add more data.
 */
package com.zenritix.hotface.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zenritix.facehot.R;
import com.zenritix.hotface.api.ApiConnection;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.fragment.HomeFragment;
import com.zenritix.hotface.interfaces.ResponseListener;
import com.zenritix.hotface.models.LinkStatus;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.GetYoutubeDuration;
import com.zenritix.hotface.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
public class VideoCard extends RelativeLayout implements View.OnClickListener {

	/**
	 * Degrees of tilt reached when the card is dragged one full screen width (see getAngle).
	 */
	private static final int ORIGIN_ROTATE = 25;
	/**
	 * Duration and start offset, in milliseconds, for buttonSnapshotAnimation; a button-driven
	 * card is gone after 2 × 300 = 600 ms.
	 */
	private static final int TIMER = 300;
	/**
	 * Duration in milliseconds of the fly-off in dragSnapshotAnimation and of the snap-back.
	 */
	private static final int TIMER_DRAG = 200;

	/**
	 * Passed to onSlide and to buttonSnapshotAnimation; buttonSnapshotAnimation treats any value
	 * other than ACTION_LIKE as nope.
	 */
	public static int ACTION_LIKE = 1;
	public static int ACTION_NOPE = 0;
	/**
	 * True while a card animation runs, so the animation methods return at once. It is cleared by
	 * each animation's end listener and on every ACTION_UP.
	 */
	private boolean loadingAnim = false;
	private OnSlideListener onSlideListener;
	private HomeFragment homeFragment;

	private View view;
	private RelativeLayout fltContent;
	private RelativeLayout fltImage;
	private CornerImageView imgAvatar;
	private TextView tvTitle, tvViews, tvLike;
	/**
	 * dx and dy hold the finger's offset from the card margins, captured on ACTION_DOWN. tempX and
	 * tempY hold the current drag offset, which the animations read after release.
	 */
	private float dx = 0, dy = 0, x = 0, y = 0, tempX, tempY;
	private FrameLayout.LayoutParams fltParams;
	private int padding;
	private ImageView ivwLikeStamp;
	private ImageView ivwNopeStamp;

	private Video video;
	private String duration;

	private float angle = 0;
	private int widthScreen = 0;
	/**
	 * Never reassigned here; each place that builds layout params for the card copies these two
	 * values into width and height.
	 */
	private float widthT = -9999;
	private float heightT = -9999;

	/**
	 * Set by the first tap on the like label, so one card adds at most one like.
	 */
	private boolean isLike;

	public VideoCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VideoCard(Context context, Video video, HomeFragment homeFragment) {
		super(context);
		this.video = video;
		this.homeFragment = homeFragment;
		init();
	}

	/**
	 * Shared by both constructors. With the XML constructor, video stays null and loadData fills
	 * nothing.
	 */
	private void init() {
		isLike = false;
		padding = (int) Utils.convertDpToPixel(14, getContext());
		widthScreen = Utils.getWidthScreen(getContext());

		view = LayoutInflater.from(getContext()).inflate(R.layout.video, this,
				true);

		// Rest position of the card: centred horizontally, with a top margin of padding (14 dp).
		// Snap-back restores exactly this.
		fltParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		fltParams.gravity = Gravity.CENTER_HORIZONTAL;
		fltParams.setMargins(0, padding, 0, 0);
		view.setLayoutParams(fltParams);

		fltContent = (RelativeLayout) view.findViewById(R.id.container);
		fltParams.width = (int) widthT;
		fltParams.height = (int) heightT;

		fltImage = (RelativeLayout) view.findViewById(R.id.video_layout_image);

		imgAvatar = (CornerImageView) fltImage
				.findViewById(R.id.video_imv_thumbnail);

		tvTitle = (TextView) view.findViewById(R.id.video_tv_title);

		tvViews = (TextView) view.findViewById(R.id.video_tv_views);

		tvLike = (TextView) view.findViewById(R.id.video_tv_likes);

		ivwLikeStamp = (ImageView) fltImage.findViewById(R.id.video_imv_favorite);
		ivwNopeStamp = (ImageView) fltImage.findViewById(R.id.video_imv_nop);

		// Must run after the views are looked up, because it writes into them.
		loadData();

		tvLike.setOnClickListener(this);

		setOnTouchListener(onSlideTouch);
	}

	/**
	 * For example, duration "3:05" and 120 views give "3:05 • 120". Both the duration callback and
	 * the link-status callback rewrite this label.
	 */
	private void setTvViews(long views) {
		tvViews.setText(duration + " \u2022 " + views);
	}

	/**
	 * Shows the stored title, views and likes at once, then starts three asynchronous loads: the
	 * duration, the server link status and the thumbnail. Does nothing when video is null.
	 */
	private void loadData() {
		if (video != null) {
			tvTitle.setText(video.getTitle());
			tvViews.setText(video.getViews() + "");

			final GetYoutubeDuration getYoutubeDuration = new GetYoutubeDuration(
					getContext());
			getYoutubeDuration
					.setOnGetYoutubeInfoListener(new GetYoutubeDuration.OnGetYoutubeInfoListener() {

						@Override
						public void onGetDuration(String duration) {
							VideoCard.this.duration = duration;

							setTvViews(video.getViews());
						}
					});
			getYoutubeDuration.execute(video.getLinkVideo());

			tvLike.setText(video.getLikes() + "");

			// onExecute parses the response into a LinkStatus, or yields null when the response is
			// null or not valid JSON. onPostExecute skips null and adds the server counts to the
			// stored ones, e.g. 10 stored likes plus like_count 3 shows "13".
			ApiConnection.getLinkStatus(getContext(), video.getLinkVideo(),
					new ResponseListener() {

						@Override
						public void onPreExecute() {
						}

						@Override
						public void onPostExecute(Object result) {
							if (result != null) {
								LinkStatus linkStatus = (LinkStatus) result;

								tvLike.setText((video.getLikes() + linkStatus
										.getLike_count()) + "");
								setTvViews(video.getViews()
										+ linkStatus.getClick_count());
							}
						}

						@Override
						public Object onExecute(String response) {
							Object result = null;

							if (response != null) {
								JSONObject json;
								try {
									json = new JSONObject(response);
									result = new LinkStatus(json);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							return result;
						}

						@Override
						public void onError(VolleyError error) {
						}
					});

			String image = Utils.getYoutubeThumbnailUrl(video.getLinkVideo());
			ImageLoader imageLoader = AppController.getInstance(getContext())
					.getImageLoader();
			// Volley's ImageLoader may first call onResponse immediately with a null bitmap when
			// the image is not cached, hence the null check.
			imageLoader.get(image, new ImageLoader.ImageListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
				}

				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					if (response.getBitmap() != null) {
						imgAvatar.setImageBitmap(response.getBitmap());
					}
				}
			});
		}
	}
	
	/**
	 * Only the card returned by homeFragment.getContentMain() moves. Touches on any other card are
	 * consumed and ignored.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener onSlideTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// getAction keeps pointer bits, so extra-finger events such as ACTION_POINTER_DOWN
			// fall to the default branch.
			int action = event.getAction();

			// Show the next card underneath
			if (homeFragment.fltBody.getChildCount() > 1) {
				homeFragment.fltBody.getChildAt(0).setVisibility(View.VISIBLE);
			}

			if (homeFragment.getContentMain() != VideoCard.this) {
				return true;
			}

			switch (action) {
			case MotionEvent.ACTION_DOWN:

				tempX = 0;
				// A card at rest has its top margin at padding, the offset a move step finds
				// when the finger has not moved, so a release with no move is a tap.
				tempY = padding;
				fltParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				// Example: a finger down at rawX 300 on a card with left margin 0 gives dx 300. A
				// move to rawX 360 then sets tempX and the left margin to 60, so the grab point
				// stays under the finger.
				dx = event.getRawX() - fltParams.leftMargin;
				dy = event.getRawY() - fltParams.topMargin + padding;

				break;

			case MotionEvent.ACTION_UP:
				// Cleared on every release, so the snap-back or click that follows can start even
				// if a flag was left set.
				setLoadingAnim(false);

				fltContent.setBackgroundResource(R.drawable.transparent);
				// Turns tempY back into an offset from the rest position, so that 0 means not
				// moved vertically.
				tempY = tempY - padding;
				// A tap is a release where both offsets, of either sign, are within
				// DISTANCE_MIN_TO_INTO_PROFILE. It counts a view and saves it; with a listener set
				// it also snaps the card back and reports the click.
				if (Math.abs(tempX) <= Constants.DISTANCE_MIN_TO_INTO_PROFILE && Math.abs(tempY) <= Constants.DISTANCE_MIN_TO_INTO_PROFILE) {
					video.setViews(video.getViews() + 1);
					setTvViews(video.getViews());
					video.saveInBackground();

					if (onSlideListener != null) {
						returnSnapshot(tempX, tempY);
						onSlideListener.onClick(video, duration);
					}
				} else {
					// The swipe threshold is one sixth of the screen width, by integer division.
					// On a 1080 px screen: tempX 200 gives LIKE, −200 gives NOPE, and 150 snaps
					// back. The card is not animated away here; the listener receives it.
					if (Math.abs(tempX) > (widthScreen / 6)) {
						int action_slide = -1;
						if (tempX >= 0) {
							action_slide = ACTION_LIKE;
						} else {
							action_slide = ACTION_NOPE;
						}

						if (onSlideListener != null && action_slide != -1) {
							onSlideListener.onSlide(action_slide, VideoCard.this);
						}
					} else {
						returnSnapshot(tempX, tempY);
					}
				}

				break;

			case MotionEvent.ACTION_MOVE:

				fltContent.setBackgroundResource(R.drawable.transparent);

				x = event.getRawX();
				y = event.getRawY();

				// Truncated to whole pixels before being used as a margin.
				tempX = (int) (x - dx);
				tempY = (int) (y - dy) + padding;

				fltParams.leftMargin = (int) tempX;

				// The top margin follows the finger only while the vertical offset stays within
				// the screen width. Beyond that the card keeps its last top margin but still moves
				// sideways.
				if (Math.abs(tempY) <= Utils.getWidthScreen(getContext())) {
					fltParams.topMargin = (int) tempY;
				}

				fltParams.width = (int) widthT;
				fltParams.height = (int) heightT;

				v.setLayoutParams(fltParams);

				// Stamp opacity grows with horizontal distance, e.g. 50 px gives 0.5, and it is
				// fully opaque from 100 px onward.
				float tempAlpha = tempX / 100;

				angle = getAngle(tempX);
				v.setRotation(angle);

				// A drag to the right shows only the like stamp. A drag to the left, or back to 0,
				// shows only the nope stamp.
				if (tempX > 0) {
					ivwLikeStamp.setAlpha(tempAlpha);
					ivwNopeStamp.setAlpha(0f);
				} else {
					ivwNopeStamp.setAlpha(-tempAlpha);
					ivwLikeStamp.setAlpha(0f);
				}

				break;

			default:
				break;
			}

			// Returns true so the card keeps receiving the move and up events of the gesture.
			return true;
		}

	};

	public OnSlideListener getOnSlideListener() {
		return onSlideListener;
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		this.onSlideListener = onSlideListener;
	}

	/**
	 * onClick gets the tapped video and its duration text, which is null until the duration load
	 * has answered. onSlide gets ACTION_LIKE or ACTION_NOPE and the card that was swiped.
	 */
	public interface OnSlideListener {
		public void onClick(Video video, String duration);

		public void onSlide(int action, VideoCard vCard);
	}

	/**
	 * Float division because distance is a float. Example: 540 px on a 1080 px screen gives 540 /
	 * 1080 × 25 = 12.5 degrees; a negative distance tilts the other way.
	 */
	private float getAngle(float distance) {
		return distance / widthScreen * ORIGIN_ROTATE;
	}

	/**
	 * Flies a released card off from where it was dropped. It translates by the remaining
	 * distance, so with tempX 300 on a 1080 px screen it moves 780 px more and ends at 1080. At
	 * the same time it rotates about the card's top-left corner.
	 */
	public void dragSnapshotAnimation() {
		if (!isLoadingAnim()) {
			setLoadingAnim(true);
			AnimationSet animationSet = new AnimationSet(true);

			Animation anim = new RotateAnimation(0, -2 * angle,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(TIMER_DRAG);
			anim.setFillAfter(true);

			Animation anim2 = new TranslateAnimation(0,
					tempX > 0 ? (int) (widthScreen - tempX)
							: (int) (-widthScreen - tempX), 0, 0);
			anim2.setDuration(TIMER_DRAG);
			anim2.setFillAfter(true);
			anim2.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Removes child 0 when it is the only child, otherwise child 1. It then asks
					// the fragment to add more data and clears the busy flag.
					if (homeFragment.fltBody.getChildCount() == 1) {
						homeFragment.fltBody.removeViewAt(0);
					} else {
						homeFragment.fltBody.removeViewAt(1);
					}
					homeFragment.addDataIntoSnapshotLayout();
					setLoadingAnim(false);
				}
			});

			animationSet.addAnimation(anim);
			animationSet.addAnimation(anim2);
			startAnimation(animationSet);
		}
	}

	/**
	 * Same as the private returnSnapshot, but it uses the tempX and tempY fields left by the last
	 * gesture. After ACTION_UP, tempY has already had padding subtracted.
	 */
	public void returnSnapshot() {
		if (!isLoadingAnim()) {
			setLoadingAnim(true);

			AnimationSet animationSet = new AnimationSet(true);

			// Moves the drawn card back by the drag offset, while the rotation undoes the tilt set
			// with setRotation, pivoting at the view's own origin.
			TranslateAnimation translateAnim = new TranslateAnimation(0,
					-tempX, 0, -tempY);

			RotateAnimation rotateAnim = new RotateAnimation(0, -angle,
					RotateAnimation.ABSOLUTE, 0, RotateAnimation.ABSOLUTE, 0);
			rotateAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setLoadingAnim(false);
					// Replaces the dragged margins with the rest layout and resets the stamps and
					// rotation, so the card ends exactly where init placed it.
					fltParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					fltParams.gravity = Gravity.CENTER_HORIZONTAL;
					fltParams.setMargins(0, padding, 0, 0);
					fltParams.width = (int) widthT;
					fltParams.height = (int) heightT;

					clearAnimation();
					setLayoutParams(fltParams);

					ivwLikeStamp.setAlpha(0f);
					ivwNopeStamp.setAlpha(0f);
					setRotation(0f);
				}
			});
			translateAnim.setDuration(TIMER_DRAG);
			rotateAnim.setInterpolator(new LinearInterpolator());
			rotateAnim.setDuration(TIMER_DRAG);

			animationSet.addAnimation(rotateAnim);
			animationSet.addAnimation(translateAnim);

			startAnimation(animationSet);
		}
	}

	/**
	 * The parameters shadow the fields. Example: a drop at tempX 100 and tempY 40 animates back by
	 * −100 and −40 over 200 ms.
	 */
	private void returnSnapshot(float tempX, float tempY) {
		if (!isLoadingAnim()) {
			setLoadingAnim(true);

			AnimationSet animationSet = new AnimationSet(true);

			TranslateAnimation translateAnim = new TranslateAnimation(0,
					-tempX, 0, -tempY);

			RotateAnimation rotateAnim = new RotateAnimation(0, -angle,
					RotateAnimation.ABSOLUTE, 0, RotateAnimation.ABSOLUTE, 0);
			rotateAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setLoadingAnim(false);
					fltParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					fltParams.gravity = Gravity.CENTER_HORIZONTAL;
					fltParams.setMargins(0, padding, 0, 0);
					fltParams.width = (int) widthT;
					fltParams.height = (int) heightT;

					clearAnimation();
					setLayoutParams(fltParams);

					ivwLikeStamp.setAlpha(0f);
					ivwNopeStamp.setAlpha(0f);
					setRotation(0f);
				}
			});
			translateAnim.setDuration(TIMER_DRAG);
			rotateAnim.setInterpolator(new LinearInterpolator());
			rotateAnim.setDuration(TIMER_DRAG);

			animationSet.addAnimation(rotateAnim);
			animationSet.addAnimation(translateAnim);

			startAnimation(animationSet);
		}
	}

	/**
	 * Sends the card away without a drag. For the first TIMER ms, the stamp pulses from 1.5× to 1×
	 * about its centre. Then the card slides one screen width right for like, or left otherwise,
	 * rotates about its centre (+25° for like, −25° for nope) and fades out.
	 */
	public void buttonSnapshotAnimation(int action) {
		if (!isLoadingAnim()) {
			setLoadingAnim(true);

			AnimationSet animationSet = new AnimationSet(true);

			Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
			anim2.setInterpolator(new AccelerateInterpolator());
			anim2.setStartOffset(TIMER);
			anim2.setFillAfter(true);
			anim2.setDuration(TIMER);
			animationSet.addAnimation(anim2);
			Animation anim = null;
			Animation rotateAnim = null;
			
			if (ACTION_LIKE == action) {
				anim = new TranslateAnimation(0, widthScreen, 0, 0);

				anim.setStartOffset(TIMER);

				rotateAnim = new RotateAnimation(0, -getAngle(-widthScreen),
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnim.setStartOffset(TIMER);

				ivwLikeStamp.setAlpha(1f);
				ivwNopeStamp.setAlpha(0f);
				ScaleAnimation animButton = new ScaleAnimation(1.5f, 1.0f,
						1.5f, 1.0f, ScaleAnimation.ABSOLUTE,
						ivwLikeStamp.getWidth() / 2, ScaleAnimation.ABSOLUTE,
						ivwLikeStamp.getHeight() / 2);
				animButton.setDuration(TIMER);
				ivwLikeStamp.setAnimation(animButton);
				ivwLikeStamp.startAnimation(animButton);
			} else {
				anim = new TranslateAnimation(0, -widthScreen, 0, 0);

				anim.setStartOffset(TIMER);

				rotateAnim = new RotateAnimation(0, -getAngle(widthScreen),
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnim.setStartOffset(TIMER);

				ivwLikeStamp.setAlpha(0f);
				ivwNopeStamp.setAlpha(1f);
				ScaleAnimation animButton = new ScaleAnimation(1.5f, 1.0f,
						1.5f, 1.0f, ScaleAnimation.ABSOLUTE,
						ivwNopeStamp.getWidth() / 2, ScaleAnimation.ABSOLUTE,
						ivwNopeStamp.getHeight() / 2);
				animButton.setDuration(TIMER);
				ivwNopeStamp.setAnimation(animButton);
				ivwNopeStamp.startAnimation(animButton);
			}
			// The removal hangs on the fade, which starts at TIMER and ends at 2 × TIMER together
			// with the slide and rotation.
			anim2.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (homeFragment.fltBody.getChildCount() == 1) {
						homeFragment.fltBody.removeViewAt(0);
					} else {
						homeFragment.fltBody.removeViewAt(1);
					}
					homeFragment.addDataIntoSnapshotLayout();
					setLoadingAnim(false);
				}
			});
			anim.setDuration(TIMER);

			rotateAnim.setInterpolator(new LinearInterpolator());
			rotateAnim.setDuration(TIMER);

			animationSet.addAnimation(rotateAnim);
			animationSet.addAnimation(anim);

			// Reveals the card underneath before the animation, as the touch handler does.
			if (homeFragment.fltBody.getChildCount() > 1) {
				homeFragment.fltBody.getChildAt(0).setVisibility(View.VISIBLE);
			}
			startAnimation(animationSet);
		}
	}

	public boolean isLoadingAnim() {
		return loadingAnim;
	}

	public void setLoadingAnim(boolean loadingAnim) {
		this.loadingAnim = loadingAnim;
	}

	public Video getVideo() {
		return video;
	}

	/**
	 * Only replaces the field. The views were filled by loadData during construction and are not
	 * refreshed.
	 */
	public void setVideo(Video video) {
		this.video = video;
	}

	public String getDuration() {
		return duration;
	}

	/**
	 * Only replaces the field; the views label is not rewritten.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Only the like label is registered here. The first tap adds one like, saves it, shows the new
	 * stored count and switches to the liked icon. Later taps are ignored through isLike.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.video_tv_likes:
			if (!isLike) {
				isLike = true;

				video.setLikes(video.getLikes() + 1);
				video.saveInBackground();

				tvLike.setText(video.getLikes() + "");
				tvLike.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.ic_action_liked, 0, 0);
			}
			break;
		default:
			break;
		}
	}
}
