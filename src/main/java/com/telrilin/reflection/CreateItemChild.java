package com.telrilin.reflection;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Settings for one child inside CreateItem.children. maxValue defaults to the largest int.
 */
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
// Applied explicitly or implicitly to an annotation type is inherited by subclasses.
@Inherited
// Subjected to Javadoc processing.
@Documented
public @interface CreateItemChild {
	String label() default "";
	int maxValue() default Integer.MAX_VALUE;
	String hint() default "";
}
