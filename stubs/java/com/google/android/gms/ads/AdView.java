/*
 * Stand-in for Google Play services ads (not served by any registry here): a banner view that
 * shows nothing. It keeps the last request it was asked to load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }

    /** Drops the request; a destroyed banner has nothing left to load. */
    public void destroy() {
        lastRequest = null;
    }
}
