/*
 * Holds process-wide state behind a synchronized, lazily built singleton. The first getInstance
 * call keeps its Context, starts Backendless and the analytics helper, and builds the
 * ContentCache. Later calls return that same object and ignore their Context. Settings and home
 * data are plain fields that callers fill through the setters.
 */
package com.quanotor;

import android.content.Context;

import com.backendless.Backendless;
import com.quanotor.storage.ContentCache;
import com.quanotor.data.HomeData;
import com.quanotor.data.HomeJson;
import com.quanotor.data.Settings;

public class AppState {

    public final Context context;
    private Settings settings;
    private HomeData homeData;
    private static AppState instance = null;
    public ContentCache cache;


    /**
     * Field initializers run before the constructor body, so initApp receives this value.
     */
    String appVersion = "v1";

    private AppState(Context context) {
        this.context = context;
        Backendless.initApp(this.context,
                "YOUR_BACKENDLESS_APP_ID",
                "YOUR_BACKENDLESS_SECRET_KEY",
                appVersion
        );

        cache = new ContentCache(this.context);
        AnalyticsHelper.init();
    }

    /**
     * setHomeData must be called first, because homeData starts null and neither home getter
     * checks it.
     */
    public HomeJson getHomeJson() {
        return homeData.getJson();
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    public int getHomeVersion() {
        return homeData.getVersion();
    }

    public static synchronized AppState getInstance(Context context) {
        if(instance == null) {
            instance = new AppState(context);
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
