// Stands in for Fabric's TimingMetric (io.fabric.sdk.android, not served by the Maven registry): measures
// the time from startMeasuring() to stopMeasuring() and writes it to the log.
package io.fabric.sdk.android.services.common;

import android.os.SystemClock;
import android.util.Log;

public class TimingMetric {
    private final String event;
    private final String tag;
    private long startTime;

    public TimingMetric(String event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    public void startMeasuring() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stopMeasuring() {
        Log.v(tag, event + " " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
