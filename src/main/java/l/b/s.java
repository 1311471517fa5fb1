/*
 * Declares a runtime-retained marker annotation for methods, with no elements to set.
 */
package l.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface s {
}
