/*
 * Declares a runtime-retained parameter annotation whose only element is an encoding string
 * defaulting to "binary".
 */
package l.b;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER) @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface n {
	String encoding() default "binary";
}
