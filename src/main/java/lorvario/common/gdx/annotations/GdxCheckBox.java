package lorvario.common.gdx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field type needs a public (String, CheckBoxStyle, String) constructor; the check box is
 * created reflectively.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
@Inherited
public @interface GdxCheckBox {
    /** Check box instance name */
    String name() default ("");

	/** if not set -- default skin is used */
    String skin() default ("");

	/** if not set -- default skin stye is used */
    String style() default ("");

    /** Check box text */
    String text() default ("");
}
