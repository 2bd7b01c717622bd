/*
 * Lazily built singleton that writes a videos string into the private kidvid_pref preferences
 * file. The Context from the first getInstance call is kept for every later call.
 */
package com.quanotor;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    public static PrefsManager instance;
    Context context;


    private PrefsManager(Context context) {
        this.context = context;
    }

    public synchronized static PrefsManager getInstance(Context context) {
        if(instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public void saveVideos(final String videos) {
        SharedPreferences prefs = context.getSharedPreferences("kidvid_pref", Context.MODE_PRIVATE);


        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString("F_VIDEOS_SHARED_PREF", videos);

        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        prefEditor.commit();
    }
}
