/*
 * Mutable integer coordinate pair with value-based equality and hashing; the no-argument
 * constructor leaves both coordinates at zero.
 */
package lorvario.util.math;

public final class Point {

	public static final Point ORIGIN = new Point();

	public int x, y;

	public Point() {
		// empty
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final boolean equals(Object obj) {
		boolean r = false;

		if (obj != null && obj instanceof Point) {
			Point p = (Point) obj;
			if (p.x == this.x && p.y == this.y) {
				r = true;
			}
		}
		return r;
	}

	public int hashCode() {
		// For example, (1, 2) hashes to 31 * 1 + 2 = 33.
		return 31 * x + y;
	}

	public String toString() {
		return "(" + x + ", " + y + ")";
	}

}
