/*
 * Keeps one value per enum constant in an array indexed by ordinal, persisted as a short count
 * followed by each value written with the configured serializers. It passes itself to init as the
 * Persistable handler, and put marks it dirty only when a value changes. With assertions enabled
 * each key access also runs the enum-modification check; the last key seen lets toString label
 * rows by constant name.
 */
package cm.common.serial;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.TypeProvider;
import cm.common.util.lang.Exceptions;

import java.io.IOException;

public class EnumStorage<M extends Enum<M>> extends AbstractStorage<M> implements Persistable {

	private Serializer[] mSerializers;
	Object[] mValues;
	private transient M mLastKey;

	public EnumStorage() {
		mValues = ArrayUtils.EMPTY_OBJECTS;
		mSerializers = SerializeHelper.serializers;
	}

	public EnumStorage(String tag) {
		this(tag, "");
	}

	public EnumStorage(String tag, String cryptKey) {
		this();
		assert !".bin".equals(tag) : "Please provide storage name";
		init(tag, cryptKey, this);
	}

	/**
	 * Returns true so it can sit inside an assert; the real check, that a non-null value fits the
	 * key's declared TypeProvider type, runs only in the assert.
	 */
	private static boolean checkType(Enum<?> key, Object value) {
		if (value != null && key instanceof TypeProvider) {
			assert ((TypeProvider<?>) key).getType().isAssignableFrom(
					value.getClass()) : ("class " + ((TypeProvider<?>) key).getType()
					+ " vs " + value.getClass());
		}
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T> T getValue(M key, Class<T> type) {
		assert EnumModificationAssertHelper.checkEnum(key);
		mLastKey = key;
		assert checkType(key, ArrayUtils.getOrNull(mValues, key.ordinal()));

		T result = null;
		try {
			Object value = ArrayUtils.getOrNull(mValues, key.ordinal());
			result = type != null ? type.cast(value) : (T) value;
		} catch (ClassCastException e) {
			Exceptions.fail("ClassCastException; expected " + type + " existed "
					+ classOf(ArrayUtils.getOrNull(mValues, key.ordinal())), e);
		}
		return result;
	}

	@Override
	public final Object put(M key, Object obj) {
		assert EnumModificationAssertHelper.checkEnum(key);
		mLastKey = key;
		assert checkType(key, obj);
		int k = key.ordinal();
		// Grows to the enum's full constant count, copying old values: an empty store receiving
		// ordinal 2 of a 5-constant enum gets a 5-slot array.
		if (!ArrayUtils.isValidIndex(mValues, k)) {
			int length = ((Enum<?>[]) key.getDeclaringClass().getEnumConstants()).length;
			Object[] values = new Object[length];
			ArrayUtils.copyInto(mValues, values);
			mValues = values;
		}
		Object old = mValues[k];
		mValues[k] = obj;
		// Once the storage is dirty the comparison is skipped; otherwise storing null over null,
		// or an equal value, leaves it clean.
		if (!isDirty()) {
			if (old != null ? !old.equals(obj) : old != obj) {
				this.mDirty = true;
			}
		}
		return old;
	}

	@Override
	public final void readFrom(StorageInputStream stream) throws IOException {
		ArrayUtils.clearAll(mValues);
		short storedLength = stream.readShort();
		// A stored count larger than the array grows it; a smaller one leaves the remaining slots
		// null from the clear above.
		if (storedLength > mValues.length) {
			Object[] values = new Object[storedLength];
			ArrayUtils.copyInto(mValues, values);
			mValues = values;
		}
		for (int i = 0; i < storedLength; i++) {
			Object object = stream.readObject(mSerializers);
			mValues[i] = object;
		}
		mDirty = false;
	}

	@Override
	public final void writeTo(StorageOutputStream stream) throws IOException {
		// Writes every slot, nulls included, so the count read back matches the array length.
		int size = mValues.length;
		stream.writeShort(size);
		for (Object object : mValues) {
			stream.writeObject(object, mSerializers);
		}
		mDirty = false;
	}

	@Override
	public final <T> T getOrDefault(M key, T value) {
		assert EnumModificationAssertHelper.checkEnum(key);
		mLastKey = key;
		return getSafe(key.ordinal(), value);
	}

	private <T> T getSafe(int key, T def) {
		T result = def;
		try {
			Object value = ArrayUtils.getOrDefault(mValues, key, def);
			// Casting through def's class is the only checked cast, so a ClassCastException can
			// arise only when def is non-null; a stored null falls back to def, so getInt(key, 5)
			// on an empty slot yields 5.
			result = def != null ? (T) def.getClass().cast(value) : (T) value;
			if (result == null) {
				result = def;
			}
		} catch (ClassCastException e) {
			Exceptions.fail("ClassCastException; expected " + classOf(def.getClass())
					+ " existed " + classOf(ArrayUtils.getOrDefault(mValues, key, def)), e);
			result = null;
		}
		return result;
	}

	@Override
	protected final void clear() {
		for (int i = 0, length = mValues.length; i < length; i++) {
			mValues[i] = null;
		}
	}
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		SerializeHelper serializer = getSerializer();
		result.append(getClass().getSimpleName()).append(' ')
			.append(serializer == null ? "no serializer" : serializer.getTag())
			.append('\n');
		if (mLastKey != null) {
			Enum<?>[] values = mLastKey.getDeclaringClass().getEnumConstants();
			for (int i = 0; i < mValues.length; i++) {
				Object name = ArrayUtils.getOrNull(values, i);
				result.append(name != null ? ((Enum<?>)name).name() : null).append(':');
				ArrayUtils.appendValue(result, mValues[i]);
				result.append('\n');
			}
		} else {
			for (int i = 0; i < mValues.length; i++) {
				result.append("id ").append(i).append(':');
				ArrayUtils.appendValue(result, mValues[i]);
				result.append('\n');
			}
		}
		return result.toString();
	}
	
}
