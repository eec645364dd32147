/*
 * Field annotation kept at runtime, with an id, a required flag that defaults to true, and a
 * value; both strings default to empty.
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
@Target( { ElementType.FIELD })
public @interface Autowired {
	String id() default "";

	boolean required() default true;

	String value() default "";
}
