package com.welretix.pptczd.chargecache;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.welretix.pptczd.binding.UpdateDialogBinding;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

/**
 * Compares the installed version code with the versions the server gave in RemoteConfig: below
 * the minimum the version is no longer valid; below the newest an update dialog is offered. While
 * the server names no versions (0) the app counts as valid and up to date.
 */
public class VersionChecker {
    private final Activity activity;

    public VersionChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isValid() {
        return Utils.getVersionCode() >= RemoteConfig.getInstance().getMinVersionCode();
    }

    /**
     * Shows the update dialog when the server has a newer version. type says where the check comes
     * from (1: the main screen); it does not change the check.
     */
    public void checkVersion(int type) {
        RemoteConfig config = RemoteConfig.getInstance();
        if (config.getVersionCode() <= Utils.getVersionCode() || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        UpdateDialogBinding binding = UpdateDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.title.setText("发现新版本");
        if (!StringUtil.isEmpty(config.getUpdateDesc())) {
            binding.desc.setText(config.getUpdateDesc());
        }
        binding.update.setText("立即更新");
        binding.update.setOnClickListener(v -> {
            dialog.dismiss();
            openUpdatePage(config.getUpdateUrl());
        });
        binding.cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Opens the given download page, or the app's page in the market when there is none.
     */
    private void openUpdatePage(String url) {
        String target = StringUtil.isEmpty(url) ? "market://details?id=" + activity.getPackageName() : url;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
