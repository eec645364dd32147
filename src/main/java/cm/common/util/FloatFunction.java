package cm.common.util;

/**
 * Function from a float argument to a result of type R.
 */
public interface FloatFunction<R> {

	R apply(float index);
}
