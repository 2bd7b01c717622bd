/*
 * Robolectric tests of the home screen's browsing paths. Before each test the app is reset, videos
 * are seeded and a home screen is opened with ACTION_MAIN; the tests then drive it by clicks,
 * drawer actions, direct onCategorySelected or onTagSelected calls and touch events, idling the
 * main looper after each step so loads and fragment transactions finish before the checks.
 * Fragments are found by tag and must be visible, and list contents are compared by video title.
 * They cover view-all categories, a page arriving while paused, image-loader sharing, drawer
 * items, paging on scroll, a data-server fault with retry, tags and the featured pager.
 */
package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.backendless.persistence.DataStore;
import com.funny.prank.videos.R;
import com.quanotor.data.IVideo;
import com.quanotor.featured.CategoryFragment;
import com.quanotor.featured.CategoryVideoListFragment;
import com.quanotor.featured.TagVideoListFragment;
import com.quanotor.featured.VideoListFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Categories, tags and the featured pager. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        TestSupport.seedVideos();
        home = TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Fails with the tag's name when the fragment is missing or not visible; otherwise returns it
     * for further checks.
     */
    private Fragment shown(String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " is shown", fragment != null && fragment.isVisible());
        return fragment;
    }

    /**
     * Casts every item to IVideo, so an adapter holding header rows would throw
     * ClassCastException.
     */
    static List<String> titles(ListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((IVideo) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    private View featuredView(int id) {
        return home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FEATURED").getView().findViewById(id);
    }

    /**
     * The click goes to the row's tag_image view, not the row itself; a position that is not laid
     * out gives a null holder and a NullPointerException here.
     */
    private static void tapItem(RecyclerView row, int position) {
        row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tag_image).performClick();
        TestSupport.idle();
    }

    @Test
    public void viewAllShowsEveryCategoryAndACategoryShowsItsVideos() {
        featuredView(R.id.view_all_cat).performClick();
        TestSupport.idle();
        CategoryFragment categories = (CategoryFragment) shown("FRAGMENT_CATEGORY");
        RecyclerView grid = categories.getView().findViewById(android.R.id.list);
        // Five categories are expected in the grid.
        assertEquals(5, grid.getAdapter().getItemCount());

        // Position 1 is the second category; its list must hold three videos, two of them checked
        // by title.
        tapItem(grid, 1);
        CategoryVideoListFragment list = (CategoryVideoListFragment) shown("FRAGMENT_CATEGORY_LIST");
        assertEquals(3, list.getListAdapter().getCount());
        assertTrue(titles(list.getListAdapter()).contains("Invisible coffee cup"));
        assertTrue(titles(list.getListAdapter()).contains("Exploding cake surprise"));
    }

    @Test
    public void aPageThatArrivesWhileHomeIsPausedIsShown() {
        // A second home activity built from the same intent replaces the field, so this test holds
        // the controller and can drive pause and resume.
        ActivityController<HomeScreenActivity> controller =
                Robolectric.buildActivity(HomeScreenActivity.class, home.getIntent()).setup();
        home = controller.get();
        TestSupport.idle();
        home.onCategorySelected(1, "Scare Pranks");
        // Running the transaction now attaches the list fragment, so its load starts before the
        // pause.
        home.getSupportFragmentManager().executePendingTransactions();
        controller.pause();
        // Idling while paused lets the page arrive during the pause; after resume the three rows
        // must show and the list view must be VISIBLE.
        TestSupport.idle();
        controller.resume();
        VideoListFragment2 list = (VideoListFragment2) shown("FRAGMENT_CATEGORY_LIST");
        assertEquals(3, list.getListAdapter().getCount());
        assertEquals(View.VISIBLE, list.getListView().getVisibility());
    }

    @Test
    public void largeRowsShareOneImageLoader() {
        ListView list = ((ListFragment) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FEATURED")).getListView();
        // Counts threads named Picasso-Dispatcher before and after building the view at position 1
        // three times with no convertView; equal counts mean no new loader was made for each row.
        int loaders = picassoDispatchers();
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(1, null, list);
        }
        assertEquals(loaders, picassoDispatchers());
    }

    private static int picassoDispatchers() {
        int dispatchers = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            dispatchers += "Picasso-Dispatcher".equals(thread.getName()) ? 1 : 0;
        }
        return dispatchers;
    }

    @Test
    public void drawerCategoryItemsOpenTheirListOrAllCategories() {
        android.view.Menu drawer = ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Drawer item 3 must open the "Public Pranks" category list, and item 500 the full
        // category grid.
        drawer.performIdentifierAction(3, 0);
        TestSupport.idle();
        assertEquals("Public Pranks", shown("FRAGMENT_CATEGORY_LIST").getArguments().getString("cat_name"));
        drawer.performIdentifierAction(500, 0);
        TestSupport.idle();
        shown("FRAGMENT_CATEGORY");
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPage() {
        // Category 4 gets more videos than fit on one page, so the first load shows PAGE_SIZE
        // rows.
        TestSupport.saveMoreThanAPage(4);
        home.onCategorySelected(4, "Kids Pranks");
        TestSupport.idle();
        VideoListFragment2 list = (VideoListFragment2) shown("FRAGMENT_CATEGORY_LIST");
        assertEquals(AppConstants.PAGE_SIZE, list.getListAdapter().getCount());

        // With first visible row 2 and 7 rows visible, rows up to index 8 of 10 are on screen;
        // this must trigger the next page, making PAGE_SIZE + 2 = 12 rows, the one at index 11
        // titled "Kid prank 1".
        list.onScroll(list.getListView(), 2, 7, AppConstants.PAGE_SIZE);
        TestSupport.idle();
        assertEquals(AppConstants.PAGE_SIZE + 2, list.getListAdapter().getCount());
        assertEquals("Kid prank 1", titles(list.getListAdapter()).get(AppConstants.PAGE_SIZE + 1));
    }

    @Test
    public void aDataServerFaultShowsServerBusyAndATapAsksAgain() throws Exception {
        // Closes the JDBC connection held in DataStore's private static field, so the next
        // category query fails.
        Field connection = DataStore.class.getDeclaredField("connection");
        connection.setAccessible(true);
        ((Connection) connection.get(null)).close();
        home.onCategorySelected(1, "Scare Pranks");
        TestSupport.idle();
        VideoListFragment2 list = (VideoListFragment2) shown("FRAGMENT_CATEGORY_LIST");
        TextView error = list.getView().findViewById(R.id.error_txt);
        assertEquals(home.getString(R.string.server_busy), error.getText().toString());
        assertEquals(View.VISIBLE, list.getView().findViewById(android.R.id.empty).getVisibility());

        // The connection is reopened and the videos seeded again before the tap on the error text
        // asks for the page once more.
        DataStore.open();
        TestSupport.seedVideos();
        error.performClick();
        TestSupport.idle();
        assertEquals(3, list.getListAdapter().getCount());
    }

    @Test
    public void aTagShowsTheVideosItMatches() {
        // The first tag in the featured tags row must list two videos, "Haunted mirror" among
        // them.
        tapItem((RecyclerView) featuredView(R.id.tags_view), 0);
        TagVideoListFragment tag = (TagVideoListFragment) shown("FRAGMENT_TAG");
        assertEquals(2, tag.getListAdapter().getCount());
        assertTrue(titles(tag.getListAdapter()).contains("Haunted mirror"));

        // Going back to the featured screen first; a tag that matches nothing must show
        // no_videos_found.
        home.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.idle();
        home.onTagSelected("bananas");
        TestSupport.idle();
        TextView error = shown("FRAGMENT_TAG").getView().findViewById(R.id.error_txt);
        assertEquals(home.getString(R.string.no_videos_found), error.getText().toString());
    }

    /**
     * Selects the page without animation, then sends a down and an up at the same point 50 ms
     * apart, which the pager takes as a tap; idling 500 ms lets the click and any fragment
     * transaction run.
     */
    private void tapPager(ViewPager pager, int item) {
        pager.setCurrentItem(item, false);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aTapOnTheFeaturedPagerOpensTheItemByItsType() {
        ViewPager pager = (ViewPager) featuredView(R.id.vpPager);
        tapPager(pager, 0);
        // getNextStartedActivity removes the intent it returns, so the next call sees only later
        // starts.
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("yt-ghost-lift", player.getStringExtra("id"));

        tapPager(pager, 1);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://pranks.example/news", page.getDataString());

        // Page 2 opens category 2's list and page 3 the tag "cake", each checked through the shown
        // fragment's arguments.
        tapPager(pager, 2);
        assertEquals(2, shown("FRAGMENT_CATEGORY_LIST").getArguments().getInt("id"));

        tapPager(pager, 3);
        assertEquals("cake", shown("FRAGMENT_TAG").getArguments().getString("tagname"));
    }
}
