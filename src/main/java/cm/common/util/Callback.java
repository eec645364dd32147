package cm.common.util;

/**
 * Callback that consumes one value and returns nothing.
 */
public interface Callback<P> {

  void call(P param);

}
