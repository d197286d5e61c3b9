/*
 * Holds one shared set of server settings and replaces the whole object when fetchConfig gets an
 * answer. getInstance creates the empty starting object lazily under a class lock. A reply is
 * parsed by Gson into a fresh RemoteConfig that becomes the instance, so a caller that kept the
 * older object keeps reading older values and should call getInstance again. The raw reply then
 * goes to ChargeCache, and only after both steps is the callback told, so code in finish sees the
 * new settings.
 */
package com.welretix.pptczd.chargecache;

import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings the server gives the app (command 1145): the PPT page URLs, limits, sizes and
 * switches. Until a reply arrives every value is empty, zero or off.
 */
public class RemoteConfig {

    /**
     * Called once per fetchConfig, after success and failure alike, so a caller can go on whether
     * or not settings arrived.
     */
    public interface FinishCallback {
        void finish();
    }

    /**
     * volatile so that the object swapped in by the reply, which is written without the lock, is
     * seen whole by other threads.
     */
    private static volatile RemoteConfig instance;

    private String pptPreviewUrl = "";
    private String pptBaseUrl = "";
    private String adUrl = "";
    private String equityPicUrl = "";
    private String pcLink = "";
    private String contactNumber = "";
    /**
     * Starts as an empty list rather than null, so callers can iterate it before a reply.
     */
    private List<String> customerService = new ArrayList<>();
    private boolean customerServiceOn;
    private boolean markdown;
    private boolean showWechatPay;
    private int templateDownCount;
    private int materialDownLimit;
    private int banNum;
    private int couponTime;
    private int chargeVersion;
    private int recognizerNumbers;
    private long splashAdRefreshTime;
    private long formatFileSize;
    private long documentSummaryFileSize;
    private long extractCopyFileSize;
    private long extractCopyFileTime;
    private long maxAudioToTextDuration;
    private double singlePictureDuration;
    private int versionCode;
    private int minVersionCode;
    private String updateUrl = "";
    private String updateDesc = "";

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and later calls
     * return the field without locking.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the server for the settings; the callback, which may be null, is told when the answer
     * or the failure is in. An answer also has ChargeCache check its products against chargeVersion.
     */
    public void fetchConfig(final FinishCallback callback) {
        // The request sends no parameters; the command number alone selects the settings.
        ApiRequest.postRequest(BaseApplication.getInstance(), "1145", "", new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // The whole reply is read as a RemoteConfig, so its JSON keys must match the field
                // names; since Gson uses the no-arg constructor, keys missing from the reply keep
                // their starting values.
                RemoteConfig config = GsonUtils.jsonToBean(result, RemoteConfig.class);
                // When parsing yields null the earlier settings stay, yet ChargeCache still gets
                // the reply and the callback still runs.
                if (config != null) {
                    instance = config;
                }
                ChargeCache.getInstance().onResult(result);
                if (callback != null) {
                    callback.finish();
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed request leaves the current settings untouched.
                if (callback != null) {
                    callback.finish();
                }
            }
        });
    }

    public String getPptPreviewUrl() {
        return pptPreviewUrl;
    }

    public String getPptBaseUrl() {
        return pptBaseUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getEquityPicUrl() {
        return equityPicUrl;
    }

    public String getPcLink() {
        return pcLink;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the held list itself, so a caller's changes are seen by every reader until a reply
     * replaces the object.
     */
    public List<String> getCustomerService() {
        return customerService;
    }

    public boolean isCustomerServiceOn() {
        return customerServiceOn;
    }

    public boolean isMarkdown() {
        return markdown;
    }

    public boolean isShowWechatPay() {
        return showWechatPay;
    }

    public int getTemplateDownCount() {
        return templateDownCount;
    }

    public int getMaterialDownLimit() {
        return materialDownLimit;
    }

    public int getBanNum() {
        return banNum;
    }

    public int getCouponTime() {
        return couponTime;
    }

    public int getChargeVersion() {
        return chargeVersion;
    }

    public int getRecognizerNumbers() {
        return recognizerNumbers;
    }

    public long getSplashAdRefreshTime() {
        return splashAdRefreshTime;
    }

    public long getFormatFileSize() {
        return formatFileSize;
    }

    public long getDocumentSummaryFileSize() {
        return documentSummaryFileSize;
    }

    public long getExtractCopyFileSize() {
        return extractCopyFileSize;
    }

    public long getExtractCopyFileTime() {
        return extractCopyFileTime;
    }

    public long getMaxAudioToTextDuration() {
        return maxAudioToTextDuration;
    }

    public double getSinglePictureDuration() {
        return singlePictureDuration;
    }

    /**
     * The newest version code of the app; 0 until the server names one.
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * The oldest version code the server still serves; 0 until the server names one.
     */
    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }
}
