/*
 * Defines a keyed value store whose typed getters for primitives, arrays, strings and lists all
 * funnel into the two abstract getValue forms, so a subclass supplies only lookup, type check, put
 * and remove. The getters that take a default pass it boxed, and the subclass returns it when the
 * key is absent; the one-argument forms pass zero, false or null. The array getters pass a class
 * instead, so what a missing key yields is left to the subclass.
 */
package lorvario.common.gdx.serialize;

import java.util.ArrayList;

import lorvario.util.lang.ShortCache;
import cm.common.util.impl.ArrayMap;

/**
 * @param <M>
 *          key type
 */
public abstract class AbstractStorable<M> {

	/**
	 * Boxed zero that getFloat(key) passes as its default, so every call hands over the same
	 * instance.
	 */
	private static final transient Float ZERO_FLOAT = Float.valueOf(0);

	/**
	 * Same as {@link #getValue}
	 * 
	 * @param key
	 * @param defaultValue
	 *          returned if value not found
	 * @return
	 */
	public final <K, V> ArrayMap<K, V> getArrayMap(M key, ArrayMap<K, V> defaultValue) {
		return getValue(key, defaultValue);
	}

	public final boolean getBoolean(M key) {
		return getBoolean(key, false);
	}

	public final boolean getBoolean(M key, boolean defaultValue) {
		return getValue(key, defaultValue);
	}

	public final byte getByte(M key) {
		return getByte(key, (byte)0);
	}

	public final byte getByte(M key, byte defaultValue) {
		return getValue(key, defaultValue);
	}

	public final byte[] getByteArray(M key) {
		return getValue(key, byte[].class);
	}

	public final float getFloat(M key) {
		return getValue(key, ZERO_FLOAT);
	}

	public final float getFloat(M key, float defaultValue) {
		return getValue(key, defaultValue);
	}

	public final float[] getFloatArray(M key) {
		return getValue(key, float[].class);
	}

	public final int[] getIntArray(M key) {
		return getValue(key, int[].class);
	}
	
	public final int getInteger(M key) {
		return getInteger(key, 0);
	}

	public final int getInteger(M key, int defaultValue) {
		return getValue(key, defaultValue);
	}

	public final <T> ArrayList<T> getList(M key) {
		return getList(key, new ArrayList<T>());
	}

	public final <T> ArrayList<T> getList(M key, int capacity) {
		// A null default lets an absent key be detected, so a fresh list of the given capacity is
		// built only then; a stored list is returned as it is.
		ArrayList<T> value = getValue(key, (ArrayList<T>)null);
		return value == null ? new ArrayList<T>(capacity) : value;
	}

	public final <T> ArrayList<T> getList(M key, ArrayList<T> defaultValue) {
		return getValue(key, defaultValue);
	}

	public final long getLong(M key) {
		return getLong(key, 0);
	}

	public final long getLong(M key, long defaultValue) {
		return getValue(key, defaultValue);
	}

	public final short getShort(M key) {
		return getShort(key, (short)0);
	}

	public final short getShort(M key, short defaultValue) {
		// The default is boxed through ShortCache rather than by autoboxing, and the result is
		// unboxed on return.
		return getValue(key, ShortCache.valueOf(defaultValue));
	}

	public final short[] getShortArray(M key) {
		return getValue(key, short[].class);
	}

	public final String getString(M key) {
		return getString(key, null);
	}

	public final String getString(M key, String defaultValue) {
		return getValue(key, defaultValue);
	}

	/**
	 * The class only fixes the result type; what an absent key yields depends on the subclass.
	 */
	public abstract <T> T getValue(M key, Class<T> defaultType);

	/**
	 * @param key
	 * @param defaultValue
	 *          returned if key not found
	 * @return
	 */
	public abstract <T> T getValue(M key, T defaultValue);

	public final void incrementInt(M key) {
		incrementInt(key, 1);
	}

	public final void incrementInt(M key, int stepCount) {
		// Reads with default 0, adds the step and puts the sum back: an absent key with stepCount
		// 3 stores 3, and a stored 5 becomes 8.
		putValue(key, getInteger(key) + stepCount);
	}

	/**
	 * @param key
	 * @param classType
	 * @return <code>true</code>, if the value mapped to the key is exactly of class <tt>classType</tt>
	 */
	public abstract <T> boolean isValueTypeOf(M key, Class<T> classType);

	/**
	 * @param key
	 * @param value
	 * @return old Value
	 */
	public abstract Object putValue(M key, Object value);

	/**
	 * @param key
	 * @return removed object
	 */
	public abstract Object remove(M key);

}
