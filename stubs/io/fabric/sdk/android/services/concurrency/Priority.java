// Stands in for Fabric's Priority (io.fabric.sdk.android, not served by the Maven registry).
package io.fabric.sdk.android.services.concurrency;

public enum Priority {
    /**
     * Only HIGH here; Fabric's enum also has LOW, NORMAL and IMMEDIATE.
     */
    HIGH
}
