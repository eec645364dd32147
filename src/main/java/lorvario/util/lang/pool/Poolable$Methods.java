/*
 * Helper that calls reset on every Poolable passed to it, in order.
 */
package lorvario.util.lang.pool;

public class Poolable$Methods {

	public static void reset(Poolable... poolables) {
		for (Poolable item : poolables) {
			item.reset();
		}
	}

}
