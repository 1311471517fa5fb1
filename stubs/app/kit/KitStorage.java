// Stands in for Fabric's FabricContext (io.fabric.sdk.android, not served by the Maven registry), the
// same-package name app/kit/Kit.java uses: the context a kit keeps, tied to its identifier and path.
package app.kit;

import android.content.Context;
import android.content.ContextWrapper;

public class KitStorage extends ContextWrapper {
    public KitStorage(Context base, String identifier, String path) {
        super(base);
    }
}
