/*
 * Shows the category list in a RecyclerView, either as one column or as a grid, with an optional
 * banner ad. onCreate reads the column count and fetches the shared AppState and the analytics
 * tracker. onCreateView loads or hides the ad according to the settings, picks the layout manager
 * and shows the progress view. onResume then builds a CategoryAdapter from the home data and
 * switches to the list. The ContentListener passed through setListener is used from onCreate
 * onward, both for the title and by the adapter.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funny.prank.videos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.quanotor.AnalyticsHelper;
import com.quanotor.AppState;
import com.quanotor.ContentListener;
import com.quanotor.Refreshable;
import com.quanotor.adapters.CategoryAdapter;
import com.quanotor.data.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements
        View.OnClickListener, Refreshable {

    protected List<Category> categories;
    private ContentListener listener;

    private View emptyView;

    private TextView errorText;

    private View progressView;

    AppState appManager;
    RecyclerView categoryList;
    private AdView adView;
    private Tracker tracker;
    private RelativeLayout adContainer;
    /**
     * Number of grid columns: 3 unless the arguments override it, and 1 or less switches to a
     * plain vertical list.
     */
    private int columns = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories = new ArrayList<Category>();
        if (getArguments() != null) {
            // A missing "CAT_ID" key reads as 0 from Bundle.getInt, which onCreateView treats as a
            // single column; arguments holding CAT_ID 2 give a two-column grid.
            columns = getArguments().getInt("CAT_ID");
        }

        appManager = AppState.getInstance(getActivity());
        // listener is read here with no null check, so setListener must be called before the
        // fragment's onCreate runs.
        listener.onSearchQuery(getString(R.string.categories));
        tracker = AnalyticsHelper.getTracker(getActivity());
        if (tracker != null)
            AnalyticsHelper.sendScreenView(tracker, "Category Fragment");

    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        adView = view.findViewById(R.id.adView_category_screen);
        adContainer = view.findViewById(R.id.adViewContainer);
        // Ads load only when settings exist and allow them; if no settings are loaded yet, the
        // whole ad container is hidden.
        if (appManager.getSettings() != null && appManager.getSettings().Show_ads)
            loadAd();
        else
            adContainer.setVisibility(View.GONE);
        emptyView = view.findViewById(android.R.id.empty);
        progressView = view.findViewById(android.R.id.progress);
        errorText = view.findViewById(R.id.error_txt);
        categoryList = view.findViewById(android.R.id.list);
        // Example: columns 1 gives a LinearLayoutManager, and columns 3 gives a GridLayoutManager
        // with three spans.
        if (columns <= 1)
            categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        else {
            categoryList.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        }
        // The progress view stays visible until onResume sets the adapter and switches to the
        // list.
        showState(android.R.id.progress);


        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the categories title is pushed
        // again each time the fragment becomes visible.
        if (!hidden) {
            listener.onSearchQuery(getString(R.string.categories));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built on every resume from the current home data, so categories loaded
        // since the last resume appear without a refresh call.
        categoryList.setAdapter(new CategoryAdapter(getActivity(), appManager.getHomeJson().getmCategoryList(), listener));
        showState(android.R.id.list);


    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh(Bundle config) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_txt:
                showState(android.R.id.progress);
                break;

            default:
                break;
        }
    }

    /**
     * Makes exactly one of list, empty view and progress view visible; an id that matches none of
     * the three hides all of them.
     */
    void showState(int id) {
        categoryList.setVisibility(id == android.R.id.list ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(id == android.R.id.empty ? View.VISIBLE : View.GONE);
        progressView.setVisibility(id == android.R.id.progress ? View.VISIBLE : View.GONE);
    }

}
