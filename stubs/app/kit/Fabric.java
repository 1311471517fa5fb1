// Stands in for Fabric's Fabric (io.fabric.sdk.android, not served by the Maven registry), the same-package
// name app/kit/Kit.java uses: it gives the kits the executor their initialization runs on.
package app.kit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fabric {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
