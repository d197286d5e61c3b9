/*
 * Steps through the runtime permissions passed in by the launching intent, one at a time, while a
 * list shows a tip and a description for each. currentIndex is the shared cursor.
 * checkCurrentPermission decides how to ask for the entry at that index. Every request or
 * settings-dialog outcome ends in nextPermission, which advances the cursor or finishes after the
 * last entry. A stored flag for each permission remembers an earlier denial, so later runs offer
 * the app settings dialog instead of a system prompt.
 */
package com.welretix.pptczd.aiui.activity.permission;

import android.Manifest;

import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.PermissionBinding;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionActivity extends BaseVBActivity<PermissionBinding> {
    PermissionAdapter adapter;
    /**
     * Index into permissions and descriptions of the entry being handled; starts at 0 in initView
     * and only moves forward.
     */
    int currentIndex;
    List<String> tips;
    List<String> permissions;
    HashMap<String,String> permissionDescriptions;
    /**
     * Both storage permissions share refuse_sdcard, so a denial of one is also treated as a denial
     * of the other.
     */
    HashMap<String,String> prefKeys;
    List<String> descriptions;
    /**
     * Read by onResume; when true, coming back to this activity advances to the next permission.
     */
    boolean awaitingSettingsReturn;


    public PermissionActivity() {
        tips = new ArrayList<>();
        permissions = new ArrayList<>();
        permissionDescriptions = new HashMap<>();
        prefKeys = new HashMap<>();
    }

    private void checkCurrentPermission() {
        awaitingSettingsReturn = false;

        String prefKey = prefKeys.get(permissions.get(currentIndex));
        // The flag is stored true on denial and false on grant, defaulting to false, so a
        // permission never asked before takes the request path.
        boolean alreadyDenied = (Boolean) SPUtils.get(prefKey, false);

        if (!alreadyDenied) {
            // Storage gets an in-app confirmation first; option 1 goes on to the system request,
            // and any other choice skips ahead without recording a denial.
            if (permissions.get(currentIndex).equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                Utils.showTip(this, getString(R.string.确定授予读写权限吗), getString(R.string.取消), getString(R.string.确定), new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int which) {
                        if (which == 1) {
                            requestPermission(prefKey);
                        } else {
                            nextPermission();
                        }
                    }
                });
            } else {
                requestPermission(prefKey);
            }
        } else {
            showAppSettingDialog();
        }
    }

    /**
     * Requests only the permission at currentIndex and records the result under prefKey, which
     * decides between prompting and settings on the next run.
     */
    private void requestPermission(String prefKey) {
        PermissionUtils.requestPermission(this, permissions.get(currentIndex),
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        SPUtils.put(prefKey, true);
                        nextPermission();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean isAllGranted) {
                        SPUtils.put(prefKey, false);
                        // Both storage permissions map to this key, so a grant of either one also
                        // sets up the SD card.
                        if (prefKey.equals("refuse_sdcard")) {
                            Utils.initSDCard();
                        }
                        nextPermission();
                    }
                });
    }

    private void showAppSettingDialog() {

        PermissionUtils.showToAppSettingDialog(this, descriptions.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                nextPermission();
            }

            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                nextPermission();
            }

            @Override
            public void toAppSetting(int which) {
                // Option 1 leaves for the settings screen; the flag lets onResume continue the
                // walk on return instead of advancing now.
                if (which == 1) {
                    awaitingSettingsReturn = true;
                } else {
                    nextPermission();
                }
            }
        });
    }

    private void nextPermission() {
        // Example: with two permissions, index 0 moves to 1 and checks again; at index 1, 1 + 1 ==
        // 2, so the activity finishes.
        if (currentIndex + 1 == permissions.size()) {
            awaitingSettingsReturn = false;
            finish();
        } else {
            awaitingSettingsReturn = true;
            currentIndex++;
            checkCurrentPermission();
        }
    }

    @Override
    protected void initView() {

        applyStatusBarImmersion(getBinding().titleBar);
        tips = getIntent().getStringArrayListExtra("tips");
        permissions = getIntent().getStringArrayListExtra("permissions");
        permissionDescriptions = new HashMap<>();
        permissionDescriptions.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, getString(R.string.读取手机存储权限));
        permissionDescriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.读取手机存储权限));
        permissionDescriptions.put(Manifest.permission.CAMERA, getString(R.string.相机权限));
        permissionDescriptions.put(Manifest.permission.RECORD_AUDIO, getString(R.string.录音权限));

        prefKeys = new HashMap<>();
        prefKeys.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "refuse_sdcard");
        prefKeys.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "refuse_sdcard");
        prefKeys.put(Manifest.permission.CAMERA, "refuse_camera");
        prefKeys.put(Manifest.permission.RECORD_AUDIO, "refuse_record");

        descriptions = new ArrayList<>();
        for (String s : permissions) {
            descriptions.add(permissionDescriptions.get(s));
        }
        // The adapter counts rows by tips and indexes descriptions by the same position, so tips
        // is expected to be parallel to permissions.
        adapter = new PermissionAdapter(this);
        adapter.setTips(tips);
        adapter.setDescriptions(descriptions);
        getBinding().listView.setAdapter(adapter);
        currentIndex = 0;
        awaitingSettingsReturn = false;
        checkCurrentPermission();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the app settings screen moves on to the next permission
        if (awaitingSettingsReturn) {
            nextPermission();
        }
    }
}
