/*
 * Lists search results for a tag or a term, with an optional sort order. These values are read
 * from the arguments at creation and from the config bundle on refresh, and are turned into a
 * SearchVideoListProvider. Each successful load sends an analytics event with the term and the
 * result count. Callers can switch ads off and pass a header view, which is added to the list once
 * the activity is created.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;
import com.quanotor.AnalyticsHelper;
import com.quanotor.data.IVideo;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.SearchVideoListProvider;

import java.util.List;

public class SearchVideoListFragment extends
        VideoListFragment2 {

    public String tagName;
    public String sortBy;
    private Tracker tracker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        listProvider = createSearchProvider(getArguments());
        tracker = AnalyticsHelper.getTracker(getActivity());
        if (tracker != null)
            AnalyticsHelper.sendScreenView(tracker, "Search Video List Fragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A header must be passed through setHeaderView before onActivityCreated to be shown;
        // without one, the list has no header.
        if (headerView != null)
            getListView().addHeaderView(headerView);
    }

    AbstractListProvider createSearchProvider(Bundle args) {
        tagName = args.getString("tagname");
        sortBy = args.getString("sortby");
        category = tagName;
        // isTag defaults to false, so when the key is missing the provider is told the term is not
        // a tag.
        boolean isTag = args.getBoolean("isTag", false);
        return new SearchVideoListProvider(tagName, isTag, sortBy);

    }

    @Override
    public void refresh(Bundle config) {
        listProvider = createSearchProvider(config);
        super.refresh(config);

    }

    @Override
    public void onSuccess(List<IVideo> result) {
        super.onSuccess(result);
        if (tracker != null) {
            String time = AnalyticsHelper.getEventAction(getActivity());
            // Example: the tag "cats" with 12 results gives the label "cats----12".
            String label = tagName + "----" + result.size();
            AnalyticsHelper.sendEvent(tracker, "Search", time, label);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public void setHeaderView(ViewGroup headerView) {
        this.headerView = headerView;
    }
}
