package com.quanotor.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last home JSON downloaded, as its raw text.
 */
public class HomeJsonCache {

    private final SharedPreferences prefs;

    public HomeJsonCache(Context context) {
        prefs = context.getSharedPreferences("home_json", Context.MODE_PRIVATE);
    }

    public void save(String json) {
        prefs.edit().putString("json", json).commit();
    }

    /**
     * null until a home JSON has been saved.
     */
    public String load() {
        return prefs.getString("json", null);
    }
}
