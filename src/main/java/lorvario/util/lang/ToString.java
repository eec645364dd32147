/*
 * Defines a field annotation kept at runtime so reflection can read it, with an optional property
 * string and a skip flag defaulting to false.
 */
package lorvario.util.lang;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ToString {
    String property() default "";
    boolean skip() default false;
}
