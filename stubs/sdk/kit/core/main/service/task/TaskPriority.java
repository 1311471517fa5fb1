// Stands in for Fabric's Priority (io.fabric.sdk.android, not served by the Maven registry) under the name
// app/kit uses.
package sdk.kit.core.main.service.task;

public enum TaskPriority {
    HIGH
}
