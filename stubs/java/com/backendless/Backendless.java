/*
 * Stand-in for the Backendless client (not served by any registry here). initApp opens a fresh
 * in-memory data server (H2, see persistence/DataStore); Data and Persistence give its tables.
 */
package com.backendless;

import android.content.Context;

import com.backendless.persistence.DataStore;

public final class Backendless {

    public static final PersistenceService Data = new PersistenceService();
    public static final PersistenceService Persistence = Data;

    private Backendless() {
    }

    public static void initApp(Context context, String applicationId, String secretKey, String version) {
        DataStore.open();
    }

    public static boolean isAndroid() {
        try {
            Class.forName("android.os.Looper");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static final class PersistenceService {
        public <T> DataStore<T> of(Class<T> type) {
            return new DataStore<>(type);
        }
    }
}
