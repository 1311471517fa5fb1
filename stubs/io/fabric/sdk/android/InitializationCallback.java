// Stands in for Fabric's InitializationCallback (io.fabric.sdk.android, not served by the Maven registry):
// a kit only keeps it.
package io.fabric.sdk.android;

public interface InitializationCallback<Result> {
}
