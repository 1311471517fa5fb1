/*
 * Declares a runtime-retained parameter annotation taking a required string value plus an encoded
 * flag, false unless set.
 */
package l.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER) @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface p {
	String value();
	boolean encoded() default false;
}
