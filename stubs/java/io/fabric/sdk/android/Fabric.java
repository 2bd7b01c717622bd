/*
 * Stand-in for Fabric (not served by any registry here): accepts the set-up of its kits.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
