/*
 * Annotation kept at runtime for fields and types, holding click settings; @Inherited passes it to
 * subclasses only when it is placed on a class.
 */
package lorvario.common.gdx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface Click {
    public boolean animated() default true;

    public boolean async() default false;

    public boolean asyncDisableActor() default false;

    public float delay() default 0;

    public String method() default "";

    // Annotation members cannot be null, so the bound class itself serves as the default.
    public Class<? extends AbstractComponent> popup() default AbstractComponent.class;

    public Class<? extends Screen> screen() default Screen.class;

    public String soundId() default "";

    public String target() default "";
}
