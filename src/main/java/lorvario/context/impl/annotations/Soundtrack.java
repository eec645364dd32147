/*
 * Runtime, inherited class annotation carrying a string value, empty by default, and a loop flag
 * defaulting to true.
 */
package lorvario.context.impl.annotations;

@java.lang.annotation.Target({ java.lang.annotation.ElementType.TYPE })
@java.lang.annotation.Documented
@java.lang.annotation.Inherited
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Soundtrack {

	String value() default "";

	boolean loop() default true;

}
