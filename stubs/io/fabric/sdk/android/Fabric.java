// Stands in for Fabric's Fabric (io.fabric.sdk.android, not served by the Maven registry): it gives the
// kits the executor their initialization runs on.
package io.fabric.sdk.android;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fabric {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
