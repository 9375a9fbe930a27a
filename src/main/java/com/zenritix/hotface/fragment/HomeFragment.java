/*
 * Shows a swipeable stack of video cards and records each like, nope or tap. Videos come from the
 * list held in AppData and are turned into VideoCard views one at a time. Each card waits in
 * arrSnapshotMain until addDataIntoSnapshotLayout moves it into fltBody, where the top card is the
 * last child. A like or nope, by swipe through onSlideListener or by button through onClick,
 * queues the next card, may fetch the next page from Parse, writes a PastVideo row and animates
 * the card away, while a tap on a card opens PlayVideoActivity. filterVideos restarts paging from
 * zero under the current filter and on success replaces every queued and shown card, and every
 * seventh nope since the last card tap or ad shows a full screen ad.
 */
package com.zenritix.hotface.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.zenritix.facehot.LandscapeMainActivity;
import com.zenritix.facehot.PlayVideoActivity;
import com.zenritix.facehot.R;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.base.BaseFragment;
import com.zenritix.hotface.dialog.AboutAppDialog;
import com.zenritix.hotface.dialog.YesNoDialog;
import com.zenritix.hotface.interfaces.OnYesNoDialogListener;
import com.zenritix.hotface.models.FilterType;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.views.VideoCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listens to the like, nope, about and rotation buttons; card swipes and card taps arrive through
 * onSlideListener instead.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "HomeFragment";
    // MAX NOPE
    private static final int MAX_NOPE = 7;
    // CONTENT MAIN
    public ArrayList<VideoCard> arrSnapshotMain = new ArrayList<VideoCard>();
    /**
     * Holds the cards on screen; the child at the highest index is drawn last, so it is the top
     * card that the like and nope buttons act on.
     */
    public FrameLayout fltBody;
    private ImageView imvEmptySnapshot;
    /**
     * Taken from AppData.getVideos(); a video is removed from the head of this list as soon as its
     * card is built, so it holds only videos that have no card yet.
     */
    private List<Video> videos;
    /**
     * Built on first use and reused; filterVideos shows it and its query callback dismisses it.
     */
    private ProgressDialog progressDialog;
    // DIALOG
    private AboutAppDialog aboutAppDialog;
    // DATA
    private boolean isFirstLike = false;
    /**
     * Both first flags come from preferences that default to true; while a flag is true, the next
     * like or nope asks through a YesNoDialog before it acts.
     */
    private boolean isFirstNope = false;
    // HANDLER
    private Handler handler;
    /**
     * Recreated on each fill that adds a second card; it shows the lower card again TIMER
     * milliseconds after that card was hidden.
     */
    private Runnable runnable;
    /**
     * Delay in milliseconds before the lower card is made visible again.
     */
    private static final int TIMER = 100;
    // NOPE
    private int nope;
    /**
     * Starts at 100 because the first page of 100 is already in AppData before this fragment
     * loads. filterVideos resets it to 0, and every query then advances it by 100. Outside
     * NOT_WATCH, getVideos first sets it to the fetched videos not yet seen, since seen ones are
     * left out of the results.
     */
    private int skip = Constants.PER_PAGE;
    // Set when the last next-page query failed, so that the next card asks again.
    private boolean isNextPageFailed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAnalyticsHelper.trackScreen(activity, Constants.HOME_PAGE);
        videos = AppData.getVideos();
        // With a default of true, the confirmation dialogs keep showing until the user confirms
        // once and false is saved.
        isFirstLike = AppController.getInstance(activity).getSharedPreferenceHelper()
                .getBool(Constants.PREFERENCE_SHOW_LIKE_DIALOG, true);
        isFirstNope = AppController.getInstance(activity).getSharedPreferenceHelper()
                .getBool(Constants.PREFERENCE_SHOW_NOPE_DIALOG, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INIT VIEWS
        fltBody = (FrameLayout) view.findViewById(R.id.home_fragment_flt_body);
        ImageView imvLike = (ImageView) view.findViewById(R.id.home_fragment_imv_like);
        ImageView imvNop = (ImageView) view.findViewById(R.id.home_fragment_imv_nop);
        ImageView imvAbout = (ImageView) view.findViewById(R.id.home_fragment_imv_about);
        ImageView imvRotation = (ImageView) view.findViewById(R.id.home_fragment_imv_ratation);
        imvEmptySnapshot = (ImageView) view.findViewById(R.id.home_fragment_imv_empty_snapshot);
        // Stays hidden until loadDataSnapshot or addDataIntoSnapshotLayout finds no card to show.
        imvEmptySnapshot.setVisibility(View.GONE);
        // LISTEN BUTTON CLICK
        imvLike.setOnClickListener(this);
        imvNop.setOnClickListener(this);
        imvAbout.setOnClickListener(this);
        imvRotation.setOnClickListener(this);
        // add 2 snapshot into arrayList first time
        loadDataSnapshot();
    }

    /**
     * Builds the dialog once as not cancelable, so the user cannot dismiss it while a filter load
     * runs; later calls only change the message and show it again if it is hidden.
     */
    private void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Turns at most the first two videos into cards, each with onSlideListener, queues them and
     * removes them from videos; with no video it shows the empty image instead. For example, a
     * list of 100 leaves 98 behind and two queued cards, which addDataIntoSnapshotLayout then
     * moves on screen.
     */
    private void loadDataSnapshot() {
        // add 2 snapshot into arrayList first time
        if (videos.size() > 1) {
            imvEmptySnapshot.setVisibility(View.GONE);
            VideoCard videoCard1 = new VideoCard(activity, videos.get(0), this);
            VideoCard videoCard2 = new VideoCard(activity, videos.get(1), this);
            videoCard1.setOnSlideListener(onSlideListener);
            videoCard2.setOnSlideListener(onSlideListener);
            arrSnapshotMain.add(videoCard1);
            arrSnapshotMain.add(videoCard2);
            videos.remove(0);
            videos.remove(0);
        } else if (videos.size() == 1) {
            imvEmptySnapshot.setVisibility(View.GONE);
            VideoCard videoCard1 = new VideoCard(activity, videos.get(0), this);
            videoCard1.setOnSlideListener(onSlideListener);
            arrSnapshotMain.add(videoCard1);
            videos.remove(0);
        } else {
            imvEmptySnapshot.setVisibility(View.VISIBLE);
        }
        // add data into snapshot
        addDataIntoSnapshotLayout();
    }

    // add data into snapshot
    public void addDataIntoSnapshotLayout() {

        // check callback when fltBody.getChildCount() == 0 and arrSnapshotMain.size() == 0
        if (fltBody.getChildCount() <= 0 && arrSnapshotMain.size() <= 0) {
            // Nothing is on screen and nothing is queued, so only the empty image shows.
            imvEmptySnapshot.setVisibility(View.VISIBLE);
        } else {
            // One queued card: it is added, then child 0, the card already shown, is brought to
            // the front, so that card stays on top and the new one lies beneath it. With an empty
            // layout the new card is both child 0 and the top.
            if (arrSnapshotMain.size() == 1) {
                fltBody.addView(arrSnapshotMain.get(0));
                arrSnapshotMain.remove(0);
                fltBody.getChildAt(0).bringToFront();
            } else {
                // fill the layout up to 2 child views
                if (arrSnapshotMain.size() >= 2) {
                    // Adds cards until two are shown, starting from the current child count, so a
                    // layout with one card gets one more and a full one gets none. Trace with an
                    // empty layout and queue [A, B]: A is added, B gives [A, B], and bringing
                    // child 0 to the front gives [B, A], so A, the earlier video, is on top. Any
                    // cards past the second stay queued.
                    for (int i = fltBody.getChildCount(); i < 2; i++) {
                        fltBody.addView(arrSnapshotMain.get(0));
                        arrSnapshotMain.remove(0);
                        fltBody.getChildAt(0).bringToFront();
                        // add new snapshot
                        if (i == 1) {
                            // run timer 100 millisec
                            handler = new Handler();
                            // After the second card is added, the lower card at child 0 is hidden
                            // at once and this runnable shows it again TIMER milliseconds later.
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    fltBody.getChildAt(0).setVisibility(View.VISIBLE);
                                }
                            };
                            // turn on handler
                            handler.postDelayed(runnable, TIMER);
                            // hide the snapshot at top position
                            fltBody.getChildAt(0).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    // get top snapshot
    public VideoCard getContentMain() {
        // Returns the top card: child 0 when one card is shown, child 1 when there are more, and
        // null when fltBody is empty. Child 1 is the top card when exactly two are shown.
        VideoCard videoCard = null;
        // child view == 1
        if (fltBody.getChildCount() == 1) {
            videoCard = (VideoCard) fltBody.getChildAt(0);
        } else if (fltBody.getChildCount() >= 1) {
            videoCard = (VideoCard) fltBody.getChildAt(1);
        }
        return videoCard;
    }

    /**
     * Any slide other than ACTION_LIKE is handled as a nope. The nope is counted toward the ad
     * before any confirmation dialog opens, so a nope the user then cancels still counts.
     */
    public VideoCard.OnSlideListener onSlideListener = new VideoCard.OnSlideListener() {
        @Override
        public void onSlide(int actionSlide, VideoCard contentMain) {
            if (actionSlide == VideoCard.ACTION_LIKE) {
                // Vuốt sang phải
                // for GA
                GoogleAnalyticsHelper.trackEvent(activity, Constants.HOME_PAGE, Constants.FAVORITE_EVENT, Constants.SWIPE_FAVORITE);
                // handle
                if (isFirstLike) {
                    // true marks a swipe, so once confirmed the card finishes with the drag
                    // animation rather than the button one.
                    showFirstLike(contentMain, true);
                } else {
                    controlSlideRight(contentMain, true);
                }
            } else {
                // check and call ads full screen
                callAds();
                // for GA
                GoogleAnalyticsHelper.trackEvent(activity, Constants.HOME_PAGE, Constants.FAVORITE_EVENT, Constants.SWIPE_NOPE);
                // Vuot sang trái
                // handle
                if (isFirstNope) {
                    showFirstNope(contentMain, true);
                } else {
                    controlSlideLeft(contentMain, true);
                }
            }
        }

        @Override
        public void onClick(Video video, String duration) {
            // Tapping a card resets the nope count, so only nopes since the last opened video lead
            // to an ad.
            resetNopeCount();
            // create VideoCache
            VideoCache videoCache = new VideoCache(video.getObjectId(), video.getTitle(), video.getLinkVideo(), duration, video.getStatus());
            // add video was viewed into Past Table
            // check video id for insert or update
            if (!AppController.getInstance(activity).getDatabaseHelper().getTablePastVideo()
                    .isContains(video.getObjectId())) {
                // Both branches build the same row, with the current date and 0 then 1 in the last
                // two fields; isContains only chooses whether insertRow or updateRow is called.
                PastVideo pastVideo = new PastVideo(video.getObjectId(), new Date().toString()
                        , 0, 1);
                // insert
                AppController.getInstance(activity).getDatabaseHelper().getTablePastVideo()
                        .insertRow(pastVideo);
            } else {
                PastVideo pastVideo = new PastVideo(video.getObjectId(), new Date().toString()
                        , 0, 1);
                // update
                AppController.getInstance(activity).getDatabaseHelper().getTablePastVideo()
                        .updateRow(pastVideo);
            }
            // Go play video
            Intent intentToPlayVideoActivity = new Intent(activity, PlayVideoActivity.class);
            // The VideoCache carries the duration reported by the card along with the video fields
            // to PlayVideoActivity.
            intentToPlayVideoActivity.putExtra(Constants.INTENT_VIDEO, videoCache);
            startActivity(intentToPlayVideoActivity);
        }
    };

    private void resetNopeCount() {
        nope = 0;
    }

    private void callAds() {
        // Counts nopes from swipes and from the nope button alike. With MAX_NOPE at 7, the seventh
        // nope shows the ad and sets the count back to 0, so the next ad needs seven more nopes
        // unless a card tap resets the count first.
        nope++;
        if (nope >= MAX_NOPE) {
            // call full screen ads
            activity.showFullScreenAds();
            resetNopeCount();
        }
    }

    @Override
    public void onClick(View view) {
        // Like and nope take the last child of fltBody, the top card, and do nothing when no card
        // is shown.
        switch (view.getId()) {
            case R.id.home_fragment_imv_about:
                showAboutDialog();
                break;
            case R.id.home_fragment_imv_ratation:
                rotationScreen();
                break;
            case R.id.home_fragment_imv_like:
                // Nhấn Like
                if (fltBody.getChildCount() != 0) {
                    // for GA
                    GoogleAnalyticsHelper.trackEvent(activity, Constants.HOME_PAGE, Constants.FAVORITE_EVENT, Constants.CLICK_FAVORITE);
                    // handler
                    VideoCard videoCard = (VideoCard) fltBody.getChildAt(fltBody.getChildCount() - 1);
                    // false marks a button press, so the card later runs buttonSnapshotAnimation
                    // instead of the drag animation.
                    if (isFirstLike) {
                        showFirstLike(videoCard, false);
                    } else {
                        controlSlideRight(videoCard, false);
                    }
                }
                break;
            case R.id.home_fragment_imv_nop:
                // Nhấn Nope
                // for GA
                GoogleAnalyticsHelper.trackEvent(activity, Constants.HOME_PAGE, Constants.FAVORITE_EVENT, Constants.CLICK_NOPE);
                // The nope is counted before the confirmation dialog, as in onSlideListener.
                if (fltBody.getChildCount() != 0) {
                    // Check and callAds
                    callAds();
                    //handler
                    VideoCard videoCard = (VideoCard) fltBody.getChildAt(fltBody.getChildCount() - 1);
                    if (isFirstNope) {
                        showFirstNope(videoCard, false);
                    } else {
                        controlSlideLeft(videoCard, false);
                    }
                }
                break;
        }
    }

    private void rotationScreen() {
        // Opens LandscapeMainActivity with no extras.
        Intent intent = new Intent(activity, LandscapeMainActivity.class);
        activity.startActivity(intent);
    }

    private void showAboutDialog() {
        // A single AboutAppDialog is kept and shown again on later taps.
        if (aboutAppDialog == null) {
            aboutAppDialog = new AboutAppDialog();
        }
        // Keeps a second tap from showing the already added dialog again.
        if (!aboutAppDialog.isAdded()) {
            aboutAppDialog.show(fragmentManager, AboutAppDialog.class.getSimpleName());
            // Adds it now, so that a second quick tap finds it added.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Runs a like: tracks it, saves the video and its duration through insertRow on the video
     * table, queues the next card, may fetch the next page, writes a PastVideo row with 1 and 0 in
     * the last two fields and animates the card away. getVideos runs while the swiped card is
     * still a child of fltBody and before this row is written, so that card is counted in skip.
     */
    private void controlSlideRight(VideoCard videoCard, boolean isSlide) {
        // ghi lại video vào SQLite (Table video)
        // forGA
        GoogleAnalyticsHelper.trackEvent(activity, Constants.FAVORITE, Constants.CLICK_FAVORITE, videoCard.getVideo().getLinkVideo());
        AppController.getInstance(activity)
                .getDatabaseHelper().getTableVideo()
                .insertRow(videoCard.getVideo(),
                        videoCard.getDuration());

        if (videos.size() > 0) {
            VideoCard contentMain = new VideoCard(activity.getApplicationContext(), videos.get(0), this);
            contentMain.setOnSlideListener(onSlideListener);
            arrSnapshotMain.add(contentMain);
            videos.remove(0);
        }

        // get 100 video
        if (videos.size() == 10 || isNextPageFailed) {
            // The next page is asked for when the unqueued list falls to exactly 10. From a list
            // of 100, two go to the first cards and one more per like or nope, so the 88th like or
            // nope fetches. A failed fetch sets isNextPageFailed, so each later like or nope asks
            // again until one succeeds.
            getVideos();
        }

        // ghi lại Video vào SQLite (Table PastVideo)
        AppController.getInstance(activity)
                .getDatabaseHelper().getTablePastVideo()
                .insertRow(new PastVideo(videoCard.getVideo().getObjectId(),
                        new Date().toString(), 1, 0));
        // dra view swipe out screen
        if (isSlide) {
            // isSlide true means the user dragged the card, so it leaves with the drag animation;
            // button presses use buttonSnapshotAnimation.
            videoCard.dragSnapshotAnimation();
        } else {
            // t swipe using button like
            videoCard.buttonSnapshotAnimation(VideoCard.ACTION_LIKE);
        }
    }

    /**
     * Runs a nope in the same order as controlSlideRight, but saves nothing to the video table and
     * writes 0 and 0 in the last two PastVideo fields.
     */
    private void controlSlideLeft(VideoCard videoCard, boolean isSlide) {
        GoogleAnalyticsHelper.trackEvent(activity, Constants.NOPE, Constants.CLICK_NOPE, videoCard.getVideo().getLinkVideo());

        if (videos.size() > 0) {
            VideoCard contentMain = new VideoCard(activity, videos.get(0), this);
            contentMain.setOnSlideListener(onSlideListener);
            arrSnapshotMain.add(contentMain);
            videos.remove(0);
        }
        // get 100 video
        if (videos.size() == 10 || isNextPageFailed) {
            getVideos();
        }
        // ghi lại video vào SQLite (Table PastVideo)
        AppController.getInstance(activity)
                .getDatabaseHelper().getTablePastVideo()
                .insertRow(new PastVideo(videoCard.getVideo().getObjectId(),
                        new Date().toString(), 0, 0));
        // drag out screen
        if (isSlide) {
            videoCard.dragSnapshotAnimation();
        } else {
            // t swipe using button nope
            videoCard.buttonSnapshotAnimation(VideoCard.ACTION_NOPE);
        }
    }

    /**
     * Fetches the next page of up to PER_PAGE videos in the background and appends it to the
     * AppData list. It clears isNextPageFailed first, so only the latest attempt decides whether
     * the next like or nope retries.
     */
    private void getVideos() {
        isNextPageFailed = false;
        ParseQuery<Video> query = Video.getQuery();

        List<PastVideo> pastVideos = AppController.getInstance(activity)
                .getDatabaseHelper()
                .getTablePastVideo()
                .getAllRows();

        List<String> excludedIds = new ArrayList<String>();

        // Under NOT_WATCH only ids whose PastVideo row has isView() equal to 1 are left out, and
        // rows with any other value stay in the results; the query takes videos with NEW's status,
        // most viewed first, and keeps the running skip.
        if (AppData.getFilterType() == FilterType.NOT_WATCH) {
            // get all video not watch
            for (PastVideo pastVideo : pastVideos) {
                if (pastVideo.isView() == 1) {
                    excludedIds.add(pastVideo.getId());
                }
            }
            if (excludedIds.size() > 0) {
                query.whereNotContainedIn(Video.OBJECT_ID, excludedIds);
            }
            query.addDescendingOrder(Video.VIEWS);
            query.whereEqualTo(Video.STATUS, FilterType.NEW.getType());

        } else {
            // Get data from PastVideo table
            // get ids from Past video table
            for (PastVideo pastVideo : pastVideos) {
                // Outside NOT_WATCH every id with a PastVideo row is left out of the results.
                excludedIds.add(pastVideo.getId());
            }
            // remove ids from result
            if (excludedIds.size() > 0) {
                // Example for the skip set below: with 10 videos unqueued, one card queued and two
                // on screen, skip becomes 13, and after this call it is 113.
                query.whereNotContainedIn(Video.OBJECT_ID, excludedIds);
            }
            // Only the fetched videos still queued or on screen come before the next page.
            skip = videos.size() + arrSnapshotMain.size() + fltBody.getChildCount();

            // check filterType
            if (AppData.getFilterType() == FilterType.HOT) {
                // Get all HOT video
                // add descending order by views
                query.addDescendingOrder(Video.VIEWS);
                // get all new video
                query.whereEqualTo(Video.STATUS, FilterType.NEW.getType());

            } else if (AppData.getFilterType() == FilterType.NEW) {
                // Get all NEW video
                // add descending order by updateAt
                query.addDescendingOrder(Video.UPDATED_AT);
                // get all new video
                query.whereEqualTo(Video.STATUS, AppData.getFilterType().getType());
            } else {
                // get video filter by status
                query.whereEqualTo(Video.STATUS, AppData.getFilterType().getType());
            }
        }


        // add limit
        query.setLimit(Constants.PER_PAGE);
        // skip moves ahead by PER_PAGE before the result arrives and moves back only when the
        // query fails.
        query.setSkip(skip);
        // Added after the views or update order, so shares only break ties under HOT, NEW and
        // NOT_WATCH; with any other filter it is the only order. HOT matches NEW's status like NEW
        // does, but orders by views rather than by update time.
        query.addAscendingOrder(Video.SHAREDS);

        // skip 100
        skip += Constants.PER_PAGE;

        // query
        query.findInBackground(new FindCallback<Video>() {
            @Override
            public void done(List<Video> videoList, ParseException e) {
                // A null list means the query failed: a short toast is shown, the skip goes back
                // and the next card asks again.
                if (videoList != null) {
                    // cacheData to display
                    for (Video video : videoList) {
                        // Each video runs cacheData before it joins the shared list.
                        video.cacheData();
                    }
                    // add into globalData
                    AppData.getVideos().addAll(videoList);
                    // get videos from app
                    videos = AppData.getVideos();
                } else {
                    skip -= Constants.PER_PAGE;
                    isNextPageFailed = true;
                    Toast.makeText(activity, "Lỗi", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads the first page under the current filter behind the progress dialog. The query is
     * built as in getVideos, except that skip starts at 0 instead of being derived from the cards,
     * so the first PER_PAGE matches come back. On success the shared list, the screen and the
     * queue are emptied before the new page goes through loadDataSnapshot; on failure they stay as
     * they were and only a toast shows.
     */
    public void filterVideos() {
        showProgressDialog(activity.getString(R.string.msg_loading));

        // After this call skip is PER_PAGE, so a later getVideos under NOT_WATCH asks for the
        // second page.
        skip = 0;
        ParseQuery<Video> query = Video.getQuery();

        List<PastVideo> pastVideos = AppController.getInstance(activity)
                .getDatabaseHelper()
                .getTablePastVideo()
                .getAllRows();

        List<String> excludedIds = new ArrayList<String>();

        if (AppData.getFilterType() == FilterType.NOT_WATCH) {
            // get all video not watch
            for (PastVideo pastVideo : pastVideos) {
                if (pastVideo.isView() == 1) {
                    excludedIds.add(pastVideo.getId());
                }
            }
            if (excludedIds.size() > 0) {
                query.whereNotContainedIn(Video.OBJECT_ID, excludedIds);
            }
            query.addDescendingOrder(Video.VIEWS);
            query.whereEqualTo(Video.STATUS, FilterType.NEW.getType());

        } else {
            // Get data from PastVideo table
            // get ids from Past video table
            for (PastVideo pastVideo : pastVideos) {
                excludedIds.add(pastVideo.getId());
            }
            // remove ids from result
            if (excludedIds.size() > 0) {
                query.whereNotContainedIn(Video.OBJECT_ID, excludedIds);
            }

            // check filterType
            if (AppData.getFilterType() == FilterType.HOT) {
                // Get all HOT video
                // add descending order by views
                query.addDescendingOrder(Video.VIEWS);
                // get all new video
                query.whereEqualTo(Video.STATUS, FilterType.NEW.getType());

            } else if (AppData.getFilterType() == FilterType.NEW) {
                // Get all NEW video
                // add descending order by updateAt
                query.addDescendingOrder(Video.UPDATED_AT);
                // get all new video
                query.whereEqualTo(Video.STATUS, AppData.getFilterType().getType());
            } else {
                // get video filter by status
                query.whereEqualTo(Video.STATUS, AppData.getFilterType().getType());
            }
        }


        // add limit
        query.setLimit(Constants.PER_PAGE);
        query.setSkip(skip);
        query.addAscendingOrder(Video.SHAREDS);

        // skip 100
        skip += Constants.PER_PAGE;

        // query
        query.findInBackground(new FindCallback<Video>() {
            @Override
            public void done(List<Video> videoList, ParseException e) {
                if (videoList != null) {
                    // cacheData to display
                    for (Video video : videoList) {
                        video.cacheData();
                    }
                    // clear whole object
                    AppData.getVideos().clear();
                    // remove all video on home fragment, and the cards queued for it
                    fltBody.removeAllViews();
                    // The queue is cleared along with the views, so no card from the old filter
                    // can reach the screen later.
                    arrSnapshotMain.clear();

                    // add into globalData
                    AppData.getVideos().addAll(videoList);
                    // get videos from app
                    videos = AppData.getVideos();

                    // load data
                    loadDataSnapshot();

                    // dismiss dialog
                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                    Toast.makeText(activity, activity.getString(R.string.msg_connection_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears isFirstLike at once, so later likes in this fragment skip the dialog even when this
     * one is cancelled. The preference is saved, as false, only on OK, so after a cancel the
     * dialog shows again when the fragment is next created. Cancel only puts the card back through
     * returnSnapshot and writes nothing.
     */
    private void showFirstLike(final VideoCard contentMain, final boolean isSwipe) {
        isFirstLike = false;
        YesNoDialog dialog = new YesNoDialog(activity.getString(R.string.msg_add_to_favorite)
                , activity.getString(R.string.btn_cancel)
                , activity.getString(R.string.lbl_add)
                , true);
        dialog.setOnYesNoDialogListener(new OnYesNoDialogListener() {
            @Override
            public void onOk() {
                // save isFirstLike
                AppController.getInstance(activity)
                        .getSharedPreferenceHelper()
                        .putBool(Constants.PREFERENCE_SHOW_LIKE_DIALOG,
                                isFirstLike);
                // drag to right
                controlSlideRight(contentMain, isSwipe);
            }

            @Override
            public void onCancel() {
                // revert back
                contentMain.returnSnapshot();
            }
        });
        dialog.show(fragmentManager, YesNoDialog.class.getSimpleName());
    }

    /**
     * Works like showFirstLike, using the nope preference and controlSlideLeft; the nope has
     * already been counted by callAds before this dialog opens.
     */
    private void showFirstNope(final VideoCard contentMain, final boolean isSwipe) {
        isFirstNope = false;
        YesNoDialog dialog = new YesNoDialog(activity.getString(R.string.msg_nope)
                , activity.getString(R.string.btn_cancel), activity.getString(R.string.lbl_nope)
                , false);
        dialog.setOnYesNoDialogListener(new OnYesNoDialogListener() {
            @Override
            public void onOk() {
                // save isFirstNope
                AppController.getInstance(activity)
                        .getSharedPreferenceHelper()
                        .putBool(Constants.PREFERENCE_SHOW_NOPE_DIALOG,
                                isFirstNope);
                // drag to left
                controlSlideLeft(contentMain, isSwipe);
            }

            @Override
            public void onCancel() {
                // revert back
                contentMain.returnSnapshot();
            }
        });
        dialog.show(fragmentManager, YesNoDialog.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // show toolbar
        activity.hideIcons();
        // After hideIcons, the category button, the favorite icon and the add icon are shown again
        // for this screen.
        activity.btnChooseCategory.setVisibility(View.VISIBLE);
        activity.imvMenuFavorite.setVisibility(View.VISIBLE);
        activity.imvAdd.setVisibility(View.VISIBLE);
    }
}
