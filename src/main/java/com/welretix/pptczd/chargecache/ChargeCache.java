/*
 * Keeps an in-memory list of charge entries and fills it from a network request, an encrypted
 * local file, or a bundled "charge.data" asset read through FileUtil.readJson. onResult calls
 * init, which decides between these sources. init compares a remote config version with the stored
 * version and checks how old the last fetch is, then either deletes the file and refetches or
 * reads the file. Lists are serialized with Gson, encrypted with Base64DES under CHARGE_KEY and
 * written to filePath, and reading reverses those steps. filePath is set only by init, so the
 * file-based methods depend on onResult having run first.
 */
package com.welretix.pptczd.chargecache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.network.bean.Data;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChargeCache extends ResultCallback {

    private Context context;

    private static final String CHARGE_KEY = "charge";

    /**
     * remoteVersion comes from RemoteConfig and localVersion from CommonSetting. After a
     * successful load, remoteVersion is written back as the stored version, so the next init sees
     * the two as equal.
     */
    private int remoteVersion = 0;
    private int localVersion = 0;

    private List<ChargeInfo> chargeList;
    /**
     * Filled lazily by getBackupList from the bundled asset, separately from chargeList.
     */
    private List<ChargeInfo> backupList;
    private List<ChargeInfo> pendingList;

    private String filePath;


    private static ChargeCache instance;

    /**
     * Created once, on the first call, with the application instance as its context.
     */
    public static ChargeCache getInstance() {
        if (instance == null) {
            synchronized (ChargeCache.class) {
                if (instance == null) {
                    instance = new ChargeCache(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public ChargeCache(Context context) {
        this.chargeList = new ArrayList<>();
        this.backupList = new ArrayList<>();
        this.pendingList = new ArrayList<>();
        this.context = context;
    }

    // (1) 从网络拉取，保存到本地
    // (2) 从本地读取
    private void fetchCharges() {
        boolean hasNet = Utils.isHasNet(context);
        if (hasNet) {
            // Stored in seconds so that init can compare it against a two-hour window.
            long currTime = System.currentTimeMillis() / 1000;
            // The timestamp is written before the request's result is known, so a failed request
            // still counts as a fetch for the two-hour check.
            SPUtils.put("charge_time", currTime);
            ApiRequest.postRequest(context, "1041", "", new ApiCallback() {
                @Override
                public void onSuccess(String jsonString) {
                    Gson gson = new Gson();
                    Data data = gson.fromJson(jsonString, Data.class);
                    chargeList = data.product;

                    // Storing the remote version makes localVersion equal remoteVersion on the
                    // next init, which skips the version-driven refetch.
                    CommonSetting.instance().setChargeVersion(remoteVersion);

                    jsonString = gson.toJson(chargeList);
                    
                    // The whole list is encrypted as one text, and readFromFile decrypts each line
                    // it reads as a complete list.
                    String cipherText = Base64DES.encrypt(jsonString, CHARGE_KEY);
                    FileUtil.saveFile(filePath, cipherText, false);
                }

                @Override
                public void onFailed(String message) {
                    // If the request fails, the saved file is read when present; otherwise the
                    // bundled asset is used.
                    File file = new File(filePath);
                    if (file.exists()) {
                        readFromFile(file);
                    } else {
                        String fullText = FileUtil.readJson(context, "charge.data");
                        fullText = Base64DES.decrypt(fullText, CHARGE_KEY);
                        Gson gson = new Gson();
                        chargeList = gson.fromJson(fullText, new TypeToken<List<ChargeInfo>>() {
                        }.getType());
                    }
                }
            });
        } else {
            // With no network, the same fallback runs without attempting a request.
            File file = new File(filePath);
            if (file.exists()) {
                readFromFile(file);
            } else {
                String fullText = FileUtil.readJson(context, "charge.data");
                fullText = Base64DES.decrypt(fullText, CHARGE_KEY);
                chargeList = new Gson().fromJson(fullText, new TypeToken<List<ChargeInfo>>() {
                }.getType());
            }
        }
    }

    /**
     * Each line is decrypted and parsed as a full list. A null list, an empty list, or a first
     * element that Gson writes back as "{}" counts as unusable. In that case the file is deleted
     * and the data is refetched, and because the file is already gone, fetchCharges goes to the
     * network or the bundled asset rather than back here.
     */
    private void readFromFile(File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            String receiveString;

            while ((receiveString = bufferedReader.readLine()) != null) {
                Gson gson = new Gson();
                String cipherText = receiveString;
                cipherText = Base64DES.decrypt(cipherText, CHARGE_KEY);
                chargeList = gson.fromJson(cipherText, new TypeToken<List<ChargeInfo>>() {
                }.getType());

                if (chargeList == null) {
                    file.delete();
                    fetchCharges();
                    return;
                }

                if (chargeList.isEmpty() || gson.toJson(chargeList.get(0)).equals("{}")) {
                    file.delete();
                    fetchCharges();
                    return;
                }
            }

            // The version is recorded only after every line has parsed into a usable list.
            CommonSetting.instance().setChargeVersion(remoteVersion);
            inputStream.close();
        } catch (Exception e) {

        }
    }

    /**
     * Example: with remote 3 and local 2, the file is deleted and refetched. With equal versions
     * and a last fetch 8000 s ago, which is past the 7200 s limit, the file is also deleted and
     * refetched. Within 7200 s and with an empty list, the file is read, or the data is fetched if
     * no file exists. Otherwise the current list is kept.
     */
    private void init() {
        filePath = CommonConfig.getChargeFilePath();
        this.localVersion = CommonSetting.instance().getChargeVersion();
        this.remoteVersion = RemoteConfig.getInstance().getChargeVersion();
        File file = new File(filePath);
        // 在线版本大于本地版本，则本地文件删除并拉取列表
        if (remoteVersion > localVersion) {
            file.delete();
            fetchCharges();
        } else {
            // The default of 0 makes the first run always look older than two hours.
            long chargeTime = (long) SPUtils.get("charge_time", 0L);
            long currentTime = System.currentTimeMillis() / 1000;

            if (currentTime - chargeTime > 2 * 60 * 60) {
                if (file.exists()) {
                    file.delete();
                }
                fetchCharges();
            } else if (chargeList == null || chargeList.size() == 0) {
                if (file.exists()) {
                    readFromFile(file);
                } else {
                    fetchCharges();
                }
            }
        }
    }

    @Override
    public void onResult(String result) {
        init();
    }

    public boolean isVipStatusOn() {
        String status = CommonSetting.instance().getVipStatus();
        // Only the exact value "1" counts as on.
        return !StringUtil.isEmpty(status) && "1".equals(status);
    }

    public List<ChargeInfo> getChargeList() {
        return chargeList;
    }

    /**
     * The VIP_TYPE flag is sticky. Once the status is seen as "1", true is persisted, and this
     * method never sets it back to false.
     */
    public boolean isVip() {
        boolean vipType = (boolean) SPUtils.get("VIP_TYPE", false);
        if (!vipType && isVipStatusOn()) {
            SPUtils.put("VIP_TYPE", true);
            vipType = true;
        }
        return vipType;
    }

    /**
     * Replaces the in-memory list, records the remote version and writes the encrypted copy to
     * filePath.
     */
    public void saveChargeList(List<ChargeInfo> chargeList) {
        this.chargeList = chargeList;
        CommonSetting.instance().setChargeVersion(remoteVersion);
        Gson gson = new Gson();
        String json = gson.toJson(chargeList);
        FileUtil.saveFile(filePath, Base64DES.encrypt(json, CHARGE_KEY), false);
    }

    /**
     * The list is parsed from the bundled asset once and reused while it is non-empty.
     */
    public List<ChargeInfo> getBackupList() {
        if (backupList == null || backupList.size() == 0) {
            String fullText = FileUtil.readJson(context, "charge.data");
            fullText = Base64DES.decrypt(fullText, CHARGE_KEY);
            backupList = new Gson().fromJson(fullText, new TypeToken<List<ChargeInfo>>() {
            }.getType());
        }
        return backupList;
    }
}
