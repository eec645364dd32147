package lorvario.common.gdx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Creates a TransformLabel for the field. When holder is set, its value replaces text and stays in
 * sync.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
@Inherited
public @interface GdxLabel {
    /**
     * Alignment values for labelAlign and lineAlign.
     */
    String BOTTOM = "bottom";
    String CENTER = "center";
    String LEFT = "left";
    String RIGHT = "right";
    String TOP = "top";

    /** optional color id */
    String color() default ("");

    /** Skin.getFont() param, optional */
    String font() default ("");

    /** Optional format for bound holder value */
    String format() default ("");

    /** Optional id of holder to bind label text to */
    String holder() default ("");

    /** Optional type of bean to be looked up before resolving holder */
    Class<?> holderProviderType() default Object.class;

    /** only text label alignment */
    String labelAlign() default ("");

    /** text line alignment */
    String lineAlign() default ("");

    /** Label instance name */
    String name() default ("");

    /** Optional skin name, default skin is used if not set */
    String skin() default ("");

    /** LabelStyle id * */
    String style() default ("");

    /** Label text */
    String text() default ("");

    /** whether text lines wrap */
    boolean wrap() default false;
}
