/*
 * Keeps every entry in one HashMap, so class keys and other keys share it and get(Foo.class) finds
 * a value stored by put(Foo.class, v) or put(key, v) with that class as key. put(value) keys by
 * the runtime class, so an ArrayList is found under ArrayList.class but not List.class.
 */
package lorvario.util.lang.attributes.impl;

import java.util.HashMap;
import java.util.Map;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.attributes.Attributes;

/**
 * Default implementation
 */
public class DefaultAttributes extends AbstractEntity implements Attributes {
	private static final long serialVersionUID = 4613176091981082220L;
	final Map<Object, Object> map = new HashMap<Object, Object>();

	public void clear() {
		map.clear();
	}

	@SuppressWarnings({"unchecked"})
	public <T> T get(Class<T> attributeClass) {
		return (T) map.get(attributeClass);
	}

	public <T> T get(Object key) {
		return cast(map.get(key));
	}

	/**
	 * Simplified version
	 */
	public <T> void put(Class<T> type, T value) {
		map.put(type, value);
	}

	/**
	 * Simplified version
	 */
	@SuppressWarnings({"unchecked"})
	public <T> void put(T value) {
		// A null value fails here on getClass with a NullPointerException.
		map.put(value.getClass(), value);
	}

	public <T> void put(Object key, T value) {
		map.put(key, value);
	}

	public <T> T remove(Object key) {
		return cast(map.remove(key));
	}
}
