// Stand-in for the Snowplow 2.x+ LogLevel (Central serves only 1.x).
package com.snowplowanalytics.snowplow.tracker;

public enum LogLevel {
    ERROR,
    VERBOSE
}
