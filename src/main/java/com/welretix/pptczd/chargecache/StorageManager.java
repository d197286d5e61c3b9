/*
 * A singleton that wraps the MusicDbHelper returned for the context passed to the first
 * getInstance call; contexts passed later are ignored.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;

public class StorageManager {
    private static StorageManager instance;
    MusicDbHelper store;

    public StorageManager(Context context) {
        store = MusicDbHelper.getInstance(context);
    }

    public static synchronized StorageManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new StorageManager(ctx);
        }
        return instance;
    }

}
