/*
 * Favourites list. Rows are loaded by a FavVideoListDBProvider over the shared app state, while
 * single deletes and clear-all from the editable base class are applied to a FavoritesStore, which
 * is created anew in each onCreate.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.view.View;

import com.funny.prank.videos.R;
import com.google.android.gms.analytics.Tracker;
import com.quanotor.AnalyticsHelper;
import com.quanotor.storage.FavoritesStore;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.FavVideoListDBProvider;

public class FavVideoListFragment extends EditableVideoListFragment implements
        View.OnClickListener {

    FavoritesStore favoritesStore;
    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, which calls createListProvider. The store therefore
        // exists before any edit.
        category = getString(R.string.fav);
        favoritesStore = new FavoritesStore(getActivity());
        tracker = AnalyticsHelper.getTracker(getActivity());
        if (tracker != null)
            AnalyticsHelper.sendScreenView(tracker, "Favourite Video List Fragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    AbstractListProvider createListProvider() {
        return new FavVideoListDBProvider(appState);
    }

    @Override
    void clearItems() {
        // Called only after the user confirms the clear-all dialog; the adapter is emptied right
        // after, so the list empties without a reload.
        favoritesStore.clear();
    }

    @Override
    void removeItem(int id) {
        // The row's _id is passed straight to the store's remove.
        favoritesStore.remove(id);
    }

}
