/*
 * Interface for a value made on first get, with creation callback and existence check.
 */
package lorvario.context.impl.annotations;

import lorvario.util.lang.Callable;

public interface LazyProxy<T> {

	T get();

	void onCreate(Callable.CP<T> callback);

	boolean created();
}
