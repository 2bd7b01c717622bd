/*
 * Stand-in for Google Analytics (not served by any registry here): keeps every hit sent, with
 * the screen name set at the time, so a test can read them.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("&cd", screenName);
        hits.add(kept);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
