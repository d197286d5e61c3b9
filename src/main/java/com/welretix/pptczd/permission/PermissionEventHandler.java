/*
 * Handles permission requests passed through the UnicornEventBase interface. onEvent maps a
 * numeric scene type to Android permission names with matching reasons, then checks whether they
 * are already granted. It either reports success through the callback or hands the names and
 * reasons to Utils.goPermission. Requests from a finishing Activity, directly or as the base of a
 * ContextWrapper, are dropped with no callback, and scene 10 only shows a toast. The constructor
 * fills a map from permission name to display label, which buildPermissionLabels reads.
 */
package com.welretix.pptczd.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.Utils;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PermissionEventHandler implements UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Several names share one label, such as both external-storage permissions, so labels repeat
     * across keys.
     */
    private Map<String, String> permissionLabels = new HashMap<>();

    /**
     * Read only for the scene-10 toast, so that message does not depend on the request's own
     * context.
     */
    private Context appContext;

    public PermissionEventHandler(Context applicationContext) {
        this.appContext = applicationContext;

        permissionLabels.put("android.permission.RECORD_AUDIO", "麦克风");
        permissionLabels.put("android.permission.CAMERA", "相机");
        permissionLabels.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        permissionLabels.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        permissionLabels.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        permissionLabels.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        permissionLabels.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
        permissionLabels.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");

    }

    /**
     * Returns the distinct labels for the given names joined by "、", or an empty string for null,
     * empty or fully unlabelled input. For example, READ and WRITE external storage both map to 存储
     * and yield just "存储". The HashSet removes duplicates but keeps no fixed order, so with
     * several labels their order can vary.
     */
    private String buildPermissionLabels(List<String> permissions) {
        if (permissions == null || permissions.size() == 0) {
            return "";
        }
        HashSet<String> labels = new HashSet<>();
        for (int i = 0; i < permissions.size(); i++) {
            // Names missing from the map give null, which TextUtils.isEmpty treats as empty, so
            // they are skipped.
            if (!TextUtils.isEmpty(permissionLabels.get(permissions.get(i)))) {
                labels.add(permissionLabels.get(permissions.get(i)));
            }
        }
        if (labels.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (String label : labels) {
            result.append(label);
            result.append("、");
        }
        // Drops the trailing separator. The builder is never empty here because labels is
        // non-empty, and the separator is one char, so one deletion suffices.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
        // Returns with no callback when the request comes from a finishing Activity, or from a
        // ContextWrapper whose immediate base is one; only one level of wrapping is unwrapped.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        } else {
            if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                if (contextWrapper.getBaseContext() instanceof Activity && ((Activity) contextWrapper.getBaseContext()).isFinishing()) {
                    return;
                }
            }
        }
        int scenesType = requestPermissionEventEntry.getScenesType();
        // Scene 10 shows a fixed toast and returns without checking any permission or calling the
        // callback.
        if (scenesType == 10) {
            Toast.makeText(appContext, "适配Android13,没有通知栏权限,需要给通知栏权限", Toast.LENGTH_SHORT).show();
            return;
        }

        String[] PERMISSIONS_STORAGE;//允许的存储权限
        ArrayList<String> PERMISSION = new ArrayList<String>();//记录需要的权限
        ArrayList<String> desc = new ArrayList<String>();//记录每一项敏感权限的描述

        // Scenes 2 to 6 each request only WRITE_EXTERNAL_STORAGE and differ only in the reason
        // text. Scene 1 asks for two permissions, and any value not listed adds none.
        switch (scenesType) {
            case 1:
                PERMISSION.add("android.permission.RECORD_AUDIO");
                desc.add("录音权限用于使用拍摄视频时记录声音");
                PERMISSION.add("android.permission.CAMERA");
                desc.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            case 2:
                desc.add("读写权限用于获取图片及存储临时照片等");
                PERMISSION.add("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 3:
                desc.add("读写权限用于获取本地视频及存储临时视频等");
                PERMISSION.add("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 4:
                desc.add("读写权限用于获取本地视频及存储临时视频等");
                PERMISSION.add("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 5:
                desc.add("读写权限用于获取本地图片,音视频等");
                PERMISSION.add("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 6:
                desc.add("读写权限用于获取图片及存储临时照片等");
                PERMISSION.add("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 7://相机权限
                desc.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                PERMISSION.add("android.permission.CAMERA");
                break;
            case 8://麦克风权限
                desc.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                PERMISSION.add("android.permission.RECORD_AUDIO");
                break;
            default:
                break;
        }

        // With more than one permission, the list is copied to an array and all are checked
        // together; with one, only that entry is checked; with none, success is reported.
        if (PERMISSION.size() > 1) {
            // Names are copied in list order, so scene 1 yields RECORD_AUDIO then CAMERA.
            PERMISSIONS_STORAGE = new String[PERMISSION.size()];
            for (int i = 0; i < PERMISSION.size(); i++) {
                PERMISSIONS_STORAGE[i] = PERMISSION.get(i);
            }
            if (!PermissionUtils.checkPermission(context, PERMISSIONS_STORAGE)) {
                // desc and PERMISSION are passed in matching order, one reason per name, in every
                // scene listed above.
                Utils.goPermission(context, desc, PERMISSION);
            } else {
                eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            }

        } else if (PERMISSION.isEmpty()) {
            // Scene types outside the switch reach here and are reported as successful without any
            // check.
            eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
        } else {
            // Exactly one name is present here, so only index 0 is checked.
            if (!PermissionUtils.checkPermission(context, PERMISSION.get(0))) {
                Utils.goPermission(context, desc, PERMISSION);
            } else {
                eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            }
        }
    }

    /**
     * Returns true for every request, whatever context or entry is passed.
     */
    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        return true;
    }
}
