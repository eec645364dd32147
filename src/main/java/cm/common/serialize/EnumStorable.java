/*
 * Stores one value per enum constant in an Object array indexed by ordinal, so lookups are array
 * reads. save writes a short count and then each slot as an object; load reads that layout back
 * and grows the array if the file holds more slots. putValue grows the array to the enum's full
 * size on demand and sets the dirty flag only when the value changes. Each access records the last
 * key so toString can label slots. With assertions on, each access also checks the enum against
 * its stored constant list.
 */
package cm.common.serialize;

import cm.common.serialize.SerializeHelper.ClassMapping;
import lorvario.util.array.ArrayUtils;
import cm.common.util.impl.ClassProvider;
import cm.common.util.lang.LangHelper;

import java.io.IOException;

/** array-based storable for enum constants */
public class EnumStorable<M extends Enum<M>> extends AbstractSerializeStorable<M> implements StorableItem {

	/** constants values */
	Object[] values = ArrayUtils.EMPTY_OBJECT_ARRAY;

	private transient M lastKey;

	private ClassMapping[] mapping = SerializeHelper.mapping;

	public EnumStorable() {
	}

	public EnumStorable(final String fileName, final String cryptKey) {
		assert !".bin".equals(fileName) : "Please provide storage name";
		initSerializer(fileName, cryptKey, this);
	}

	public EnumStorable(final String fileName) {
		this(fileName, "");
	}

	@Override
	public final void save(final SerializeDataOutput d) throws IOException {
		// The count is written as a short, matching readShort in load.
		d.writeShort(values.length);
		for (final Object value : values) {
			d.writeObject(value, mapping);
		}

		// clear only if serialized
		updatedFlag = false;
	}

	@Override
	public final void load(final SerializeDataInput d) throws IOException {
		// Old slots are nulled first, so when the file holds fewer entries than the array, the
		// trailing slots stay null.
		ArrayUtils.clearArray(values);

		final int size = d.readShort();
		if (size > values.length) {
			final Object[] os = new Object[size];
			ArrayUtils.copy(values, os);
			values = os;
		}
		for (int i = 0; i < size; i++) {
			values[i] = d.readObject(mapping);
		}

		// clear only if serialized
		updatedFlag = false;
	}

	@SuppressWarnings({
			"rawtypes",
			"unchecked"
	})
	@Override
	public final Object putValue(final M key, final Object value) {
		assert EnumModificationAssertHelper.assertModification(key);

		lastKey = key;

		assert assertValueClass(key, value);

		final int ordinal = key.ordinal();
		// Grows to the full constant count rather than ordinal+1. For example, ordinal 3 of a
		// ten-constant enum on an empty array gives ten slots.
		if (!ArrayUtils.isValidIndex(values, ordinal)) {
			final M[] constants = key.getDeclaringClass().getEnumConstants();
			final Object[] os = new Object[constants.length];
			ArrayUtils.copy(values, os);
			values = os;
		}

		final Object currentValue = values[ordinal];
		values[ordinal] = value;
		// Comparison uses equals, so putting an equal but distinct object does not mark the
		// storage. A flag that is already set is left alone.
		if (!isUpdatedFlag() && (currentValue == null ? currentValue != value : !currentValue.equals(value))) {
			updatedFlag = true;
		}
		return currentValue;
	}

	private static boolean assertValueClass(final Enum key, final Object value) {
		// Only keys implementing ClassProvider declare a type to check against, and null values
		// pass.
		if (value != null && key instanceof ClassProvider) {
			final Class< ? extends Object> clazz = ((ClassProvider) key).getTypeClass();
			assert clazz.isAssignableFrom(value.getClass()) : "class " + clazz + " vs " + value.getClass();
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getValue(final M key, final T defValue) {
		assert EnumModificationAssertHelper.assertModification(key);

		lastKey = key;
		return getValue(key.ordinal(), defValue);
	}

	@SuppressWarnings("unchecked")
	private <T> T getValue(final int id, T defValue) {
		try {
			final Object value = ArrayUtils.safeGet(values, id, defValue);
			final T safeGet = defValue != null ? (T) defValue.getClass().cast(value) : (T) value;
			// A stored null keeps the default, so getValue(key, 5) on an empty slot returns 5.
			if (safeGet != null) {
				defValue = safeGet;
			}
		} catch (final ClassCastException e) {
			LangHelper.throwRuntime("ClassCastException; expected " + AbstractStorable.getValueClass(defValue.getClass()) + " existed "
					+ AbstractStorable.getValueClass(ArrayUtils.safeGet(values, id, defValue)), e);
			defValue = null;
		}
		return defValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getValue(final M key, final Class<T> clazz) {
		assert EnumModificationAssertHelper.assertModification(key);

		T val;
		lastKey = key;
		assert assertValueClass(key, ArrayUtils.safeGet(values, key.ordinal()));
		try {
			final Object value = ArrayUtils.safeGet(values, key.ordinal());
			val = clazz != null ? clazz.cast(value) : (T) value;
		} catch (final ClassCastException e) {
			LangHelper.throwRuntime("ClassCastException; expected " + clazz + " existed " + AbstractStorable.getValueClass(ArrayUtils.safeGet(values, key.ordinal())), e);
			val = null;
		}

		return val;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final SerializeHelper serializer = getSerializer();
		sb.append(getClass().getSimpleName()).append(' ').append(serializer == null ? "no serializer" : serializer.getFileName()).append('\n');

		if (lastKey != null) {
			// Constant names come from the enum of the most recently used key.
			final M[] consts = lastKey.getDeclaringClass().getEnumConstants();
			for (int i = 0; i < values.length; ++i) {
				final M v = ArrayUtils.safeGet(consts, i);
				sb.append(v != null ? v.name() : null).append(':');
				ArrayUtils.toString(sb, values[i]);
				sb.append('\n');
			}
		} else {
			for (int i = 0; i < values.length; ++i) {
				sb.append("id ").append(i).append(':');
				ArrayUtils.toString(sb, values[i]);
				sb.append('\n');
			}
		}
		return sb.toString();
	}

	@Override
	protected final void clearInternal() {
		// The array length is kept, so a cleared storage still saves one null per slot.
		for (int i = 0, size = values.length; i < size; i++) {
			values[i] = null;
		}
	}
}
