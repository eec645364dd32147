/*
 * Typed getters that all funnel into the subclass's getOrDefault with a boxed default, so missing
 * keys resolve in one place.
 */
package cm.common.serial;

import java.util.ArrayList;

public abstract class BaseStorage<M> {
	private static final transient Float ZERO = Float.valueOf(0);
	protected static Class<?> classOf(Object value) {
		return value != null ? value.getClass() : null;
	}
	
	/**
	 * The boxed result is unboxed, so a null from getOrDefault would throw NullPointerException.
	 */
	public final int getInt(M key, int def) {
		return this.getOrDefault(key, Integer.valueOf(def));
	}

	public final boolean getBoolean(M key, boolean def) {
		return this.getOrDefault(key, Boolean.valueOf(def));
	}

	public abstract <T> T getValue(M key, Class<T> type);
	public abstract Object put(M key, Object value);

	public abstract <T> T getOrDefault(M key, T value);

	public final long getLong(M key) {
		return this.getOrDefault(key, (long) 0);
	}

	public final String getString(M key, String def) {
		return this.getOrDefault(key, def);
	}
	
	public final <T> ArrayList<T> getList(M key, ArrayList<T> def) {
		return this.getOrDefault(key, def);
	}

	/**
	 * Never returns null: a missing list becomes a new empty ArrayList.
	 */
	public final <T> ArrayList<T> getArrayList(M key) {
		ArrayList<T> value = this.getList(key, null);
		return value != null ? value : new ArrayList<>();
	}
	
}
