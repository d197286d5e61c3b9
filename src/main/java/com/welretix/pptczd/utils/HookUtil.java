package com.welretix.pptczd.utils;

import com.welretix.app.BaseApplication;

/**
 * The application's start-up hooks: attachContext runs in attachBaseContext, initProvider once the
 * user has accepted the privacy statement (from BaseApplication.initSdks). This build declares no
 * third-party content provider whose start would have to wait for the consent, so neither hook
 * has anything to hold back or release.
 */
public class HookUtil {

    public static void attachContext() {
    }

    public static void initProvider(BaseApplication application) {
    }
}
