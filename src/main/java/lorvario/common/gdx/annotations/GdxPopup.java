package lorvario.common.gdx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field type needs a public (Actor, PopupStyle) constructor; the popup starts with a null
 * actor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
@Inherited
public @interface GdxPopup {
    /** if not set -- default skin is used */
    String skin() default ("");

	/** if not set -- default skin styte is used */
    String style() default ("");
}
