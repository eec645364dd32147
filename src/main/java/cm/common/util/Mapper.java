package cm.common.util;

/**
 * Converts a parameter of type P into a result of type R.
 */
public interface Mapper<R, P> {
	
	R call(P param);

}
