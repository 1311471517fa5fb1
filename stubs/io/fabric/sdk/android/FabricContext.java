// Stands in for Fabric's FabricContext (io.fabric.sdk.android, not served by the Maven registry): the
// context a kit keeps, tied to its identifier and path.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

public class FabricContext extends ContextWrapper {
    /**
     * Identifier and path are ignored here; the real FabricContext keeps each kit's files under
     * its own path.
     */
    public FabricContext(Context base, String identifier, String path) {
        super(base);
    }
}
