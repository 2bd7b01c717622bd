/*
 * Plays featured videos through PlayerActivity and checks what that records in history and
 * favourites, the category screen it can open and the ad events it logs. setUp builds a
 * controller-driven HomeScreenActivity from the intent of one started by TestSupport, so tests can
 * pause and resume it around a returned result. playAndReturn clicks a list row, builds the player
 * from the captured intent, clicks a player button and hands the player's result back to home.
 * rows counts a local table through DatabaseHelper, and adEvents counts analytics hits whose &ec
 * value is Ads.
 */
package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.funny.prank.videos.R;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.quanotor.data.AllVideos;
import com.quanotor.featured.VideoListFragment;
import com.quanotor.featured.VideoListFragment2;
import com.quanotor.storage.ContentCache;
import com.quanotor.storage.FavoritesStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Play, history and favourites. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Kept so playAndReturn can pause and resume home around receiveResult.
     */
    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        controller = Robolectric.buildActivity(HomeScreenActivity.class,
                TestSupport.startHome(new Intent(Intent.ACTION_MAIN)).getIntent()).setup();
        home = controller.get();
        TestSupport.idle();
    }

    private static int rows(String table, Activity activity) {
        // The cursor is closed after counting so that repeated calls leave none open.
        Cursor cursor = DatabaseHelper.getInstance(activity).query(table);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private int adEvents() {
        int events = 0;
        for (Map<String, String> hit : ((Tracker) AnalyticsHelper.getTracker(home)).getHits()) {
            // Comparing from the literal means a hit without &ec counts as 0 instead of throwing.
            events += "Ads".equals(hit.get("&ec")) ? 1 : 0;
        }
        return events;
    }

    /** Plays the featured video at the position and returns the player's result to home. */
    private PlayerActivity playAndReturn(int position, int button) {
        ListView list = ((VideoListFragment) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FEATURED")).getListView();
        // The click position is offset by one, so featured item 0 is at list position 1.
        list.performItemClick(null, position + 1, 0);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Request code 2 is what home is expected to use when it starts the player.
        assertEquals(2, started.requestCode);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started.intent).setup().get();
        TestSupport.idle();
        player.findViewById(button).performClick();
        // Pausing, delivering the result, then resuming mirrors a real return from another
        // activity before home's result handling is checked.
        controller.pause();
        shadowOf(home).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        controller.resume();
        TestSupport.idle();
        return player;
    }

    @Test
    public void aPlayedVideoGoesToHistoryAndFavouritesAndReturnsItsCategory() {
        PlayerActivity player = playAndReturn(0, R.id.fav_btn);
        Intent intent = player.getIntent();
        assertEquals("Ghost in the lift", intent.getStringExtra("name"));
        assertEquals(1, intent.getIntExtra("categoryid", -1));
        assertEquals("Scare Pranks", intent.getStringExtra("categoryname"));
        assertEquals("ghost scare", intent.getStringExtra("VIDEO_TAG"));
        YouTubePlayerSupportFragment fragment = (YouTubePlayerSupportFragment)
                player.getSupportFragmentManager().findFragmentById(R.id.player);
        assertEquals("yt-ghost-lift", fragment.getVideoId());
        // One playback writes one history row, and fav_btn adds one favourite row.
        assertEquals(1, rows("history", player));
        assertEquals(1, rows("fav", player));
        assertEquals("interstitial rule: first playback of every second", 0, adEvents());

        // The second playback uses category_btn, which is expected to open the category list for
        // the video's category id 2.
        player = playAndReturn(1, R.id.category_btn);
        assertEquals("Office Pranks", ((android.widget.Button) player.findViewById(R.id.category_btn)).getText().toString());
        VideoListFragment2 category = (VideoListFragment2) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CATEGORY_LIST");
        assertTrue(category.isVisible());
        assertEquals(2, category.getArguments().getInt("id"));
        assertEquals("an ad is asked for on the second playback, and none is loaded", 1, adEvents());
    }

    private VideoListFragment2 openFromDrawer(int id, String tag) {
        home.onNavigationItemSelected(new RoboMenuItem(id));
        TestSupport.idle();
        return (VideoListFragment2) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void answerClearAll(VideoListFragment2 list, int button) {
        // Clicks clear_all and then answers the confirm dialog. The negative button keeps the
        // rows; the positive one empties both the list and the table.
        list.getView().findViewById(R.id.clear_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestSupport.idle();
    }

    @Test
    public void aVideoOfAnUnknownCategoryPlaysWithoutOne() {
        AllVideos video = new AllVideos();
        video.setTitle("Lost prank");
        video.setCategory_ID(99);
        // An unknown category id is expected to leave categoryid out of the player's intent rather
        // than fail.
        home.onVideoSelected(video);
        Intent player = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("Lost prank", player.getStringExtra("name"));
        assertFalse(player.hasExtra("categoryid"));
    }

    @Test
    public void historyDeletesAnEntryInEditModeAndClearsAllAfterYes() {
        new ContentCache(home).add("Haunted mirror", "yt-mirror", 1);
        new ContentCache(home).add("Sticky note car", "yt-sticky-car", 2);
        VideoListFragment2 history = openFromDrawer(R.id.nav_history, "FRAGMENT_HISTORY");
        assertEquals(2, history.getListAdapter().getCount());

        // edit_btn switches the rows into edit mode, so each row shows a delete button.
        history.getView().findViewById(R.id.edit_btn).performClick();
        // Builds row 0 directly from the adapter rather than from a laid-out list.
        View row = history.getListAdapter().getView(0, null, history.getListView());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_btn).getVisibility());
        row.findViewById(R.id.delete_btn).performClick();
        // Deleting is expected to update the adapter and the history table together.
        assertEquals(1, history.getListAdapter().getCount());
        assertEquals(1, rows("history", home));

        answerClearAll(history, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, history.getListAdapter().getCount());
        answerClearAll(history, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, history.getListAdapter().getCount());
        assertEquals(0, rows("history", home));
    }

    @Test
    public void favouritesListAndDeleteTheirEntries() {
        new FavoritesStore(home).add("Haunted mirror", "yt-mirror", 1);
        // A history row is added as well, to show that the favourites list and its delete leave
        // history alone.
        new ContentCache(home).add("Sticky note car", "yt-sticky-car", 2);
        VideoListFragment2 favourites = openFromDrawer(R.id.nav_favourites, "FRAGMENT_FAV");
        assertEquals("Haunted mirror", BrowseTest.titles(favourites.getListAdapter()).get(0));
        assertEquals(1, favourites.getListAdapter().getCount());

        favourites.getListAdapter().getView(0, null, favourites.getListView()).findViewById(R.id.delete_btn).performClick();
        assertEquals(0, rows("fav", home));
        assertEquals(1, rows("history", home));
    }
}
