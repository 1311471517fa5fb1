// Stands in for Fabric's TimingMetric (io.fabric.sdk.android, not served by the Maven registry) under the
// name app/kit uses: measures the time from start() to finish() and writes it to the log.
package sdk.kit.core.main.service.common;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private final String event;
    private final String tag;
    private long startTime;

    public Trace(String event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void finish() {
        Log.v(tag, event + " " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
