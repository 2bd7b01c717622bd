/*
 * Callbacks through which lists and views report the user's picks of videos, categories, featured
 * items and tags, as well as searches and refreshes.
 */
package com.quanotor;

import com.quanotor.data.FeaturedContent;
import com.quanotor.data.IVideo;

public interface ContentListener {

    void onVideoSelected(IVideo video);

    void onCategorySelected(int id, String name);

    void onFeaturedSelected(FeaturedContent featuredContent);

    void onTagSelected(String tag);
    void onSearchQuery(String query);

    void onSearchSubmitted(String query);

    void onRefresh();
}
