/*
 * Runtime-retained annotation for fields only, carrying button settings such as image, text or
 * text key, skin, style, name and an initializer class.
 */
package lorvario.common.gdx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lorvario.util.lang.Callable;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface GdxButton {
    String image() default "";

    /**
     * Defaults to Callable.CP itself, because annotation members cannot be null.
     */
    Class<? extends Callable.CP> initializer() default Callable.CP.class;

    @Deprecated
    String layout() default "";

    String name() default "";

    String skin() default "";

    String style() default "";

    String text() default "";

    String textKey() default "";
}
