/*
 * Stores Integer values as MixedInt objects and hands Integers back to callers that ask for
 * Integer. When a MixedInt already exists for a key, its value is updated in place and the wrapper
 * is marked updated. References held elsewhere then see the new number.
 */
package cm.common.serialize;

import lorvario.util.lang.value.MixedInt;

public final class MixedIntStorableWrapper<M> extends AbstractStorableWrapper<M> {
	public MixedIntStorableWrapper(final AbstractSerializeStorable<M> storage) {
		super(storage);
	}

	@Override
	public final Object putValue(final M key, final Object value) {
		final Object result;
		if (value != null && value instanceof Integer) {
			// pass by reference!
			final MixedInt mixedInt = super.getValue(key, MixedInt.class);
			if (mixedInt != null) {
				mixedInt.setValue((Integer) value);
				markUpdated();
				result = mixedInt;
			} else {
				// For the first Integer stored under a key, a new MixedInt is created so later
				// puts can reuse it.
				result = super.putValue(key, new MixedInt((Integer) value));
			}
		} else {
			result = super.putValue(key, value);
		}
		return result;
	}

	public final void putInt(final M key, final int value) {
		final MixedInt mixedInt = super.getValue(key, MixedInt.class);
		if (mixedInt != null) {
			mixedInt.setValue(value);
		} else {
			super.putValue(key, new MixedInt(value));
		}
		markUpdated();
	}

	public final int getInt(final M key, final int defValue) {
		final MixedInt value = super.getValue(key, MixedInt.class);
		return value != null ? value.getValue() : defValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getValue(final M key, final T defValue) {
		// The default's class picks the lookup. A default of 7 asks for Integer and gets the
		// MixedInt's value, or 7 if nothing is stored.
		final T result = getValue(key, (Class<T>) defValue.getClass());
		return result != null ? result : defValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getValue(final M key, final Class<T> clazz) {
		if (clazz == Integer.class) {
			final MixedInt value = super.getValue(key, MixedInt.class);
			if (value != null) {
				return (T) (Integer) value.getValue();
			}
		}
		return super.getValue(key, clazz);
	}
}
