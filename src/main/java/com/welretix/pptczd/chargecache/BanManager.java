/*
 * Keeps a map of per-account violation records in Hawk under banKey, plus one rejected-request
 * string held in memory. banUser is the main path: it reads the map and raises the account's
 * count. Once the count reaches RemoteConfig's threshold it marks the account banned. It then
 * saves the record through putBan, posts a userinfo refresh and shows a notice dialog with the
 * count. Hawk reads and writes must come after ensureStoreReady. Most methods call it themselves,
 * but getBanMap, and so banUser, rely on an earlier call. The constructor stores the application
 * context in a static field used for Hawk init and requests.
 */
package com.welretix.pptczd.chargecache;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.app.aiui.dialog.NoticeDialog;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BanManager {

    /**
     * One Hawk key holds the whole HashMap from account name to BanInfo, and every write replaces
     * the full map.
     */
    public static String banKey = "banAccount";
    /**
     * Held only in memory on the singleton, so it is lost when the process ends.
     */
    private String rejectedRequest = null;
    private static  BanManager instance;
    private static Context appContext;
    /**
     * The constructor is public, and each construction overwrites the static appContext with
     * BaseApplication.getInstance().
     */
    public BanManager() {
        appContext = BaseApplication.getInstance();
    }

    // Requests request "1104"; on success a user info refresh is posted, otherwise the error is shown
    private void refreshUserInfo() {
        ApiRequest.postRequest(appContext, "1104", "", new ApiCallbacks.ApiCallback() {
            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(BanManager.appContext, error);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A status of "0" counts as success. A response missing status or descinfo
                    // throws JSONException, which is only printed.
                    if (jsonObject.getString("status").equals("0")) {
                        RxBus.get().post("refresh", new PageState("userinfo"));
                    } else {
                        ToastUtils.showToast(BanManager.appContext, jsonObject.getString("descinfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }
    /**
     * Builds Hawk once, with Hawk 2's defaults: Conceal encryption where available,
     * SharedPreferences storage and logging off. Once
     * built, later calls do nothing. Must run before any Hawk read or write below.
     */
    public void ensureStoreReady(){
        if (!Hawk.isBuilt()) {
            Hawk.init(appContext)
                    .build();
        }
    }

    public void setRejectedRequest(String request) {
        this.rejectedRequest = request;
    }

    public boolean hasRejectedRequest() {
        return !StringUtil.isEmpty(getRejectedRequest());
    }

    public String getRejectedRequest() {
        return rejectedRequest;
    }

    public void putBan(String accountname, BanInfo bansInfo) {
        ensureStoreReady();
        // Read-modify-write: load the stored map, add or replace this account's entry, then put
        // the whole map back. An existing entry for the same account is overwritten.
        if (Hawk.contains(banKey)) {
            HashMap<String, BanInfo> mBansInfoMap = (HashMap<String, BanInfo>) Hawk.get(banKey);
            mBansInfoMap.put(accountname, bansInfo);
            Hawk.put(banKey, mBansInfoMap);
        } else {
            HashMap<String, BanInfo> mBansInfoMap = new HashMap<String, BanInfo>();
            mBansInfoMap.put(accountname, bansInfo);
            Hawk.put(banKey, mBansInfoMap);
        }
    }
    public HashMap<String, BanInfo> getBanMap() {
        // Returns null when nothing has been stored yet. It does not call ensureStoreReady.
        HashMap<String, BanInfo> mBansInfoMap = (HashMap<String, BanInfo>) Hawk.get(banKey);
        return mBansInfoMap;
    }

    public void banUser(Activity activity, final String userid) {
        HashMap<String, BanInfo> banInfoHashMap = getBanMap();
        BanInfo bansInfo = null;

        // Whether there is no stored map or no entry for this userid, a fresh record starts at
        // count "1".
        if (banInfoHashMap == null) {
            bansInfo = new BanInfo();
            bansInfo.userid = userid;
            bansInfo.number = "1";
        } else {
            bansInfo = banInfoHashMap.get(userid);
            if (bansInfo == null) {
                bansInfo = new BanInfo();
                bansInfo.userid = userid;
                bansInfo.number = "1";
            } else {
                // The count is kept as a decimal string, so "2" becomes "3". A non-numeric stored
                // value throws NumberFormatException.
                int count = Integer.parseInt(bansInfo.number) + 1;
                bansInfo.number = String.valueOf(count);
            }
        }
        // With getBanNum() at 3, counts 1 and 2 give state "0" and the third violation gives "1".
        // With a threshold of 1 or less, the first violation gives "1".
        if (Integer.parseInt(bansInfo.number) < RemoteConfig.getInstance().getBanNum()) {
            bansInfo.state = "0";
        } else {
            bansInfo.state = "1";
        }

        // The record is saved before the refresh event is posted, so listeners that read the store
        // see the new count.
        putBan(userid, bansInfo);
        RxBus.get().post("refresh", new PageState("userinfo"));

        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setNoticeType(2);
        noticeDialog.setViolationCount(Integer.parseInt(bansInfo.number));
        noticeDialog.show();
    }

    public BanInfo getBan(String accountname) {
        ensureStoreReady();
        BanInfo bansInfo = null;
        // Returns null both when no map is stored and when the account has no entry.
        if (Hawk.contains(banKey)) {
            HashMap<String, BanInfo> mBansInfoMap = (HashMap<String, BanInfo>) Hawk.get(banKey);

            if (mBansInfoMap.containsKey(accountname)) {
                bansInfo = mBansInfoMap.get(accountname);
            }

        }
        return bansInfo;
    }

    public boolean hasBans() {
        ensureStoreReady();
        // Becomes true after any putBan and stays true even if removeBan has emptied the map; only
        // clearBans makes it false again.
        if (Hawk.contains(BanManager.banKey)) {
            return true;
        }
        return false;
    }

    public void removeBan(String accountname) {
        ensureStoreReady();
        if (Hawk.contains(BanManager.banKey)) {
            HashMap<String, BanInfo> mBansInfoMap = (HashMap<String, BanInfo>) Hawk.get(BanManager.banKey);
            // The map is written back only when an entry was actually removed.
            if (mBansInfoMap.containsKey(accountname)) {
                mBansInfoMap.remove(accountname);
                Hawk.put(BanManager.banKey, mBansInfoMap);
            }
        }
    }

    public void clearBans() {
        ensureStoreReady();
        // Removes every account's record at once.
        Hawk.delete(banKey);
    }

}
