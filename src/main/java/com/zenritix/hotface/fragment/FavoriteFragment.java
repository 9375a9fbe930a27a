/*
 * Shows the rows of the video table, newest first, in a sticky-header list whose headers collapse
 * and expand when tapped. The `videos` list loaded in `onViewCreated` is the same list handed to
 * the adapter, so delete callbacks remove items from it, refresh the adapter, then delete the
 * matching database row. Tapping a row records it in the past-video table and opens
 * `PlayVideoActivity` with the video. The empty-state text is shown whenever the list has no
 * items.
 */
package com.zenritix.hotface.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenritix.facehot.PlayVideoActivity;
import com.zenritix.facehot.R;
import com.zenritix.hotface.adapter.FavoriteVideoAdapter;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.base.BaseFragment;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Constants;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FavoriteFragment extends BaseFragment {

    public static final String TAG = "FavoriteFragment";

    private FavoriteVideoAdapter adapter;
    /**
     * Backs the adapter directly, so changes must be made here before calling
     * `notifyDataSetChanged`.
     */
    private List<VideoCache> videos;
    private TextView tvEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in `onCreate`, so it fires once per fragment instance rather than on every
        // resume.
        GoogleAnalyticsHelper.trackScreen(activity, Constants.FAVORITE_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favorite_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ExpandableStickyListHeadersListView lvVideo = (ExpandableStickyListHeadersListView) view.findViewById(R.id.favorite_fragment_lv_favorite);
        tvEmpty = (TextView) view.findViewById(R.id.favorite_fragment_tv_empty);

        videos = AppController.getInstance(activity).getDatabaseHelper().getTableVideo().getAllRows();
        // Sorts in descending order of `getAddedAt` because `object2` is compared to `object1`;
        // with added-at values t1 < t2, the t2 video is listed first.
        Collections.sort(videos, new Comparator<VideoCache>() {
            @Override
            public int compare(final VideoCache object1, final VideoCache object2) {
                return object2.getAddedAt().compareTo(object1.getAddedAt());
            }
        });

        // The adapter and listeners are only attached when rows exist at creation; an empty table
        // leaves the list without an adapter.
        if (videos.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            adapter = new FavoriteVideoAdapter(activity, R.layout.item_favorite_video, videos);
            lvVideo.setAdapter(adapter);

            lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VideoCache video = (VideoCache) adapter.getItem(position);
                    // record the video as watched: insert a new row or update the existing one
                    if (!AppController.getInstance(activity).getDatabaseHelper().getTablePastVideo().isContains(video.getId())) {
                        AppController.getInstance(activity).getDatabaseHelper().getTablePastVideo().insertRow(new PastVideo(video.getId(), new Date().toString(), 1, 1));
                    } else {
                        AppController.getInstance(activity).getDatabaseHelper().getTablePastVideo().updateRow(new PastVideo(video.getId(), new Date().toString(), 1, 1));
                    }
                    // The `VideoCache` object travels as an intent extra, so it must be a type
                    // that `putExtra` accepts.
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra(Constants.INTENT_VIDEO, video);
                    startActivity(intent);
                }
            });
            adapter.setOnClickControlListener(new FavoriteVideoAdapter.OnClickControlListener() {
                @Override
                public void onClickDelete(VideoCache videoCache, int position) {
                    // `position` comes from the adapter, which shares this list, so it indexes
                    // `videos` directly; the item is removed before the refresh so the deleted row
                    // is not drawn again.
                    videos.remove(position);
                    adapter.notifyDataSetChanged();
                    AppController.getInstance(activity).getDatabaseHelper().getTableVideo().deleteRow(videoCache.getId());
                    // Only turns the empty text on; there is no case here where it must be hidden
                    // again.
                    if (videos.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onClickDeleteAll(int id) {
                    // Removes every item whose status equals `id`. For example, with [A(1), B(1),
                    // C(2)] and `id` 1: index 0 removes A, the decrement keeps index at 0, B is
                    // then removed, and C is kept.
                    for (int index = 0; index < videos.size(); index++) {
                        VideoCache videoCache = videos.get(index);
                        if (videoCache.getStatus() == id) {
                            videos.remove(index);
                            // the next element shifted into this slot
                            index--;
                            adapter.notifyDataSetChanged();
                            AppController.getInstance(activity).getDatabaseHelper().getTableVideo().deleteRow(videoCache.getId());
                        }
                    }
                    // Recomputes visibility both ways after the bulk removal.
                    checkEmptyList();
                }
            });

            lvVideo.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(StickyListHeadersListView l, View header,
                                          int itemPosition, long headerId, boolean currentlySticky) {
                    // Toggles the tapped header between collapsed and expanded using the header id
                    // the list reports.
                    if (lvVideo.isHeaderCollapsed(headerId)) {
                        lvVideo.expand(headerId);
                    } else {
                        lvVideo.collapse(headerId);
                    }
                }
            });

        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats a null list as empty, which covers calls made before `videos` is loaded.
     */
    private void checkEmptyList() {
        if (videos == null || videos.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host toolbar is reset each time this screen returns; the
        // calls after `hideIcons` set the back button text and visibility.
        activity.hideIcons();
        activity.showBackIcon();
        activity.btnBack.setVisibility(View.VISIBLE);
        activity.imvPerson.setVisibility(View.VISIBLE);
        activity.btnBack.setText(activity.getString(R.string.title_favorite));
    }
}
