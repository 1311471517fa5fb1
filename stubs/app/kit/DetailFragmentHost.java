// Stands in for Fabric's InitializationCallback (io.fabric.sdk.android, not served by the Maven registry),
// the same-package name app/kit/Kit.java uses: a kit only keeps it.
package app.kit;

public interface DetailFragmentHost<Result> {
}
