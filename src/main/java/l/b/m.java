/*
 * Declares a runtime-retained parameter annotation carrying an optional string value and an
 * encoding that defaults to "binary".
 */
package l.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER) @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface m {
	String encoding() default "binary";
	String value() default "";
}
