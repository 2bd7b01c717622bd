/*
 * Stand-in for Google Analytics (not served by any registry here): gives trackers that keep
 * the hits sent to them instead of sending them anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
