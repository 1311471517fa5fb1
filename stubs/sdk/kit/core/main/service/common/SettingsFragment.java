// Stands in for Fabric's IdManager (io.fabric.sdk.android, not served by the Maven registry) under the name
// app/kit uses: a kit only keeps it.
package sdk.kit.core.main.service.common;

public class SettingsFragment {
}
