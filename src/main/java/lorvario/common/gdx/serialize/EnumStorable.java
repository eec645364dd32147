/*
 * Keeps values in one array slot per enum ordinal and acts as its own IStorableItem, writing the
 * array length as a short followed by each slot's object, and reading them back in the same order.
 * A put grows the array to the enum's constant count when needed and sets the change flag only
 * when the stored value actually differs; load and save both reset the flag. With assertions on,
 * each keyed call checks the enum's constant names and, for IClassProvider keys, the value's
 * class; each call also records the last key so toString can print constant names.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.IClassProvider;

/**
 * Stores values in an array indexed by enum ordinal, so the enum constants
 * must not be reordered or removed.
 * 
 * @param <M>
 *          enum key type
 */
public class EnumStorable<M extends Enum<M>> extends AbstractSerializeStorable<M> implements IStorableItem {

	private transient M lastKey;
	/**
	 * Starts empty and is indexed by ordinal; a slot with no value holds null.
	 */
	Object[] values = ArrayUtils.EMPTY_OBJECT_ARRAY;

	public EnumStorable() {
	}

	public EnumStorable(String fileName) {
		this(fileName, "");
	}

	public EnumStorable(String fileName, String preferenceName) {
		initSerializer(fileName, preferenceName, this);
	}

	@SuppressWarnings("boxing")
	private boolean assertValueClass(M key, Object value) {
		if (value == null) {
			return true;
		} else {
			if (key instanceof IClassProvider) {
				Class<?> requiredClazz = ((IClassProvider)key).getClazz();
				Class<?> assignedClazz = value.getClass();
				assert requiredClazz.isAssignableFrom(assignedClazz) : "class " + requiredClazz + " vs " + assignedClazz;
			}
			return true;
		}
	}

	@Override
	protected void clearInternal() {
		for (int i = 0, n = values.length; i < n; i++) {
			values[i] = null;
		}
	}

	public void copyTo(EnumStorable<M> dstStorable) {
		dstStorable.clear();
		dstStorable.ensureSize(values.length);
		// clear nulls every slot of the destination and ensureSize only grows it, so slots of a
		// longer destination past this array's length stay null.
		ArrayUtils.copy(values, dstStorable.values);
	}

	protected void ensureSize(int newSize) {
		if (newSize > values.length) {
			Object[] newArr = new Object[newSize];
			ArrayUtils.copy(values, newArr);
			values = newArr;
		}
	}

	@SuppressWarnings("boxing")
	protected void ensureSize(M key, int index) {
		// Grows to the enum's constant count rather than to index+1: with an empty array and a
		// five-constant enum, putting ordinal 3 allocates five slots, so later puts for that enum
		// never regrow.
		if (!ArrayUtils.isValidIndex(values, index)) {
			// grow to the number of constants of the enum
			Class<M> clazz = key.getDeclaringClass();
			int enumCount = clazz.getEnumConstants().length;
			Object[] newArr = new Object[enumCount];
			ArrayUtils.copy(values, newArr);
			values = newArr;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(int index, T defaultValue) {
		T val = (T)ArrayUtils.safeGet(values, index, defaultValue);
		// A stored null also yields the default, and so does an index outside the array.
		return val != null ? val : defaultValue;
	}

	@Override
	@SuppressWarnings("boxing")
	public <T> T getValue(M key, Class<T> defaultType) {
		assert EnumModificationAssertHelper.assertModification(key);
		lastKey = key;
		assert assertValueClass(key, ArrayUtils.safeGet(values, key.ordinal()));
		return (T) ArrayUtils.safeGet(values, key.ordinal());
	}

	@Override
	public <T> T getValue(M key, T defaultValue) {
		assert EnumModificationAssertHelper.assertModification(key);
		lastKey = key;
		return getValue(key.ordinal(), defaultValue);
	}

	@Override
	public Object internalRemove(M key) {
		assert EnumModificationAssertHelper.assertModification(key);
		lastKey = key;
		int index = key.ordinal();
		if (ArrayUtils.isValidIndex(values, index)) {
			Object value = values[index];
			values[index] = null;
			return value;
		} else {
			return null;
		}
	}

	@Override
	public <T> boolean isValueTypeOf(M key, Class<T> classType) {
		assert EnumModificationAssertHelper.assertModification(key);
		lastKey = key;
		int index = key.ordinal();
		boolean value = false;
		if (ArrayUtils.isValidIndex(values, index)) {
			Object temp = values[index];
			assert assertValueClass(key, temp);
			value = temp != null && temp.getClass() == classType;
		}
		return value;
	}

	@Override
	public final void load(SerializeDataInput in) throws IOException {
		// Slots beyond the stored count are cleared because ensureSize never shrinks: reading a
		// stored count of 2 into an array of 5 leaves slots 2 to 4 null.
		ArrayUtils.clearArray(values);
		short fieldCount = in.readShort();
		ensureSize(fieldCount);
		for (int i = 0; i < fieldCount; i++) {
			values[i] = in.readObject();
		}
		updatedFlag = false;
	}

	@Override
	public Object putValue(M key, Object value) {
		assert EnumModificationAssertHelper.assertModification(key);
		lastKey = key;
		assert assertValueClass(key, value);
		int index = key.ordinal();
		ensureSize(key, index);
		Object oldValue = values[index];
		values[index] = value;
		if (!updatedFlag) {
			// Once set, the flag stays set until a save or flush; an old and a new null, or two
			// values that are equal by equals, leave it unset.
			updatedFlag = (oldValue == null ? oldValue != value : !oldValue.equals(value));
		}
		return oldValue;
	}

	@Override
	public final void save(SerializeDataOutput out) throws IOException {
		// Writes the full array length, trailing null slots included, so load reads back the same
		// count.
		out.writeShort(values.length);
		for (Object value : values) {
			out.writeObject(value);
		}
		updatedFlag = false;
	}

	@SuppressWarnings({"boxing"})
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append(' ').append(getSerializer().getFileName()).append('\n');
		if (lastKey != null) {
			Enum<?>[] consts = lastKey.getDeclaringClass().getEnumConstants();
			// An index past the enum's constants prints null as its name.
			for (int i = 0; i < values.length; i++) {
				Enum<?> k = (Enum<?>)ArrayUtils.safeGet(consts, i);
				sb.append(k != null ? k.name() : null).append(':').append(values[i]).append('\n');
			}
		} else {
			for (int i = 0; i < values.length; i++) {
				Object k = i;
				sb.append("id ").append(k).append(':').append(values[i]).append('\n');
			}
		}
		return sb.toString();
	}
}
