/*
 * Stores Integer values in the wrapped storage as MixedInt holders and unwraps them when an
 * Integer is requested, falling back to the delegate for other types or when no holder exists.
 */
package cm.common.serial;

import lorvario.util.lang.value.MixedInt;

public final class IntegerStorageWrapper<M> extends StorableWrapper<M> {

	public IntegerStorageWrapper(AbstractStorage<M> delegate) {
		super(delegate);
	}

	@Override
	public final <T> T getValue(M key, Class<T> type) {
		if (type == Integer.class) {
			MixedInt value = super.getValue(key, MixedInt.class);
			if (value != null) {
				@SuppressWarnings("unchecked")
                T castValue = (T) (Integer) value.getValue();
				return castValue;
			}
		}
		return super.getValue(key, type);
	}

	@Override
	public final Object put(M key, Object obj) {
		Object put;
		if (obj != null && obj instanceof Integer) {
			MixedInt value = super.getValue(key, MixedInt.class);
			// The existing holder is changed in place, so the delegate's put never sees a change
			// and the storage must be marked dirty explicitly.
			if (value != null) {
				value.setValue((Integer) obj);
				setDirty();
				put = value;
			} else {
				put = super.put(key, new MixedInt((Integer) obj));
			}
		} else {
			put = super.put(key, obj);
		}
		return put;
	}
	
	@Override
	public final  <T> T getOrDefault(M key, T value) {
		// A null default throws NullPointerException here, since its class selects the requested
		// type.
		T result = getValue(key, (Class<T>) value.getClass());
		return result != null ? result : value;
	}

	public final void putInt(M key, int value) {
		MixedInt holder = super.getValue(key, MixedInt.class);
		if (holder != null) {
			holder.setValue(value);
		} else {
			super.put(key, new MixedInt(value));
		}
		setDirty();
	}
	
	public final int getIntOrDefault(M key, int def) {
		MixedInt value = super.getValue(key, MixedInt.class);
		return value != null ? value.getValue() : def;
	}
	
	
}
