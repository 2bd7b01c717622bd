package com.quanotor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateFormat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Analytics, the playback count behind the interstitial rule, the store this build is for, and
 * the small helpers that open, share and fetch links.
 */
public class AnalyticsHelper {

    public enum Store {PLAY_STORE, SAMSUNG_STORE, AMAZON_STORE}

    private static Store store;

    /**
     * Sets the store this build is for; AppState calls it once per process.
     */
    public static void init() {
        store = Store.PLAY_STORE;
    }

    public static Store getStore() {
        return store;
    }

    /**
     * null when the application is not QuanoTorApp.
     */
    public static Tracker getTracker(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof QuanoTorApp ? ((QuanoTorApp) app).getTracker() : null;
    }

    public static void sendScreenView(Tracker tracker, String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void sendEvent(Tracker tracker, String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * The search event's action: the date of the search, in the user's date format.
     */
    public static String getEventAction(Context context) {
        return DateFormat.getDateFormat(context).format(new Date());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    /**
     * Counts one more playback.
     */
    public static void trackAdEvent(Context context) {
        prefs(context).edit().putLong("launch_count", getLaunchCount(context) + 1).commit();
    }

    public static Long getLaunchCount(Context context) {
        return prefs(context).getLong("launch_count", 0);
    }

    public static void trackInterstitialShown(Context context) {
        sendAdEvent(context, "Interstitial shown");
    }

    public static void requestInterstitial(Context context) {
        sendAdEvent(context, "Interstitial not loaded");
    }

    private static void sendAdEvent(Context context, String action) {
        Tracker tracker = getTracker(context);
        if (tracker != null) {
            sendEvent(tracker, "Ads", action, String.valueOf(getLaunchCount(context)));
        }
    }

    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows the rate dialog; the choice made there is saved with RateUs's preferences.
     */
    public static void rateApp(Activity activity) {
        RateUs.showRateDialog(activity, activity.getSharedPreferences("rateus", Context.MODE_PRIVATE).edit());
    }

    /**
     * Sends the text to the app the user picks; with chooser the picker is always shown.
     */
    public static void shareText(Context context, String text, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
    }

    /**
     * The body of the page, as UTF-8 text.
     *
     * @throws IOException when the page cannot be read or the server answers with an error
     */
    public static String fetchUrl(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
