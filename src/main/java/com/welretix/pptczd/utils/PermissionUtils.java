/*
 * Runtime permission checks and single-permission requests built on the activity's
 * ActivityResultRegistry. checkPermission handles MANAGE_EXTERNAL_STORAGE on its own terms,
 * because that permission is a special grant made on a settings page rather than a normal runtime
 * permission; every other permission goes to ContextCompat. requestPermission registers a fresh
 * launcher under a unique key and launches it. Inside its own callback, the launcher unregisters
 * itself and then reports to the listener. For all-files access, the settings page is opened and
 * the permission is checked again on return. showToAppSettingDialog offers the app's details page
 * and reports the choice through toAppSetting.
 */
package com.welretix.pptczd.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

/**
 * Checks and requests one runtime permission at a time. All-files access is a settings page
 * rather than a dialog, so it is checked and asked for that way.
 */
public class PermissionUtils {

    /**
     * requestPermission passes the one-element list of the permission it asked for, and passes
     * true for isAllGranted.
     */
    public interface OnPermissionListener {
        void onGranted(List<String> permissions, boolean isAllGranted);

        /**
         * For all-files access, doNotAskAgain is false. For other permissions, it is true when the
         * system no longer asks for a rationale after the denial, which is how a permanent denial
         * shows up.
         */
        void onDenied(List<String> permissions, boolean doNotAskAgain);

        // 1 when the user went to the app's settings, 0 when the dialog was closed
        default void toAppSetting(int which) {
        }
    }

    // True when every one of the permissions is granted
    public static boolean checkPermission(Context context, String... permissions) {
        // The loop stops at the first missing permission, and an empty argument list returns true.
        for (String permission : permissions) {
            // Before Android 11 there is no separate all-files grant, so it counts as held. From
            // Android 11 on, it is an app-op granted in settings, and checkSelfPermission does not
            // report it.
            boolean granted = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    ? Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
                    : ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(ComponentActivity activity, String permission, OnPermissionListener listener) {
        List<String> permissions = Collections.singletonList(permission);
        // nanoTime makes the key unique per call, so a second request for the same permission
        // registers its own launcher instead of clashing with one that is still pending.
        String key = "permission_" + permission + "_" + System.nanoTime();
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // The one-element array lets the callback reach the launcher it is assigned to. A
            // plain local variable cannot be referenced inside its own initializer.
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.StartActivityForResult(), result -> {
                // Each launcher serves exactly one request, and unregistering frees the registry
                // entry held under the unique key.
                launcher[0].unregister();
                // The settings page returns no useful result code, so the grant is read again.
                if (checkPermission(activity, permission)) {
                    listener.onGranted(permissions, true);
                } else {
                    listener.onDenied(permissions, false);
                }
            });
            launcher[0].launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key, new ActivityResultContracts.RequestPermission(), granted -> {
            launcher[0].unregister();
            if (granted) {
                listener.onGranted(permissions, true);
            } else {
                // shouldShowRequestPermissionRationale returns false once the user has denied with
                // "don't ask again", so its negation marks that case.
                listener.onDenied(permissions, !activity.shouldShowRequestPermissionRationale(permission));
            }
        });
        launcher[0].launch(permission);
    }

    /**
     * Explains why the permission is needed and offers the app's settings page.
     */
    public static void showToAppSettingDialog(ComponentActivity activity, String description, OnPermissionListener listener) {
        // The dialog is not cancelable, so it can only be closed through one of the two buttons,
        // and the listener hears 0 or 1.
        new AlertDialog.Builder(activity)
                .setMessage(description)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> listener.toAppSetting(0))
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The app's details page is opened through a package: uri. Its result is not
                    // awaited, so a grant made there has to be checked later with checkPermission.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName())));
                    listener.toAppSetting(1);
                })
                .show();
    }
}
