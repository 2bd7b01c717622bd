/*
 * ListView adapter that shows IVideo rows, each with a YouTube thumbnail, a title, a duration and
 * a delete button visible only in delete mode. getView reuses rows through a ViewHolder kept in
 * the row's tag. For large layouts it sizes the thumbnail to screen width at 16:9, loads it with
 * Picasso and falls back to a smaller image on error. A delete tap reports the video's ID to the
 * OnItemDeleteListener, then removes the video from the list the adapter was given.
 */
package com.quanotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.funny.prank.videos.R;
import com.quanotor.OnItemDeleteListener;
import com.quanotor.data.IVideo;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so removals in the delete handler change the caller's list. It is set to
     * null by clear.
     */
    private List<IVideo> videos;
    Context context;
    /**
     * Picks both the row layout and the thumbnail handling. video_list_item_small gets medium
     * images at its own size, and any other layout gets full-width high-quality images.
     */
    private int layoutResId;
    private OnItemDeleteListener listener;
    private boolean deleteMode = false;



    public VideoListAdapter(Context context, List<IVideo> videos, int layoutResId, OnItemDeleteListener listener) {
        this.videos = videos;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.layoutResId = layoutResId;
        this.listener = listener;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        if(this.deleteMode != deleteMode){
            notifyDataSetChanged();
        }
        this.deleteMode = deleteMode;
    }

    @Override
    public int getCount() {
        // The null check covers clear(), which sets videos to null.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    public IVideo getVideo(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void loadThumbnail(final String url, final ViewHolder holder) {

        Picasso.with(context)
                .load(url)
                .into(holder.thumbnailView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IVideo video = videos.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(layoutResId, parent, false);
            holder.thumbnailView = convertView.findViewById(R.id.thumbnail);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.durationView = convertView.findViewById(R.id.duration);
            holder.deleteButton = convertView.findViewById(R.id.delete_btn);
            // Set once per new row, and the position it removes comes from the tag that is
            // rewritten on each bind.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int rowPosition = (int) view.getTag();
                    IVideo data = videos.get(rowPosition);
                    // The ID is reported before the row is removed and the list redrawn.
                    listener.onItemDelete(data.getID());
                    videos.remove(rowPosition);
                    notifyDataSetChanged();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Override layout params for other then smallLayout
        if (layoutResId != R.layout.video_list_item_small) {
            ViewGroup.LayoutParams layoutParams = holder.thumbnailView.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            // Example: a screen 1080 pixels wide gives a width of 1080 and a height of 1080 / 16 *
            // 9 = 67 * 9 = 603, because the integer division truncates first.
            layoutParams.height = layoutParams.width / 16 * 9;
        }

        holder.titleView.setText(video.getTitle());

        final String url;
        if (layoutResId != R.layout.video_list_item_small) {
            url = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", video.getYoutubeID());
        } else {
            url = String.format("http://img.youtube.com/vi/%s/mqdefault.jpg", video.getYoutubeID());
        }
        if(layoutResId == R.layout.video_list_item_small) {
            // Small rows load the medium image with no fallback.
            loadThumbnail(url, holder);
        }else {
            // Large rows load through the shared Picasso with a callback that falls back to the
            // mqdefault URL in this holder.
            Picasso.with(context).load(url).into(holder.thumbnailView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    String url = String.format("http://img.youtube.com/vi/%s/mqdefault.jpg", video.getYoutubeID());
                    loadThumbnail(url, holder);
                }
            });
        }

        // Set on every bind, since a recycled row may come from the other mode.
        if (deleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // A null duration clears the text from the row's previous use.
        if (video.getDuration() != null) {
            holder.durationView.setText(video.getDuration());
        } else {
            holder.durationView.setText("");
        }

        // Refreshes the position that the delete handler reads for this possibly recycled row.
        holder.deleteButton.setTag(position);

        return convertView;
    }


    /**
     * After this, getCount returns 0, so no row is built until setVideos supplies a list.
     */
    public void clear() {
        videos = null;
        notifyDataSetChanged();
    }

    public void setVideos(List<IVideo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * Cached in each row's tag so that getView finds the child views without calling findViewById
     * again on reuse.
     */
    static class ViewHolder {
        TextView titleView;
        ImageView thumbnailView;
        ImageButton deleteButton;
        public TextView durationView;
    }


}
