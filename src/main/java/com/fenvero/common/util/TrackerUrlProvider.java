package com.fenvero.common.util;

import com.fenvero.common.bean.BaseConfig;

public class TrackerUrlProvider {

    /**
     * The tracker's app id is the config's JSON, the same value the app sets again with
     * setAppId once the user id and session are known.
     */
    public static String getAppId(BaseConfig config) {
        return GsonUtil.toJson(config);
    }
}
