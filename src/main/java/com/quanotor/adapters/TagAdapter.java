/*
 * Binds FeaturedTags items into tag_list_row rows and loads each image with Picasso. When an image
 * is tapped, it passes the tag's name to the ContentListener. Unlike the category list, the name
 * itself is stored as the view tag, so a click needs no lookup in the current list.
 */
package com.quanotor.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.funny.prank.videos.R;
import com.quanotor.ContentListener;
import com.quanotor.data.FeaturedTags;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    Context context;
    private List<FeaturedTags> tags;
    /**
     * Final, so every holder's click listener reports to the same listener.
     */
    private final ContentListener listener;

    /**
     * The cast holds because createTagViewHolder only ever builds TagViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is unused, because all rows share one holder type.
        return createTagViewHolder(parent, viewType);
    }

    public TagAdapter(Context context, List<FeaturedTags> featuredTagsList, ContentListener listener) {
        this.tags = featuredTagsList;
        this.context = context;
        this.listener = listener;
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row, and the parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_list_row, parent, false);

        return new TagViewHolder(itemView);
    }

    public void bindViewHolder(TagViewHolder holder, int position) {
        FeaturedTags data = tags.get(position);
        holder.titleView.setText(data.getName());
        // Rewritten on every bind, because a recycled holder still carries the previous item's
        // name.
        holder.imageView.setTag(data.getName());
        Picasso.with(context)
                .load(data.getImageURL())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Stores the list reference as given and rebinds every visible row.
     */
    public void setTags(List<FeaturedTags> result) {
        this.tags = result;
        notifyDataSetChanged();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public TagViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tag_title);
            imageView = view.findViewById(R.id.tag_image);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads back the name stored at bind time.
                    String tagName = (String) view.getTag();
                    listener.onTagSelected(tagName);
                }
            });

        }
    }
}
