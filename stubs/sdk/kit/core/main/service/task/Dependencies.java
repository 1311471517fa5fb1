// Stands in for Fabric's DependsOn (io.fabric.sdk.android, not served by the Maven registry) under the name
// app/kit uses: the kit classes a kit depends on.
package sdk.kit.core.main.service.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Dependencies {
    Class<?>[] value();
}
