/*
 * Home screen list. Above the featured videos it adds a header holding a swipeable pager of
 * featured items, a horizontal row of tags and a horizontal row of categories, all fed from the
 * shared home data. The pager advances on its own through a Timer whose task posts each page
 * change to a Handler. The timer is stopped on pause, stop, hide and fling, and restarted on
 * resume after a pause, on show and after a fling. A confirmed single tap opens the current page
 * through the ContentListener, and refresh pushes new home data into the three header adapters
 * before the parent reloads the videos.
 */
package com.quanotor.featured;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.funny.prank.videos.R;
import com.quanotor.adapters.CategoryAdapter;
import com.quanotor.adapters.FeaturedPagerAdapter;
import com.quanotor.adapters.TagAdapter;

import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class FeaturedVideoListFragment extends VideoListFragment implements AbsListView.OnScrollListener {

    RecyclerView tagsView;
    RecyclerView categoriesView;
    /**
     * timer and slideTask are either both null or both set; startAutoScroll and stopAutoScroll
     * keep them paired.
     */
    Timer timer;
    private FeaturedPagerAdapter featuredAdapter;
    private CategoryAdapter categoriesAdapter;
    private ViewPager pager = null;
    private TagAdapter tagsAdapter;
    final Handler handler = new Handler();
    TimerTask slideTask = null;
    /**
     * Set by onPause so that onResume can tell a return from the first resume. The first resume
     * skips the restart, because setupPager already started the timer.
     */
    private boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // title and itemLayout are set before super.onCreate because the parent's onCreate builds
        // the adapter with itemLayout and pushes title to the host.
        title = getString(R.string.app_name);
        itemLayout = R.layout.video_list_item;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The header is added before super.onViewCreated hands the adapter to setListAdapter. setupViews also
        // needs headerView to be set.
        headerView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.header_list_layout, getListView(), false);
        getListView().addHeaderView(headerView);
        setupViews();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews() {
        headerView.findViewById(R.id.view_all_cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view-all link calls onRefresh on the ContentListener, which is the host
                // activity.
                listener.onRefresh();
            }
        });
        setupPager();
        setupTags();
        setupCategories();
    }

    void setupPager() {
        pager = headerView.findViewById(R.id.vpPager);
        CircleIndicator indicator = headerView.findViewById(R.id.circle_indicator);
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        params.width = width;
        // Keeps a 16:9 box at the full screen width. The integer division runs first, so a 1080 px
        // width gives 1080 / 16 = 67, and 67 × 9 = 603 px rather than 607.
        params.height = width / 16 * 9;
        final android.support.v4.view.GestureDetectorCompat detector = new android.support.v4.view.GestureDetectorCompat(
                getActivity(), new PagerGestureListener());
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false lets the pager still handle the touch for swiping; the detector
                // only watches the events.
                return false;
            }
        });
        featuredAdapter = new FeaturedPagerAdapter(
                getActivity().getSupportFragmentManager(), appManager.getHomeJson().getmFeaturedContent());

        pager.setAdapter(featuredAdapter);
        indicator.setViewPager(pager);
        pager.setCurrentItem(0);

        // Starts only if the adapter already has featured items.
        startAutoScroll();
    }

    void setupTags() {
        tagsView = headerView.findViewById(R.id.tags_view);
        tagsView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagsView.setItemAnimator(new DefaultItemAnimator());
        tagsAdapter = new TagAdapter(getActivity(), appManager.getHomeJson().getmFeaturedTags(), listener);
        tagsView.setAdapter(tagsAdapter);
    }

    void setupCategories() {
        categoriesView = headerView.findViewById(R.id.cats_view);
        categoriesView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoriesView.setItemAnimator(new DefaultItemAnimator());
        categoriesAdapter = new CategoryAdapter(getActivity(), appManager.getHomeJson().getmFeaturedCategories(), listener);
        categoriesView.setAdapter(categoriesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            Log.d("FVL", "onResume ");
            listener.onSearchQuery(title);
            paused = false;
            startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        stopAutoScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("FVL", "onHiddenChanged " + hidden);
        super.onHiddenChanged(hidden);
        // A hidden fragment keeps running, so the slides are stopped explicitly while it is
        // hidden.
        if (hidden) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    @Override
    public void refresh(Bundle config) {
        // Assumes setupViews has already run, because that is where all three header adapters are
        // created.
        tagsAdapter.setTags(appManager.getHomeJson().getmFeaturedTags());
        categoriesAdapter.setCategories(appManager.getHomeJson().getmFeaturedCategories());
        featuredAdapter.setItems(appManager.getHomeJson().getmFeaturedContent());
        super.refresh(config);
    }


    class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int pos = pager.getCurrentItem();
            // onSingleTapConfirmed fires only when no second tap follows, so a double tap opens
            // nothing.
            listener.onFeaturedSelected(featuredAdapter.getFeaturedContent(pos));
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // restart the slide timer after a manual swipe
            stopAutoScroll();
            startAutoScroll();
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    public void startAutoScroll() {
        // Nothing is scheduled when featuredAdapter is null or its getCount() is 0.
        if (featuredAdapter == null || featuredAdapter.getCount() == 0) {
            return;
        }
        // A task and its timer are made only when slideTask is null, so repeated starts do not
        // stack slides or timers.
        if (slideTask == null) {
            timer = new Timer();
            slideTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pager != null) {
                                // Wraps around. Example: with getCount() of 4, item 3 goes to 0.
                                if ((pager.getAdapter().getCount()) == (pager
                                        .getCurrentItem() + 1)) {
                                    pager.setCurrentItem(0);
                                } else
                                    pager.setCurrentItem(pager
                                            .getCurrentItem() + 1);
                            }
                            Log.d("TIMER", "TimerTask run");
                        }
                    });
                }
            };
            // First slide after 10 s, then one every 12 s. The task runs on the Timer's own
            // thread, so it only posts the page change to the handler, which belongs to the thread
            // that created the fragment.
            timer.scheduleAtFixedRate(slideTask, 10000, 12000);
        }
    }

    public void stopAutoScroll() {
        if (timer == null || slideTask == null)
            return;
        Log.d("TIMER", "timer canceled");
        // A cancelled Timer cannot be scheduled again, so both references are cleared and the next
        // start builds a new Timer and task.
        timer.cancel();
        slideTask.cancel();
        slideTask = null;
        timer = null;
    }

    @Override
    public void onStop() {
        stopAutoScroll();
        super.onStop();
    }

}
