/*
 * Defines the key/value access contract plus typed convenience getters, all of which funnel into
 * getValue(key, defValue). The boxed type of the default selects the expected value class.
 */
package cm.common.serialize;

import java.util.ArrayList;

public abstract class AbstractStorable<M> {
	static protected Class<?> getValueClass(final Object object) {
		return object != null ? object.getClass() : null;
	}

	public abstract <T> T getValue(final M key, final T defValue);

	public abstract <T> T getValue(final M key, final Class<T> clazz);

	public abstract Object putValue(final M key, final Object value);

	private static final transient Float ZERO_FLOAT = 0F;

	public final <T> ArrayList<T> getList(final M key, final ArrayList<T> defValue) {
		return getValue(key, defValue);
	}

	public final long getLong(final M key) {
		// The 0L default makes the lookup expect a Long, and the result is unboxed to long.
		return getValue(key, 0L);
	}

	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	public final <T> ArrayList<T> getList(final M key) {
		// A null default turns off the class check, so any stored value comes back through an
		// unchecked cast. A missing entry yields a new empty list.
		final ArrayList list = getList(key, null);
		return list != null ? list : new ArrayList<T>();
	}

	public final boolean getBoolean(final M key, final boolean defValue) {
		return getValue(key, defValue);
	}

	public final int getInteger(final M key, final int defValue) {
		return getValue(key, defValue);
	}

	public final String getString(final M key, final String defValue) {
		return getValue(key, defValue);
	}
}
