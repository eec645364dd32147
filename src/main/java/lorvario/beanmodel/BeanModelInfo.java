package lorvario.beanmodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a bean type or one of its properties for the bean model editors.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface BeanModelInfo {
    /** Display name; may hold ${property:name} placeholders. */
    String displayName() default "";

    String description() default "";
}
