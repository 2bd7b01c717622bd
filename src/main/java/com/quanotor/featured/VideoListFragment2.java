/*
 * Shows a paged list of IVideo items fed by an AbstractListProvider, with an optional banner ad.
 * The fragment registers itself as the provider's listener, asks for the first page in
 * onCreateView, and appends each page that arrives in onSuccess. Scrolling near the end asks for
 * the next page, and the loading flag keeps scrolling from sending a second request while one is
 * pending. showState switches between the progress, list and empty views, and a failure before any
 * item has arrived shows an error that retries when tapped. listProvider must be set before the
 * views are created.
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
import com.quanotor.data.IVideo;
import com.quanotor.providers.AbstractListProvider;
import com.quanotor.providers.IListProviderListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment2 extends ListFragment implements View.OnClickListener, AbsListView.OnScrollListener, Refreshable, OnItemDeleteListener,IListProviderListener<IVideo>{

    protected List<IVideo> videos;
    public VideoListAdapter adapter;
    protected View rootView;
    protected ContentListener host;
    
    private View emptyView;
    private TextView errorText;
    private View progressView;

    /**
     * True from initAdapter or a next-page request until onSuccess or onFailure arrives;
     * shouldLoadNextPage returns false while it is set.
     */
    protected boolean loading = false;
    /**
     * initAdapter reads this in onCreate, so a change must come before onCreate to affect the
     * rows.
     */
    protected int itemLayout = R.layout.video_list_item_small;

    protected AbstractListProvider listProvider;
    protected String category;

    AppState appState;
    /**
     * -1 means video_list_layout is inflated; any other value is inflated as the root layout
     * instead.
     */
    protected int customLayout = -1;

    private AdView adView;
    private RelativeLayout adContainer;

    public boolean showAds = true;


    ViewGroup headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException if the hosting activity does not implement ContentListener.
        host = (ContentListener) getActivity();
        appState = AppState.getInstance(getActivity());
        initAdapter();

    }

    private void initAdapter(){
        loading = true;
        // This list is shared with the adapter, so appending to videos and then calling
        // notifyDataSetChanged updates the rows.
        videos = new ArrayList<>();
        adapter = new VideoListAdapter(getActivity(), videos, itemLayout, this);
        if(host!=null)host.onSearchQuery(category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(customLayout == -1){
            rootView = inflater.inflate(R.layout.video_list_layout, container, false);
        }else{
            rootView = inflater.inflate(customLayout, container, false);
        }
        emptyView = rootView.findViewById(android.R.id.empty);
        progressView = rootView.findViewById(android.R.id.progress);
        errorText = rootView.findViewById(R.id.error_txt);

        adView = rootView.findViewById(R.id.adView_homescreen);
        adContainer = rootView.findViewById(R.id.adViewContainer);

        // The ad loads only when settings exist, Show_ads is on and showAds is true; otherwise the
        // whole ad container is hidden.
        if(appState.getSettings()!=null && appState.getSettings().Show_ads && showAds){
            loadAd();
        }else{
            adContainer.setVisibility(View.GONE);
        }

        // The first page is requested only after the empty, progress and error views are found,
        // because onSuccess and onFailure use them.
        loadVideos();
        return rootView;
    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    void loadVideos(){
        listProvider.setListener(this);
        listProvider.getList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setVerticalFadingEdgeEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setOnScrollListener(this);
        showState(android.R.id.progress);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows count in position but not in videos: with one header, position 3 maps to
        // videos index 2.
        int videoIndex = position - getListView().getHeaderViewsCount();
        host.onVideoSelected(videos.get(videoIndex));
    }

    @Override
    public void onDestroyView() {
        // A page that arrives after this has no views to show it in.
        listProvider.removeListener(this);
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Both checks must pass: this fragment judges that the user is near the end, and the
        // provider confirms there are more items beyond totalItemCount.
        if (shouldLoadNextPage(firstVisibleItem, visibleItemCount, totalItemCount) && listProvider.isNextPageThere(totalItemCount)) {
            // Set before the request so that further scroll events don't ask again until the page
            // arrives.
            loading = true;
            listProvider.getNextPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("VideoListFragment","onHiddenChanged "+hidden);
        if(!hidden)host.onSearchQuery(category);
        super.onHiddenChanged(hidden);
    }

    void appendVideos(List<IVideo> page){
        if(getListAdapter() == null){
            Log.d("VideoListFragment", "setListAdapter");
            setListAdapter(adapter);
        }
        // "No videos" shows only when nothing was loaded before and this page is empty; an empty
        // later page takes the else branch, adds nothing and keeps the list visible.
        if(adapter.getCount() == 0 && page.size() == 0)showNoVideos();
        else {
            videos.addAll(page);
            showState(android.R.id.list);
            adapter.notifyDataSetChanged();
        }
    }

    // True when no page is loading and fewer than a third of the items remain below the visible ones
    private boolean shouldLoadNextPage(int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // With 30 items and 10 visible from item 12, 30 - 22 = 8 is below 30/3 = 10, so a page is
        // requested; from item 5 the remainder is 15, so nothing happens.
        return !loading && totalItemCount!= 0 && totalItemCount - (visibleItemCount + firstVisibleItem) < totalItemCount/3;
    }


    @Override
    public void onSuccess(List<IVideo> videos) {
        loading = false;
        Log.d("VideoListFragment", "onSuccess ");
        appendVideos(videos);
    }

    @Override
    public void onFailure(String error, String errorCode) {
        Log.d("VideoListFragment", "onFailure ");
        loading = false;
        if(getListAdapter() == null){
            Log.d("VideoListFragment", "setListAdapter");
            setListAdapter(adapter);
        }
        // Once some items are shown, a failed next page leaves them in place and only clears
        // loading.
        if(adapter.getCount() == 0)showServerError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the listener again, so a page asked for before the pause is shown.
        if(listProvider != null)listProvider.setListener(this);
        if(host != null)host.onSearchQuery(category);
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
    public void refresh(Bundle b) {
        // Clearing the list adapter lets appendVideos attach the new adapter that initAdapter
        // builds below.
        setListAdapter(null);
        loadVideos();
        showState(android.R.id.progress);
        initAdapter();
    }

    void showServerError(){
        errorText.setText(getString(R.string.server_busy));
        showState(android.R.id.empty);
        // The error text becomes a retry button, handled in onClick.
        errorText.setOnClickListener(this);

    }

    void showNoVideos(){
        errorText.setText(getString(R.string.no_videos_found));
        showState(android.R.id.empty);

    }

    @Override
    public void onItemDelete(int id) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.error_txt:
                // The retry asks for the first page, not the next one, and shows progress until
                // the answer arrives.
                listProvider.getList();
                showState(android.R.id.progress);
                break;

        }
    }

    // Shows only the view (list, empty or progress) whose id matches the given state
    void showState(int state){
        getListView().setVisibility(state == android.R.id.list ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == android.R.id.empty ? View.VISIBLE : View.GONE);
        progressView.setVisibility(state == android.R.id.progress ? View.VISIBLE : View.GONE);
    }


}
