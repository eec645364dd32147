/*
 * Declares a container of values keyed by class or by any key, with typed get, put, remove and
 * clear.
 */
package lorvario.util.lang.attributes;

/**
 * Attributes container
 */
public interface Attributes {
	void clear();

	<T> T get(Class<T> attributeClass);

	<T> T get(Object key);

	<T> void put(Class<T> type, T value);

	<T> void put(T value);

	<T> void put(Object key, T value);

	<T> T remove(Object key);
}
