/*
 * Stand-in for Google Play services ads (not served by any registry here): a load reports no
 * fill to the listener, so there is never an ad to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    public void show() {
    }
}
