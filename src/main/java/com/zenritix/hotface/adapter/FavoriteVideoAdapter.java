/*
 * Binds a list of VideoCache entries to rows of a sticky-header list and groups the rows under a
 * header chosen by each video's status. getView fills in the title, duration and a thumbnail
 * loaded through the shared Volley ImageLoader, while getHeaderId and getHeaderView turn the
 * status into a section label. The row's cancel icon and the header's delete icon both report
 * through one optional OnClickControlListener, and the header does so only after the user confirms
 * in a YesNoDialog. The list starts a new section whenever the header id changes, so videos with
 * the same status must sit next to each other to form one section.
 */
package com.zenritix.hotface.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zenritix.facehot.MainActivity;
import com.zenritix.facehot.R;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.dialog.YesNoDialog;
import com.zenritix.hotface.interfaces.OnYesNoDialogListener;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Utils;

import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FavoriteVideoAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Held by reference from the constructor, so the owner's edits to this list show up after
     * notifyDataSetChanged; getCount treats null as empty.
     */
    List<VideoCache> videos;
    private Context context;
    private int layout;
    /**
     * Optional; while it is null, taps on the row and header delete icons do nothing.
     */
    private OnClickControlListener onClickControlListener;

    public FavoriteVideoAdapter(Context context, int layout, List<VideoCache> videos) {
        this.layout = layout;
        this.context = context;
        this.videos = videos;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, so every view below is rebound on each call, not only
        // when the row is inflated.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layout, parent, false);
        }

        final VideoCache video = (VideoCache) getItem(position);
        final ImageView imvThumbnail = (ImageView) view.findViewById(R.id.item_favorite_video_imv_thumbnail);
        TextView tvTitle = (TextView) view.findViewById(R.id.item_favorite_video_tv_title);
        TextView tvDuration = (TextView) view.findViewById(R.id.item_favorite_video_tv_duration);
        tvTitle.setText(video.getTitle());
        tvDuration.setText(video.getDuration());

        // Each bind starts a new image load. A recycled row drops its old thumbnail, and a late
        // response for the video it showed before is not set.
        String image = Utils.getYoutubeThumbnailUrl(video.getVideoLink());
        imvThumbnail.setImageResource(R.drawable.default_thumbnail);
        imvThumbnail.setTag(image);
        ImageLoader imageLoader = AppController.getInstance(context).getImageLoader();
        imageLoader.get(image, new ImageLoader.ImageListener() {
            // On failure nothing is done, so the row keeps the default thumbnail set before the
            // request.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null && image.equals(imvThumbnail.getTag())) {
                    imvThumbnail.setImageBitmap(response.getBitmap());
                }
            }
        });

        ImageView imvCancel = (ImageView) view.findViewById(R.id.item_favorite_video_imv_cancel);
        // A new listener is set on each bind, so the icon reports the video and position of the
        // current bind and not those of an earlier item this recycled row showed.
        imvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickControlListener != null) {
                    onClickControlListener.onClickDelete(video, position);
                }
            }
        });

        return view;
    }

    public OnClickControlListener getOnClickControlListener() {
        return onClickControlListener;
    }

    public void setOnClickControlListener(OnClickControlListener onClickControlListener) {
        this.onClickControlListener = onClickControlListener;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.favorite_header, parent, false);
        }

        TextView tvHeader = (TextView) convertView.findViewById(R.id.favorite_tv_header);
        ImageView imvDelete = (ImageView) convertView.findViewById(R.id.favorite_imv_delete);
        // The header id is the video's status narrowed to int, so it can be matched in the switch
        // and handed to onClickDeleteAll.
        final int id = (int) getHeaderId(position);
        String header;
        // Statuses 1, 2 and 3 each pick a label, and any other status falls back to the label used
        // for 1; for status 2 the header shows the lbl_haikich string upper-cased in the default
        // locale.
        switch (id) {
            case 1:
                header = context.getString(R.string.lbl_funny_video);
                break;
            case 2:
                header = context.getString(R.string.lbl_haikich);
                break;
            case 3:
                header = context.getString(R.string.lbl_anhvan);
                break;
            default:
                header = context.getString(R.string.lbl_funny_video);
        }
        tvHeader.setText(header.toUpperCase(Locale.getDefault()));
        imvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section is removed only through onOk, so cancelling or dismissing the dialog
                // leaves it untouched.
                final YesNoDialog yesNoDialog = new YesNoDialog(context.getString(R.string.msg_delete_this_section), context.getString(R.string.btn_cancel), context.getString(R.string.btn_delete), false);
                yesNoDialog.setOnYesNoDialogListener(new OnYesNoDialogListener() {
                    @Override
                    public void onOk() {
                        if (onClickControlListener != null) {
                            onClickControlListener.onClickDeleteAll(id);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The cast requires the adapter's context to be a MainActivity, whose support
                // fragment manager hosts the dialog; any other context throws ClassCastException
                // here.
                MainActivity activity = (MainActivity) context;
                yesNoDialog.show(activity.getSupportFragmentManager(), YesNoDialog.class.getSimpleName());
            }
        });

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        VideoCache video = (VideoCache) getItem(position);
        return video.getStatus();
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever an item before a row is removed.
        return position;
    }

    /**
     * Callbacks for the two delete actions: one video with its adapter position, or every video of
     * one status once the header delete is confirmed.
     */
    public interface OnClickControlListener {
        void onClickDelete(VideoCache video, int position);

        void onClickDeleteAll(int status);
    }
}
