// Stand-in for the Snowplow 2.x+ TrackerConfiguration (Central serves only 1.x): the tracker's settings.
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.tracker.LogLevel;

/**
 * Each setter here only stores its value and returns this. Apart from appId, which
 * Snowplow.createTracker reads, no field is ever read. The Snowplow tracker, by contrast, acts on
 * each setting, such as autotracking and base64 encoding.
 */
public class TrackerConfiguration {
    private final String appId;
    private boolean base64encoding;
    private boolean sessionContext;
    private boolean platformContext;
    private boolean lifecycleAutotracking;
    private boolean screenViewAutotracking;
    private boolean screenContext;
    private boolean applicationContext;
    private boolean exceptionAutotracking;
    private boolean installAutotracking;
    private boolean userAnonymisation;
    private LogLevel logLevel;

    public TrackerConfiguration(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public TrackerConfiguration base64encoding(boolean on) {
        base64encoding = on;
        return this;
    }

    public TrackerConfiguration sessionContext(boolean on) {
        sessionContext = on;
        return this;
    }

    public TrackerConfiguration platformContext(boolean on) {
        platformContext = on;
        return this;
    }

    public TrackerConfiguration lifecycleAutotracking(boolean on) {
        lifecycleAutotracking = on;
        return this;
    }

    public TrackerConfiguration screenViewAutotracking(boolean on) {
        screenViewAutotracking = on;
        return this;
    }

    public TrackerConfiguration screenContext(boolean on) {
        screenContext = on;
        return this;
    }

    public TrackerConfiguration applicationContext(boolean on) {
        applicationContext = on;
        return this;
    }

    public TrackerConfiguration exceptionAutotracking(boolean on) {
        exceptionAutotracking = on;
        return this;
    }

    public TrackerConfiguration installAutotracking(boolean on) {
        installAutotracking = on;
        return this;
    }

    public TrackerConfiguration userAnonymisation(boolean on) {
        userAnonymisation = on;
        return this;
    }

    public TrackerConfiguration logLevel(LogLevel level) {
        logLevel = level;
        return this;
    }
}
