/*
 * Lists the videos of one category. The category id and name come from the arguments at creation,
 * or from the config bundle on refresh, and are turned into a CatVideoListProvider for the
 * VideoListFragment2 base; the name also becomes the category label.
 */
package com.quanotor.featured;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.quanotor.AnalyticsHelper;
import com.quanotor.data.IVideo;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.CatVideoListProvider;

import java.util.List;

public class CategoryVideoListFragment extends VideoListFragment2 {

    private String categoryName;
    private int categoryId;
    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        listProvider = createCategoryProvider(getArguments());
        tracker = AnalyticsHelper.getTracker(getActivity());
        if (tracker != null)
            AnalyticsHelper.sendScreenView(tracker, "Category Video List Fragment");
        super.onCreate(savedInstanceState);
    }

    AbstractListProvider createCategoryProvider(Bundle bundle) {
        // A missing "id" gives -1 and a missing "cat_name" gives an empty string; the bundle
        // itself must not be null, because it is read directly.
        categoryId = bundle.getInt("id", -1);
        categoryName = bundle.getString("cat_name", "");
        category = categoryName;
        return new CatVideoListProvider(categoryId);
    }

    @Override
    public void onSuccess(List<IVideo> result) {
        super.onSuccess(result);

    }

    @Override
    public void refresh(Bundle config) {
        listProvider = createCategoryProvider(config);
        category = config.getString("cat_name", "");
        super.refresh(config);
    }


}
