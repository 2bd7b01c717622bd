/*
 * Robolectric tests that drive the app from SplashActivity to HomeScreenActivity and check the
 * home screen, the rate dialog, refresh from a content server, push notification routing and the
 * YouTube availability check. setUp resets the app's singletons so each test starts from the same
 * state. startHome seeds the home JSON cache before the splash starts. refreshFrom instead writes
 * a version answer and a home JSON to a temporary folder and serves them on loopback. It then lets
 * the main looper run three simulated seconds so the refresh can deliver its result.
 */
package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.example.contentserver.ContentServer;
import com.funny.prank.videos.R;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.quanotor.featured.CategoryVideoListFragment;
import com.quanotor.featured.FeaturedFragment;
import com.quanotor.featured.FeaturedVideoListFragment;
import com.quanotor.storage.HomeJsonCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Consumer;

/** Start, home refresh, push notification, YouTube service check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Gives each refreshFrom call a fresh folder, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps static fields across tests. resetApp clears the singletons, runs
        // AsyncTasks inline, marks YouTube available and points the content server setting at a
        // port that answers nothing.
        TestSupport.resetApp();
    }

    /**
     * Finds the fragment by its tag; the cast fails if another fragment type holds that tag.
     */
    private static FeaturedVideoListFragment featured(HomeScreenActivity home) {
        return (FeaturedVideoListFragment) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FEATURED");
    }

    @Test
    public void homeShowsTheHomeData() throws Exception {
        HomeScreenActivity home = TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        FeaturedVideoListFragment featured = featured(home);
        // These counts come from stubs/content/homejson_prank, which startSplash writes to the
        // cache: four pager pages, two tags and two categories.
        assertEquals(4, ((ViewPager) featured.getView().findViewById(R.id.vpPager)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) featured.getView().findViewById(R.id.tags_view)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) featured.getView().findViewById(R.id.cats_view)).getAdapter().getItemCount());
        // The list adapter counts a header row in addition to its items.
        assertEquals("header and two featured videos", 3, featured.getListView().getAdapter().getCount());

        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The category submenu is expected to be the drawer's last item.
        Menu categoryMenu = drawer.getItem(drawer.size() - 1).getSubMenu();
        assertEquals("four of five categories, then view all", 5, categoryMenu.size());
        assertEquals("Scare Pranks", categoryMenu.getItem(0).getTitle().toString());
        assertEquals("View all", categoryMenu.getItem(4).getTitle().toString());
        // The launch counter starts empty after reset, so the first launch shows no dialog.
        assertNull("no rate dialog on the first launch", ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyFifteenthLaunchShowsTheRateDialog() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("rateus", 0).edit().putLong("launch_count", 14).commit();
        TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("rateus", 0).getLong("launch_count", -1));
    }

    /**
     * Set by refreshFrom and used by serve, so a beforeRefresh step can change the server's
     * answers while the server is still running.
     */
    private File content;

    private void serve(String version, String homeJson) throws Exception {
        // The file names are the request paths the app uses: GET /getjsonversion_prank returns the
        // version, and GET /homejson_prank returns the home data.
        Files.write(new File(content, "getjsonversion_prank").toPath(), version.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(content, "homejson_prank").toPath(), homeJson.getBytes(StandardCharsets.UTF_8));
    }

    private HomeScreenActivity refreshFrom(String version, String homeJson) throws Exception {
        // Runs no extra step and returns the home activity itself.
        return refreshFrom(version, homeJson, home -> { }).get();
    }

    /** Starts the app on a content server with these answers; beforeRefresh runs first on home. */
    private ActivityController<HomeScreenActivity> refreshFrom(String version, String homeJson,
            Consumer<ActivityController<HomeScreenActivity>> beforeRefresh) throws Exception {
        content = folder.newFolder();
        serve(version, homeJson);
        ContentServer server = new ContentServer(content);
        // Replaces the unreachable address that resetApp set, so this start reaches the loopback
        // server.
        System.setProperty("quanotor.content_server", server.getAddress());
        try {
            ActivityController<HomeScreenActivity> home = TestSupport.homeController(
                    Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
            // Runs before the three-second idle, so the step can change the lifecycle or the
            // served files before the pending refresh finishes.
            beforeRefresh.accept(home);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return home;
        } finally {
            // Stopping in finally frees the port even when the step throws. Requests made after
            // return find no server.
            server.stop();
        }
    }

    @Test
    public void refreshDownloadsANewerHomeJson() throws Exception {
        String homeJson = TestSupport.stubFile("content/homejson_prank");
        HomeScreenActivity home = refreshFrom("{\"version\": 2}", homeJson);
        assertEquals(2, AppState.getInstance(home).getHomeVersion());
        assertEquals(homeJson, new HomeJsonCache(home).load());
        assertEquals(3, featured(home).getListView().getAdapter().getCount());
        assertEquals(4, ((ViewPager) featured(home).getView().findViewById(R.id.vpPager)).getAdapter().getCount());
    }

    @Test
    public void refreshRebuildsTheFeaturedPagesFromTheNewItems() throws Exception {
        String homeJson = TestSupport.stubFile("content/homejson_prank");
        // Seeds the old items first. A refresh that reused the old pages would still show
        // yt-ghost-lift.
        new HomeJsonCache(RuntimeEnvironment.getApplication()).save(homeJson);
        HomeScreenActivity home = refreshFrom("{\"version\": 3}",
                homeJson.replace("\"Content\": \"yt-ghost-lift\"", "\"Content\": \"yt-cake-boom\""));
        ViewPager pager = featured(home).getView().findViewById(R.id.vpPager);
        // Reads the private content id of the fragment built for page 0, to prove that the page
        // was rebuilt from the new item.
        Field contentId = FeaturedFragment.class.getDeclaredField("contentId");
        contentId.setAccessible(true);
        assertEquals("yt-cake-boom", contentId.get(pager.getAdapter().instantiateItem(pager, 0)));
    }

    @Test
    public void aRestoredHomeStillRefreshesAndHidesWhatItCovers() throws Exception {
        String homeJson = TestSupport.stubFile("content/homejson_prank");
        HomeScreenActivity home = refreshFrom("{\"version\": 2}", homeJson, controller -> {
            // Lets the first refresh finish at version 2. The server then answers version 3, and
            // recreate makes the restored activity refresh again during the outer idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            try {
                serve("{\"version\": 3}", homeJson.replace("\"version\": 2", "\"version\": 3"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            controller.recreate();
        }).get();
        assertEquals(3, AppState.getInstance(home).getHomeVersion());
        // The restored activity must still hide the featured fragment when a category opens.
        home.openCategoryList(1, "Scare Pranks");
        TestSupport.idle();
        assertTrue(featured(home).isHidden());
    }

    @Test
    public void aRefreshThatEndsWhileHomeIsStoppedReloadsItOnResume() throws Exception {
        ActivityController<HomeScreenActivity> controller = refreshFrom("{\"version\": 2}",
                TestSupport.stubFile("content/homejson_prank"), home -> {
            // Opens a category and stops home before the idle, so the refresh result arrives while
            // home is stopped.
            home.get().openCategoryList(1, "Scare Pranks");
            TestSupport.idle();
            home.pause().saveInstanceState(new Bundle()).stop();
        });
        // After restart and resume, the featured fragment must be visible again and hold four
        // pages.
        controller.restart().resume();
        TestSupport.idle();
        assertTrue(featured(controller.get()).isVisible());
        assertEquals(4, ((ViewPager) featured(controller.get()).getView().findViewById(R.id.vpPager)).getAdapter().getCount());
    }

    @Test
    public void refreshKeepsTheHomeDataAtTheSameVersionOrAnUnreadableAnswer() throws Exception {
        String homeJson = TestSupport.stubFile("content/homejson_prank");
        // Version 0 is no newer than the starting version 0, so nothing is cached.
        HomeScreenActivity home = refreshFrom("{\"version\": 0}", homeJson);
        assertNull(new HomeJsonCache(home).load());
        assertEquals(0, AppState.getInstance(home).getHomeVersion());

        // Each case needs fresh singletons, because the previous start already created them.
        TestSupport.resetApp();
        // A version answer that is not JSON must leave the app at version 0.
        home = refreshFrom("version two", homeJson);
        assertNull(new HomeJsonCache(home).load());
        assertEquals(0, AppState.getInstance(home).getHomeVersion());
        // With no cached home data, the list holds only its header row.
        assertEquals(1, featured(home).getListView().getAdapter().getCount());

        TestSupport.resetApp();
        // Half of the body is unparseable JSON, so neither the cache nor the version changes, even
        // though version 2 is newer.
        home = refreshFrom("{\"version\": 2}", homeJson.substring(0, homeJson.length() / 2));
        assertNull(new HomeJsonCache(home).load());
        assertEquals(0, AppState.getInstance(home).getHomeVersion());
    }

    @Test
    public void openedPushNotificationOpensItsFeaturedContent() throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        OneSignal.openNotification(result);
        // A result whose payload has no additional data starts no activity.
        assertNull("no additional data opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        result.notification.payload.additionalData = new JSONObject("{\"Name\": \"Office Pranks\", \"Type\": 2, \"Content\": \"2\"}");
        OneSignal.openNotification(result);
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quanotor.intent.ACTION_PUSH_NOTIFY", splash.getAction());
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertNotNull(splash.getStringExtra("featured_json"));

        // Follows the push intent through splash, which should open the category list instead of
        // the featured list.
        HomeScreenActivity home = TestSupport.startHome(splash);
        CategoryVideoListFragment category = (CategoryVideoListFragment)
                home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CATEGORY_LIST");
        assertTrue(category.isVisible());
        assertEquals(2, category.getArguments().getInt("id"));
    }

    @Test
    public void missingYouTubeServiceIsReported() throws Exception {
        // SERVICE_MISSING is an error the YouTube API treats as user-recoverable, so the app shows
        // the API's error dialog.
        YouTubeApiServiceUtil.setAvailability(YouTubeInitializationResult.SERVICE_MISSING);
        TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        assertTrue("the recoverable error shows its dialog", ShadowDialog.getLatestDialog().isShowing());

        // INTERNAL_ERROR is not recoverable. The app shows a toast with the result's name inserted
        // into error_player.
        YouTubeApiServiceUtil.setAvailability(YouTubeInitializationResult.INTERNAL_ERROR);
        TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_player, "INTERNAL_ERROR"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.getLatestToast() == null);
    }
}
