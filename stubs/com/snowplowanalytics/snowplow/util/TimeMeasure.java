// Stand-in for the Snowplow 2.x+ TimeMeasure (Central serves only 1.x): an amount of time in a unit.
package com.snowplowanalytics.snowplow.util;

import java.util.concurrent.TimeUnit;

public class TimeMeasure {
    private final long value;
    private final TimeUnit unit;

    public TimeMeasure(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
