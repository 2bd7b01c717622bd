/*
 * Sets up app-wide services once per process, then keeps a static application context and a lazily
 * built analytics tracker for the rest of the app.
 */
package com.quanotor;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.funny.prank.videos.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.quanotor.notification.PushNotificationHandler;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class QuanoTorApp extends Application{

    /**
     * Null until onCreate runs; getAppContext returns it.
     */
    private static Context  appContext;
    private Tracker tracker;

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getTracker() {
        // Synchronized so callers on several threads share one tracker, built from the
        // global_tracker configuration on first use.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Enable remote notifications
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new PushNotificationHandler(this))
                .init();

        Fabric.with(this, new Crashlytics());
        // Set before the MobileAds call below, which reads the app id through getAppContext.
        appContext = getApplicationContext();

        // Makes the bundled font the default for views inflated through CalligraphyContextWrapper,
        // as HomeScreenActivity does.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/wn.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Force to initialize AppState
        AppState.getInstance(this);

        MobileAds.initialize(getApplicationContext(), getAppContext().getResources().getString(R.string.addmob_app_id));
    }

    public static Context getAppContext() {
        return appContext;
    }
}
