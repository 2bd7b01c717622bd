/*
 * Drives HomeScreenActivity's navigation drawer, its back-button exit dialogs, its ad views and
 * its analytics under Robolectric. setUp resets app state and starts home with a MAIN intent.
 * select passes a RoboMenuItem to onNavigationItemSelected and idles so the fragment transaction
 * or dialog is in place before anything is asserted. Dialogs are answered by clicking buttons on
 * the latest shown dialog, and launches are read from the shadow's queue of started intents.
 */
package com.quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.funny.prank.videos.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Drawer items, the exit dialog, ads and analytics. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Replaced partway through backAtTheRootAsksBeforeExiting, once the first instance is
     * finishing.
     */
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        home = TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
    }

    private void select(int id) {
        home.onNavigationItemSelected(new RoboMenuItem(id));
        TestSupport.idle();
    }

    /**
     * Fails the test unless a fragment with that tag exists and is visible, then returns it.
     */
    private Fragment shown(String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " is shown", fragment != null && fragment.isVisible());
        return fragment;
    }

    /**
     * Opens the rate dialog anew on each call, so each answer acts on a fresh dialog.
     */
    private void rateAndAnswer(int button) {
        select(R.id.nav_rateus);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestSupport.idle();
    }

    @Test
    public void rateUsSavesTheChoiceAndRateNowOpensTheStore() {
        SharedPreferences prefs = home.getSharedPreferences("rateus", 0);
        // The negative button is the later choice: it stores no flag and starts nothing.
        rateAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse("later saves nothing", prefs.contains("dontshowagain"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // The neutral button stores the flag without opening anything.
        rateAndAnswer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue("never stops the prompts", prefs.getBoolean("dontshowagain", false));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Clears the stored choice so the positive answer's own write is checked, not the one left
        // by the neutral answer.
        prefs.edit().clear().commit();
        rateAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Only the positive answer starts an activity: a VIEW intent at the market URI for the
        // package.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quanotor", store.getDataString());
    }

    @Test
    public void shareSendsTheAppsTextAndLink() {
        select(R.id.nav_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is checked, since the store link follows the message text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.funny.prank.videos"));
    }

    @Test
    public void facebookOpensTheShareDialog() {
        // INTERNET is granted before selecting, and the share is then expected to go to
        // FacebookActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        select(R.id.nav_facebook);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
    }

    @Test
    public void aboutAndHomeShowTheirScreens() {
        select(R.id.nav_about_us);
        assertEquals("Version 1.3", ((TextView) shown("FRAGMENT_ABOUT").getView().findViewById(R.id.android_version_txt)).getText().toString());
        select(R.id.nav_home);
        shown("FRAGMENT_FEATURED");
        // The about fragment may stay in the manager, but it must not be visible.
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ABOUT") != null
                && home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ABOUT").isVisible());
    }

    @Test
    public void backAtTheRootAsksBeforeExiting() throws Exception {
        // exit_native_ad chooses the dialog: true gives a custom dialog with its own buttons,
        // false gives a plain AlertDialog.
        AppState.getInstance(home).getSettings().exit_native_ad = true;
        home.onBackPressed();
        Dialog custom = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog and leaves the activity running; OK finishes it.
        custom.findViewById(R.id.ID_CANCEL_EXIT_BTN).performClick();
        assertFalse(custom.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ID_OK_EXIT_BTN).performClick();
        assertTrue(home.isFinishing());

        // A new activity is needed because the first one is finishing.
        home = TestSupport.startHome(new Intent(Intent.ACTION_MAIN));
        AppState.getInstance(home).getSettings().exit_native_ad = false;
        home.onBackPressed();
        AlertDialog plain = (AlertDialog) ShadowDialog.getLatestDialog();
        plain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(plain.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void listsAskForAdsWhenShownAndScreensReachAnalytics() {
        View featured = shown("FRAGMENT_FEATURED").getView();
        assertNotNull(((AdView) featured.findViewById(R.id.adView_homescreen)).getLastRequest());

        // Ads are turned off before history opens, so the new list's AdView gets no request and
        // its container is GONE.
        AppState.getInstance(home).getSettings().Show_ads = false;
        select(R.id.nav_history);
        View history = shown("FRAGMENT_HISTORY").getView();
        assertNull(((AdView) history.findViewById(R.id.adView_homescreen)).getLastRequest());
        assertEquals(View.GONE, history.findViewById(R.id.adViewContainer).getVisibility());

        StringBuilder screens = new StringBuilder();
        // Appends each hit's &cd value with a ';' after it, so the contains checks match whole
        // names.
        for (Map<String, String> hit : ((Tracker) AnalyticsHelper.getTracker(home)).getHits()) {
            screens.append(hit.get("&cd")).append(';');
        }
        assertTrue(screens.toString(), screens.toString().contains("Home Screen Activity;"));
        assertTrue(screens.toString(), screens.toString().contains("History Video List Fragment;"));
    }
}
