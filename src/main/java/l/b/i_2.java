/*
 * Declares a runtime-retained method annotation with an optional string value that defaults to
 * empty.
 */
package l.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface i_2 {
	String value() default "";
}
