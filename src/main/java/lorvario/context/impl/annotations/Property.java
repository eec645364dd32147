package lorvario.context.impl.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows to set property in a target class.
 * A non-empty value is parsed for the property type and takes precedence over ref,
 * a non-empty ref is resolved as a bean id.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Property {

	/**
	 * Name of property to set
	 */
	String name();

	/**
	 * Id of bean to set as property value
	 */
	String ref() default "";

	/**
	 * Text value, parsed for the property type
	 */
	String value() default "";
}
