/*
 * Holds small function interfaces; F1 maps one float to another.
 */
package lorvario.util.math;

public interface Function {

	interface F1 {
		float eval(float value);
	}
}
