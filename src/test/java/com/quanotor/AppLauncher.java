/*
 * Runs the app under Robolectric as a launch from the launcher would: resets app state, starts a
 * ContentServer serving stubs/content, points AppConstants.contentServer at it through the system
 * property, seeds videos and goes from SplashActivity to the home screen. After letting the main
 * looper run three seconds so the content server's answer can land, it prints the home data
 * version, the featured pager items, tags, featured categories, featured videos and the drawer
 * menu, then opens category 1 and prints its videos. The server is stopped in finally even when a
 * step throws.
 */
package com.quanotor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListAdapter;

import com.example.contentserver.ContentServer;
import com.funny.prank.videos.R;
import com.quanotor.adapters.FeaturedPagerAdapter;
import com.quanotor.data.IVideo;
import com.quanotor.featured.VideoListFragment;
import com.quanotor.featured.VideoListFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README): runs the app as its host does, on the stand-ins of stubs/, and
 * prints what the home screen shows once the content server's refresh has landed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestSupport.resetApp();
        ContentServer server = new ContentServer(new File("stubs/content"));
        // Set before the splash starts; contentServer reads the property on each call, so every
        // later download goes to this server.
        System.setProperty("quanotor.content_server", server.getAddress());
        TestSupport.seedVideos();
        try {
            HomeScreenActivity home = TestSupport.followToHome(
                    Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
            // idleFor moves the main looper's clock three seconds ahead and runs the tasks due in
            // that span; printing earlier would show only the data loaded at splash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("Content server stand-in: " + server.getAddress()
                    + ", home data version " + AppState.getInstance(home).getHomeVersion());

            VideoListFragment featured = (VideoListFragment) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FEATURED");
            // The pager lives in the featured fragment's view, so that view must already be
            // created here.
            FeaturedPagerAdapter pager = (FeaturedPagerAdapter) ((ViewPager) featured.getView().findViewById(R.id.vpPager)).getAdapter();
            System.out.println("Featured pager:");
            for (int i = 0; i < pager.getCount(); i++) {
                System.out.println("  type " + pager.getFeaturedContent(i).getType() + ": " + pager.getFeaturedContent(i).getName());
            }
            System.out.println("Tags: " + names(AppState.getInstance(home).getHomeJson().getmFeaturedTags()));
            System.out.println("Featured categories: " + names(AppState.getInstance(home).getHomeJson().getmFeaturedCategories()));
            printVideos("Featured videos:", featured.getListView().getAdapter());
            System.out.println("Drawer:");
            printMenu(((NavigationView) home.findViewById(R.id.nav_view)).getMenu(), "  ");

            // Idling after the selection lets the page load and the fragment transaction run
            // before the fragment is looked up by its tag.
            home.onCategorySelected(1, "Scare Pranks");
            TestSupport.idle();
            VideoListFragment2 category = (VideoListFragment2) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CATEGORY_LIST");
            printVideos("Category \"Scare Pranks\" from the data-server stand-in:", category.getListAdapter());
        } finally {
            server.stop();
        }
    }

    /**
     * Reflection is used because tags and categories have different classes; an item with no
     * public getName throws NoSuchMethodException. Names join with commas, so items named A and B
     * give "A, B", and an empty list gives "".
     */
    private static String names(java.util.List<?> items) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            text.append(text.length() == 0 ? "" : ", ").append(item.getClass().getMethod("getName").invoke(item));
        }
        return text.toString();
    }

    private static void printVideos(String heading, ListAdapter adapter) {
        System.out.println(heading);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows that are not videos, such as headers, are skipped.
            if (adapter.getItem(i) instanceof IVideo) {
                IVideo video = (IVideo) adapter.getItem(i);
                System.out.println("  " + video.getTitle() + " (" + video.getDuration() + ")");
            }
        }
    }

    /**
     * Recurses into submenus, each level indented two more spaces.
     */
    private static void printMenu(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            System.out.println(indent + item.getTitle());
            if (item.hasSubMenu()) {
                printMenu(item.getSubMenu(), indent + "  ");
            }
        }
    }
}
