package cm.common.util;

/**
 * Tests a value of type P and returns whether it passes.
 */
public interface Predicate<P> {
	
	boolean test(P param);

}
