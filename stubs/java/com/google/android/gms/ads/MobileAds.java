/*
 * Stand-in for Google Play services ads (not served by any registry here): set-up is accepted
 * and no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
