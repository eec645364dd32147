package cm.common.util;

/**
 * Produces a value of type R from a no-argument call.
 */
public interface Supplier<R> {
	
	R call();

}
