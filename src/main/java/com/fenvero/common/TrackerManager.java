/*
 * A process-wide singleton that holds the tracking state: the static oaid, a BaseConfig, the
 * Application and a lazily built Snowplow tracker. getTracker reads the app id from the config and
 * builds the tracker from the stored Application, so config (via init or setConfig) and the
 * Application (via setApplication or fetchOaid) must both be set before its first call. fetchOaid
 * asks Umeng for the OAID through OaidCallback. On an empty result the callback schedules up to
 * MAX_RETRY re-fetches. On a non-empty result it writes the value into the config and passes it on
 * to the caller's listener.
 */
package com.fenvero.common;

import android.app.Application;
import android.util.Log;

import com.fenvero.common.bean.BaseConfig;
import com.fenvero.common.handler.ConfigAware;
import com.fenvero.common.util.OaidValidator;
import com.fenvero.common.util.TrackerUrlProvider;
import com.snowplowanalytics.snowplow.Snowplow;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.snowplowanalytics.snowplow.network.HttpMethod;
import com.snowplowanalytics.snowplow.tracker.LogLevel;
import com.snowplowanalytics.snowplow.util.TimeMeasure;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.concurrent.TimeUnit;

public class TrackerManager implements ConfigAware {
    public final static String LOG_TAG = "MySdk";
    /**
     * volatile lets the double-checked locking in getInstance never hand out a partly constructed
     * instance to another thread.
     */
    private volatile static TrackerManager instance;
    /**
     * Caps how many delayed re-fetches OaidCallback schedules after empty OAID results, counted in
     * retryCount.
     */
    private final int MAX_RETRY = 3;
    // config
    NetworkConfiguration networkConfig = new NetworkConfiguration("https://trackers.analytics.example", HttpMethod.POST);
    TrackerConfiguration trackerConfig = null;
    SessionConfiguration sessionConfig = null;
    public static String oaid;
    private BaseConfig config;
    private Application application;
    int retryCount = 0;
    private TrackerController tracker = null;

    private TrackerManager(){

    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static TrackerManager getInstance(){
        if(instance==null){
            synchronized (TrackerManager.class){
                if(instance==null){
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        TrackerManager.oaid = oaid;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Builds the tracker only on the first call; later calls return the cached controller and
     * ignore namespace and isDebug.
     */
    public TrackerController getTracker(String namespace, boolean isDebug) {
        if(tracker==null){
            try {
                // getConfig throws when no config has been set; the catch below turns that into a
                // RuntimeException and leaves tracker null, so a later call tries again.
                trackerConfig = new TrackerConfiguration(TrackerUrlProvider.getAppId(TrackerManager.getInstance().getConfig()))
                        .base64encoding(false)
                        .sessionContext(true)
                        .platformContext(true)
                        .lifecycleAutotracking(true)
                        .screenViewAutotracking(true)
                        .screenContext(true)
                        .applicationContext(true)
                        .exceptionAutotracking(true)
                        .installAutotracking(true)
                        .userAnonymisation(false);
                // Debug builds log everything from the tracker; otherwise only errors are logged.
                if(isDebug){
                    trackerConfig.logLevel(LogLevel.VERBOSE);
                }else{
                    trackerConfig.logLevel(LogLevel.ERROR);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Foreground and background session timeouts are both 30 seconds, and a restarted app
            // begins a new session instead of continuing the old one.
            sessionConfig = new SessionConfiguration(new TimeMeasure(30, TimeUnit.SECONDS), new TimeMeasure(30, TimeUnit.SECONDS))
                    .continueSessionOnRestart(false);
            // Uses the stored Application, so setApplication or fetchOaid must have run before
            // this first call.
            tracker = Snowplow.createTracker(getApplication(), namespace, networkConfig, trackerConfig, sessionConfig);
        }
        return tracker;
    }

    /**
     * Also stores the Application, which lets a later getTracker call create the tracker.
     */
    public void fetchOaid(Application application, final OnGetOaidListener onGetOaidListener) {
        // 获取oaid用的
        this.application = application;
        UMConfigure.getOaid(application, new OaidCallback(this, onGetOaidListener, application));
    }

    class OaidCallback implements  OnGetOaidListener{
        final TrackerManager manager;
        final OnGetOaidListener listener;
        final Application application;
        OaidCallback(final TrackerManager manager, final OnGetOaidListener listener, final Application application){
            this.manager = manager;
            this.listener = listener;
            this.application = application;
        }
        @Override
        public void onGetOaid(String s) {
            Log.d(LOG_TAG, "getUMOaid::" + s);
            // Empty result: the OAID is not ready yet.
            if (OaidValidator.isEmpty(s)) {
                // no oaid yet: retry a limited number of times
                Log.d(LOG_TAG, "mCurrentMaxOAID == " + manager.retryCount);
                // retryCount lives on the shared manager, so with MAX_RETRY 3 the first three
                // empty results schedule a re-fetch (count 0→1, 1→2, 2→3). A fourth empty result
                // schedules nothing, and the listener is never called.
                if (manager.retryCount < MAX_RETRY) {
                    manager.retryCount++;
                    // Delay argument is 1000*5 = 5000; the task calls fetchOaid again, which
                    // registers a fresh callback with the same listener.
                    manager.postDelayed(new OaidRetryTask(this), 1000*5);
                }
            }
            else {
                try {
                    // Stores the OAID in the config only, not in the static oaid; with no config
                    // set the exception is logged and the listener is still notified.
                    manager.getConfig().setOaid(s);
                }catch (Exception error){
                    Log.e(LOG_TAG, error.getMessage().toString());
                }
                if (listener != null) {
                    listener.onGetOaid(s);
                }
            }
        }
        class OaidRetryTask implements Runnable {
            final OaidCallback callback;
            OaidRetryTask(OaidCallback callback) {
                this.callback = callback;
            }
            @Override
            public void run() {
                // Repeats the original request with the saved Application and listener.
                callback.manager.fetchOaid(callback.application, callback.listener);
            }
        }
    }

    /**
     * Throws a checked exception instead of returning null, so callers must handle an unset
     * config.
     */
    public BaseConfig getConfig() throws Exception{
        if(config==null){
            throw new Exception("config is null");
        }
        return config;
    }

    public void setConfig(BaseConfig config) {
        this.config = config;
    }

    /**
     * Sets the static oaid and the config together; a tracker that already exists keeps the app id
     * it was built with.
     */
    public void init(String oaid, BaseConfig config){
        TrackerManager.oaid = oaid;
        this.config = config;
    }
}
