// Stand-in for the Snowplow Android tracker 2.x+ entry point (Central serves only the 1.x API). Trackers are
// kept by namespace inside the app; nothing is recorded outside it and nothing is sent.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import java.util.HashMap;
import java.util.Map;

public class Snowplow {
    private static final Map<String, TrackerController> trackers = new HashMap<>();

    public static synchronized TrackerController createTracker(Context context, String namespace,
            NetworkConfiguration network, TrackerConfiguration tracker, SessionConfiguration session) {
        TrackerController controller = new TrackerController(namespace, tracker.getAppId());
        trackers.put(namespace, controller);
        return controller;
    }

    public static synchronized TrackerController getTracker(String namespace) {
        return trackers.get(namespace);
    }
}
