// Stands in for Fabric's DependsOn (io.fabric.sdk.android, not served by the Maven registry): the kit
// classes a kit depends on.
package io.fabric.sdk.android.services.concurrency;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DependsOn {
    Class<?>[] value();
}
