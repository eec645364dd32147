package lorvario.util.math;

/**
 * The two axes of the plane.
 */
public enum Axis2D {
	X, Y
}
