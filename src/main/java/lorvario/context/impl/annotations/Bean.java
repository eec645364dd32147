/*
 * Class annotation kept at runtime and inherited by subclasses, with an id, init and destroy
 * method names as strings, and a singleton flag that defaults to false.
 */
package lorvario.context.impl.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface Bean {

	String destroyMethod() default "";

	String id() default "";

	String initMethod() default "";

	boolean singleton() default false;
}
