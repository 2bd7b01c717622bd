/*
 * Lists the videos for one tag. The "tagname" argument feeds a SearchVideoListProvider flagged as
 * a tag search with no sort order, and it also becomes the list's category label; a screen view is
 * sent when a tracker is available.
 */
package com.quanotor.featured;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.quanotor.AnalyticsHelper;
import com.quanotor.data.IVideo;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.SearchVideoListProvider;

import java.util.List;

public class TagVideoListFragment extends VideoListFragment2 {

    private Tracker tracker;
    private String tagName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // createTagProvider reads tagName, so it must run before category is assigned, or category
        // stays null.
        listProvider = createTagProvider();
        category = tagName;
        tracker = AnalyticsHelper.getTracker(getActivity());
        if (tracker != null)
            AnalyticsHelper.sendScreenView(tracker, "Tag Video List Fragment");
        super.onCreate(savedInstanceState);
    }

    AbstractListProvider createTagProvider() {
        // getArguments() must be non-null here; a missing "tagname" leaves both tagName and
        // category null.
        tagName = getArguments().getString("tagname");
        return new SearchVideoListProvider(tagName, true, null);
    }

    @Override
    public void onSuccess(List<IVideo> videos) {
        super.onSuccess(videos);
    }


}
