/*
 * Base list of featured videos built from the shared home data. onCreate takes the host activity
 * as the ContentListener, copies the featured videos into a list and builds the adapter.
 * onCreateView inflates the default layout or a given one and loads or hides the ad, and
 * onViewCreated attaches the adapter. Subclasses set itemLayout, title, listLayout or adsEnabled
 * before the matching parent call to change the rows, title, layout or ads. The host gets the
 * title on resume and whenever the fragment is shown again, and refresh rebuilds the list from the
 * latest home data.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funny.prank.videos.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quanotor.AppState;
import com.quanotor.ContentListener;
import com.quanotor.OnItemDeleteListener;
import com.quanotor.Refreshable;
import com.quanotor.adapters.VideoListAdapter;
import com.quanotor.data.AllVideos;
import com.quanotor.data.IVideo;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends ListFragment implements
        View.OnClickListener, AbsListView.OnScrollListener, Refreshable, OnItemDeleteListener {


    protected List<IVideo> videos;
    public VideoListAdapter adapter;
    protected boolean initialized = false;

    protected ContentListener listener;

    protected View rootView;

    protected String title;

    private View emptyView;

    private TextView errorText;

    private View progressView;

    ViewGroup headerView;
    private AdView adView;
    private RelativeLayout adContainer;

    protected int itemLayout = R.layout.video_list_item_small;
    public boolean adsEnabled = true;
    /**
     * -1 means video_list_layout is used. Any other value is inflated instead and must provide the
     * same empty, progress, error and ad ids that onCreateView looks up.
     */
    protected int listLayout = -1;
    AppState appManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement ContentListener, or this cast throws
        // ClassCastException.
        listener = (ContentListener) getActivity();
        appManager = AppState.getInstance(getActivity());
        // The adapter is built here so that it already exists when onViewCreated passes it to setListAdapter.
        loadVideos();

    }


    private void loadVideos() {
        initialized = true;
        videos = new ArrayList<IVideo>();
        // Entries are copied into a new list, so videos added to the home data later do not appear
        // until refresh.
        for (AllVideos video : appManager.getHomeJson().getmFeaturedVideos()) {
            videos.add(video);
        }
        adapter = new VideoListAdapter(getActivity(), videos, itemLayout, this);
        if (listener != null)
            listener.onSearchQuery(title);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listLayout == -1)
            rootView = inflater.inflate(R.layout.video_list_layout, container, false);
        else rootView = inflater.inflate(listLayout, container, false);
        emptyView = rootView.findViewById(android.R.id.empty);
        progressView = rootView.findViewById(android.R.id.progress);
        errorText = rootView.findViewById(R.id.error_txt);
        adView = rootView.findViewById(R.id.adView_homescreen);
        adContainer = rootView.findViewById(R.id.adViewContainer);
        // Ads need settings to be present, Show_ads to be on and adsEnabled for this fragment;
        // otherwise the container is hidden and no request is made.
        if (appManager.getSettings() != null && appManager.getSettings().Show_ads && adsEnabled)
            loadAd();
        else
            adContainer.setVisibility(View.GONE);
        // Hook for subclasses, called after the shared views are found and before the root view is
        // returned.
        onViewInflated();
        return rootView;
    }

    void onViewInflated() {

    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setVerticalFadingEdgeEnabled(false);
        showState(android.R.id.list);
        // The list is shown at once, with no progress phase, because the data is already in
        // memory.
        setListAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setOnScrollListener(VideoListFragment.this);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // header rows come before the videos in the list
        int videoIndex = position - getListView().getHeaderViewsCount();
        // Example: with one header, a tap at position 3 opens videos.get(2).
        listener.onVideoSelected(videos.get(videoIndex));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("VideoListFragment", "onHiddenChanged " + hidden);
        // Showing a hidden fragment does not call onResume, so the title is pushed here as well.
        if (!hidden) {
            listener.onSearchQuery(title);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null)
            listener.onSearchQuery(title);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh(Bundle config) {
        // videos is replaced and the same list is handed to the adapter, so onListItemClick and
        // the adapter index the same items.
        videos = new ArrayList<IVideo>();
        for (AllVideos video : appManager.getHomeJson().getmFeaturedVideos()) {
            videos.add(video);
        }
        adapter.setVideos(videos);
    }

    @Override
    public void onItemDelete(int id) {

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
     * Makes exactly one of list, empty and progress visible; the error text is not touched.
     */
    void showState(int id) {
        getListView().setVisibility(id == android.R.id.list ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(id == android.R.id.empty ? View.VISIBLE : View.GONE);
        progressView.setVisibility(id == android.R.id.progress ? View.VISIBLE : View.GONE);
    }
}
