/*
 * Binds Category items into tag_list_row rows and loads each image with Picasso. When an image is
 * tapped, it reports the category's ID and name to the ContentListener. The bound position is
 * stored as the image view's tag. This lets the click listener, which is set once per holder, look
 * up the category in whatever list is current.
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
import com.quanotor.data.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private List<Category> categories;
    Context context;
    ContentListener listener;

    /**
     * The cast holds because createCategoryViewHolder only ever builds CategoryViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    /**
     * viewType is ignored, because every row uses the same holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    public CategoryAdapter(Context context, List<Category> categories, ContentListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_list_row, parent, false);

        return new CategoryViewHolder(itemView);
    }

    public void bindViewHolder(CategoryViewHolder holder, int position) {
        Category data = categories.get(position);
        holder.titleView.setText(data.getName());
        // Refreshed on every bind, since a recycled holder keeps its old tag.
        holder.imageView.setTag(position);
        Picasso.with(context)
                .load(data.getImageURL())
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Keeps the given list by reference, then rebinds all rows so the tags match the new
     * positions.
     */
    public void setCategories(List<Category> result) {
        this.categories = result;
        notifyDataSetChanged();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tag_title);
            imageView = view.findViewById(R.id.tag_image);
            // Registered once per holder, so what it selects depends only on the tag from the
            // latest bind.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unboxes the Integer stored in bindViewHolder.
                    int position = (int) view.getTag();
                    Category itemData = categories.get(position);
                    listener.onCategorySelected(itemData.getID(), itemData.getName());
                }
            });

        }
    }
}
