// Stand-in for the Snowplow 2.x+ SessionConfiguration (Central serves only 1.x): session timeouts.
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.util.TimeMeasure;

/**
 * Timeouts are only stored here, so no session ever expires, unlike the Snowplow tracker.
 */
public class SessionConfiguration {
    private final TimeMeasure foregroundTimeout;
    private final TimeMeasure backgroundTimeout;
    private boolean continueSessionOnRestart;

    public SessionConfiguration(TimeMeasure foregroundTimeout, TimeMeasure backgroundTimeout) {
        this.foregroundTimeout = foregroundTimeout;
        this.backgroundTimeout = backgroundTimeout;
    }

    public SessionConfiguration continueSessionOnRestart(boolean on) {
        continueSessionOnRestart = on;
        return this;
    }
}
