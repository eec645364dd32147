package cm.common.util;

/**
 * Creates a value of type P from an int index.
 */
public interface IntFunction<P> {

	P create(int index);

}
