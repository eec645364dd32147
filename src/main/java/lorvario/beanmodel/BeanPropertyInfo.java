package lorvario.beanmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Constraints of a bean property for the bean model editors.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface BeanPropertyInfo {
    boolean required() default false;

    float min() default Float.NEGATIVE_INFINITY;

    float max() default Float.POSITIVE_INFINITY;

    /** Types a list property's elements may be created as. */
    Class<?>[] elementInstanceTypes() default {};
}
