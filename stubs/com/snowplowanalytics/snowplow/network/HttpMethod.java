// Stand-in for the Snowplow 2.x+ HttpMethod (Central serves only 1.x).
package com.snowplowanalytics.snowplow.network;

public enum HttpMethod {
    GET,
    POST
}
