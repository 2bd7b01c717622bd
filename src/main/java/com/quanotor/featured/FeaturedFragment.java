package com.quanotor.featured;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.funny.prank.videos.R;
import com.quanotor.data.FeaturedContent;

public class FeaturedFragment extends Fragment {
    String contentId;
    FeaturedContent content;
    Integer type;

    private String imageUrl;

    /**
     * content is set only here and not through arguments. A re-created fragment therefore has no
     * content.
     */
    public static FeaturedFragment newInstance(FeaturedContent item) {
        FeaturedFragment fragment = new FeaturedFragment();
        fragment.setContent(item);
        return fragment;
    }

    private void setContent(FeaturedContent content) {
        this.content = content;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation, content is null, so the values come from the saved state. A missing
        // "type" reads as 0. A page built again from a new item has content and a previous
        // page's saved state, and shows its content.
        if (savedInstanceState != null && content == null) {
            Log.d("FeaturedTag", "savedInstanceState");
            contentId = savedInstanceState.getString("content");
            type = savedInstanceState.getInt("type");
            imageUrl = savedInstanceState.getString("imageURL");
        } else {
            // On a fresh start, newInstance must have supplied content, or this throws.
            contentId = content.getContent();
            type = content.getType();
            imageUrl = content.getImageURL();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.customfeaturedview, container,
                false);
        ImageView imageView = v
                .findViewById(R.id.feature_thumbnail);
        Log.d("FeaturedFragment", "getImageURL " + contentId);
        // type 0 is a YouTube video id, otherwise an image URL is used
        if (type == 0) {
            Picasso.with(getActivity()).load(String.format(
                    "http://img.youtube.com/vi/%s/hqdefault.jpg", contentId))
                    .into(imageView);
        } else {
            Picasso.with(getActivity()).load(imageUrl)
                    .into(imageView);
        }
        return v;

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putString("content", contentId);
        outState.putInt("type", type);
        outState.putString("imageURL", imageUrl);
        super.onSaveInstanceState(outState);
    }

}
