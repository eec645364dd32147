/*
 * Deprecated contract for objects exposing a single reset method.
 */
package lorvario.util.lang.pool;

@Deprecated
public interface Poolable {

	void reset();
}
