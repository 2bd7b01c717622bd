package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ListView;

import com.funny.prank.videos.R;
import com.quanotor.featured.FeaturedVideoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
    }

    @Test
    public void homeShowsTheHomeData() throws Exception {
        HomeScreenActivity home = TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        FeaturedVideoListFragment featured = (FeaturedVideoListFragment)
                home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FEATURED");
        assertNotNull(featured);

        ViewPager pager = featured.getView().findViewById(R.id.vpPager);
        assertEquals(4, pager.getAdapter().getCount());
        RecyclerView tags = featured.getView().findViewById(R.id.tags_view);
        assertEquals(2, tags.getAdapter().getItemCount());
        RecyclerView categories = featured.getView().findViewById(R.id.cats_view);
        assertEquals(2, categories.getAdapter().getItemCount());
        ListView list = featured.getListView();
        assertEquals(1 + 2, list.getAdapter().getCount());

        Menu drawer = ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        Menu categoryMenu = drawer.getItem(drawer.size() - 1).getSubMenu();
        assertEquals(5, categoryMenu.size());
        assertEquals("Scare Pranks", categoryMenu.getItem(0).getTitle().toString());
        assertEquals("View all", categoryMenu.getItem(4).getTitle().toString());
        assertTrue(home.getSupportFragmentManager().getBackStackEntryCount() == 1);
    }
}
