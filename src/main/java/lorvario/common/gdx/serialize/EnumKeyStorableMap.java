/*
 * Maps enum keys to their ordinals as Short keys in an inner AbstractStorableProperties, which is
 * also the item the serializer loads and saves. Each enum-keyed call converts its key through
 * getKey, which records the last key seen so that toString can list every constant of that enum.
 * The Short overloads skip this conversion and take raw ordinals.
 */
package lorvario.common.gdx.serialize;

import lorvario.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;

/**
 * Stores values keyed by enum ordinals.
 * 
 * @param <M>
 *          - enum type
 */
public class EnumKeyStorableMap<M extends Enum<M>> extends AbstractSerializeStorable<M> {

	protected final AbstractStorableProperties<Short> storage = new AbstractStorableProperties<Short>(
			new ArrayMap<Short, Object>(Short.class, Object.class));

	private M lastKey;

	/**
	 * Leaves the serializer unset, so internalFlush saves nothing until a subclass calls
	 * initSerializer.
	 */
	protected EnumKeyStorableMap() {
	}

	@Deprecated
	public EnumKeyStorableMap(String fileName, String preferenceName) {
		initSerializer(fileName, preferenceName, storage);
	}

	@Override
	protected final void clearInternal() {
		storage.clear();
	}

	@SuppressWarnings("boxing")
	protected final Short getKey(M key) {
		assert EnumModificationAssertHelper.assertModification(key);
		lastKey = key;
		return (short)key.ordinal();
	}

	@Override
	public <T> T getValue(M key, Class<T> defaultType) {
		return storage.getValue(getKey(key), defaultType);
	}

	@Override
	public <T> T getValue(M key, T defaultValue) {
		return storage.getValue(getKey(key), defaultValue);
	}

	public <T> T getValue(Short key, T defaultValue) {
		return storage.getValue(key, defaultValue);
	}

	@Override
	public Object internalRemove(M key) {
		return storage.remove(getKey(key));
	}

	@Override
	public <T> boolean isValueTypeOf(M key, Class<T> classType) {
		return storage.isValueTypeOf(getKey(key), classType);
	}

	@Override
	public Object putValue(M key, Object value) {
		return putValue(getKey(key), value);
	}

	public Object putValue(Short key, Object value) {
		Object oldValue = storage.putValue(key, value);
		// Marks a change on every put, even when the new value equals the old one.
		markUpdated();
		return oldValue;
	}

	@Override
	public String toString() {
		// Until a key has been used the enum type is unknown, so the inherited form is returned.
		if (lastKey == null) {
			return super.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			for (M en : lastKey.getDeclaringClass().getEnumConstants()) {
				ArrayUtils.toString(sb.append(en).append('='), getValue(en, null)).append('\n');

			}
			return sb.toString();
		}
	}
}
