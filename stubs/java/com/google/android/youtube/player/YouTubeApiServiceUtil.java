/*
 * Stand-in for the YouTube Android Player API (a device service, not served here): the service
 * is available unless a test's own call to setAvailability says otherwise.
 */
package com.google.android.youtube.player;

import android.content.Context;

public class YouTubeApiServiceUtil {
    private static YouTubeInitializationResult availability = YouTubeInitializationResult.SUCCESS;

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return availability;
    }

    public static void setAvailability(YouTubeInitializationResult result) {
        availability = result;
    }
}
