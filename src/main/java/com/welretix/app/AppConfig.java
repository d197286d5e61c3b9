package com.welretix.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.fenvero.common.bean.BaseConfig;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;

import java.security.MessageDigest;

/**
 * The app's own config: the tracker fields of BaseConfig plus the values every request carries
 * (os, language, version, token, signing fingerprint). The ua is the device's OAID once it has
 * been received.
 */
public class AppConfig extends BaseConfig {

    private static volatile AppConfig instance;

    private String osid = "android";
    private String lg = "zh_hans";
    private String version;
    private String token;
    private String adUrl;
    private String trackId;
    private boolean debug;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the app id, version, token and the SHA-1 of the signing certificate.
     */
    public void loadConfig() {
        setAppid("andpptczd");
        version = Utils.getVersionName();
        token = (String) SPUtils.get("access_token", "");
        setSha1(loadSha1(BaseApplication.getInstance()));
    }

    private static String loadSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getUa() {
        return getOaid();
    }

    public String getUag() {
        return getUa();
    }

    public String getLg() {
        return lg;
    }

    public String getOsid() {
        return osid;
    }

    public String getVersion() {
        return version;
    }

    public String getToken() {
        return token;
    }

    // The request signature is the signing certificate's fingerprint
    public String getSign() {
        return getSha1();
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
