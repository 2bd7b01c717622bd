/*
 * History list. Rows are loaded by a HistoryVideoListDBProvider over the shared app state, while
 * single deletes and clear-all from the editable base class are applied to a ContentCache, which
 * is created anew in each onCreate.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.view.View;

import com.funny.prank.videos.R;
import com.google.android.gms.analytics.Tracker;
import com.quanotor.AnalyticsHelper;
import com.quanotor.storage.ContentCache;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.HistoryVideoListDBProvider;

public class HistoryVideoListFragment extends
        EditableVideoListFragment implements View.OnClickListener {

    ContentCache historyStore;
    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, which calls createListProvider. The store therefore
        // exists before any edit.
        category = getString(R.string.history);
        historyStore = new ContentCache(getActivity());
        tracker = AnalyticsHelper.getTracker(getActivity());
        if (tracker != null)
            AnalyticsHelper.sendScreenView(tracker, "History Video List Fragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    AbstractListProvider createListProvider() {
        return new HistoryVideoListDBProvider(appState);
    }

    @Override
    void clearItems() {
        // Runs only after the user confirms the clear-all dialog; the adapter is emptied right
        // after, so the list empties without a reload.
        historyStore.clear();
    }

    @Override
    void removeItem(int id) {
        // The row's _id is passed straight to the store's remove.
        historyStore.remove(id);
    }


}
