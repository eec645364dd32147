package lorvario.util.math;

/**
 * A pair of int coordinates, e.g. an (rpm, torque) point of a power curve.
 */
public final class PointInt {

	public int x, y;

	public PointInt(int x, int y) {
		this.x = x;
		this.y = y;
	}

}
