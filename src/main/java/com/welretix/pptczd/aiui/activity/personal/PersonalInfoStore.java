/*
 * Saves and reads lists of PersonalInfo records through Hawk, one list per string key, behind a
 * lazily created singleton. Each save and load first calls initStorage, so Hawk is built on first
 * use with the application context captured by the constructor. The public constants name the
 * stored lists; some share a value, such as androidIdKey and androidIdLookupKey, and so address
 * the same entry.
 */
package com.welretix.pptczd.aiui.activity.personal;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.network.bean.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoStore {

    private static PersonalInfoStore instance;
    /**
     * Static, and overwritten by each constructor call with the application context, which
     * outlives any activity.
     */
    private static Context appContext;

    public static String screenDisplayKey = "screen_display";
    public static String packageInfoKey = "package_info";
    public static String thirdUserInfoKey = "userinfo_third";
    public static String phoneUserInfoKey = "userinfo_phone";
    public static String pasteboardKey = "剪切板";
    public static String clipboardKey = "clipboard";
    public static String hardwareModelKey = "硬件型号(Model)";
    public static String resolutionKey = "分辨率";
    public static String systemVersionKey = "system_version";
    public static String androidIdKey = "AndroidID";
    public static String oaidKey = "OAID";
    public static String operatorKey = "运营商";
    public static String modelKey = "model";
    public static String serialNumberKey = "SN";
    public static String wifiStatusKey = "wifi_status";
    public static String ipInfoKey = "ip_info";
    public static String appInstallKey = "App安装信息";
    public static String systemLogKey = "system_log";
    public static String loginIpKey = "登录IP信息";
    public static String phoneLoginKey = "手机号登录";
    public static String thirdLoginKey = "三方登录";
    public static String osVersionKey = "操作系统版本";
    public static String logKey = "系统日志";

    public static String androidIdLookupKey = "AndroidID";
    public static String oaidLookupKey = "OAID";
    public static String serialNumberLookupKey = "SN";


    public PersonalInfoStore() {
        appContext = BaseApplication.getInstance();
    }

    /**
     * Creates the store on first call under a class lock, rechecking inside it; later calls return
     * the cached instance.
     */
    public static PersonalInfoStore getInstance() {
        if (instance == null) {
            synchronized (PersonalInfoStore.class) {
                if (instance == null) {
                    instance = new PersonalInfoStore();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces whatever list is stored under key rather than appending to it.
     */
    public void saveInfo(String key, List<PersonalInfo> list) {
        initStorage();
        Hawk.put(key, list);
    }


    /**
     * Builds Hawk once per process, with Hawk 2's defaults (Conceal encryption where available,
     * SharedPreferences storage, logging off). Later calls see
     * isBuilt and skip the setup.
     */
    public void initStorage() {
        if (!Hawk.isBuilt()) {
            Hawk.init(appContext).build();
        }
    }

    public List<PersonalInfo> loadInfo(String key) {
        initStorage();
        // A missing key gives a new empty list rather than null, so callers such as
        // HistoryActivity can pass the result straight to an adapter.
        if (Hawk.contains(key)) {
            return Hawk.get(key);
        } else {
            return new ArrayList<>();
        }
    }
}
