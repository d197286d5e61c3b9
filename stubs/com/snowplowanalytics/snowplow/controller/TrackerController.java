// Stand-in for the Snowplow 2.x+ TrackerController (Central serves only 1.x): one tracker's namespace and app id.
package com.snowplowanalytics.snowplow.controller;

public class TrackerController {
    private final String namespace;
    private String appId;

    public TrackerController(String namespace, String appId) {
        this.namespace = namespace;
        this.appId = appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
