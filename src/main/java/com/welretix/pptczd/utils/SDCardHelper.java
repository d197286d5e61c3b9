package com.welretix.pptczd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Primary external storage and, where one is mounted, a second storage card.
 */
public class SDCardHelper {

    private static String secondStorageDirectory;

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    // Looks for a storage volume besides the primary one and keeps its root
    public static void detectSecondStorage(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getPath();
                int index = path.indexOf("/Android/data");
                secondStorageDirectory = index > 0 ? path.substring(0, index) : path;
                return;
            }
        }
    }

    // The second card's root, or the primary storage when there is none
    public static String getSecondStorageDirectory() {
        return secondStorageDirectory == null ? getExternalStorageDirectory() : secondStorageDirectory;
    }
}
