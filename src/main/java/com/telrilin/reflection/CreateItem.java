/*
 * Field annotation kept at runtime whose members carry settings for a field's item: scale,
 * alignment, offsets, size, text, names, index, prefix, suffix, child entries, and enabled,
 * skipped and order flags.
 */
package com.telrilin.reflection;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
// Applied explicitly or implicitly to an annotation type is inherited by subclasses.
@Inherited
// Subjected to Javadoc processing.
@Documented
public @interface CreateItem {
    // ActorUtils.align reads these values; NULL leaves the child where it is, the first group
    // places it inside the target's bounds and the OUTSIDE group places it beside them.
    public enum Align {NULL,
        CENTER, CENTER_BOTTOM, CENTER_TOP, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER_RIGHT, CENTER_LEFT, TOP_RIGHT, TOP_LEFT, // inner
        OUTSIDE_CENTER_TOP, OUTSIDE_CENTER_RIGHT, OUTSIDE_RIGHT_TOP, OUTSIDE_RIGHT_BOTTOM, OUTSIDE_CENTER_BOTTOM, OUTSIDE_BOTTOM_LEFT, OUTSIDE_CENTER_LEFT// outside
    };

    public enum CAlign {NULL, CENTER, BOTTOM, TOP, LEFT, RIGHT};

    float scaleX() default 1.0f;
    float scaleY() default 1.0f;
    Align align() default Align.NULL;
    CAlign cAlign() default CAlign.NULL;
    String text() default "";
    int offsetX() default 0;
    int offsetY() default 0;
    int width() default 0;
    int height() default 0;
    String fieldName() default "";
    String valueName() default "";
    short index() default -1;
    String prefix() default "";
    String suffix() default "";

    CreateItemChild[] children() default {};

    boolean enabled() default true;
    boolean skipped() default false;
    int order() default 0;

}
