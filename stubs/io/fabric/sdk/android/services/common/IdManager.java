// Stands in for Fabric's IdManager (io.fabric.sdk.android, not served by the Maven registry): a kit only
// keeps it.
package io.fabric.sdk.android.services.common;

public class IdManager {
}
