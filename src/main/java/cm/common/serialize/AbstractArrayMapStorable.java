/*
 * Keeps key/value pairs in an ArrayMap and saves them as a count followed by alternating key and
 * value objects. Load reads them back in the same order. Both directions use a per-instance
 * mapping array built from SerializeHelper.mapping and any extra class mappings passed to the
 * constructor. Typed reads go through getValue, which casts the stored value to the class the
 * caller expects. A failed cast becomes a runtime error that names both classes.
 */
package cm.common.serialize;

import cm.common.serialize.SerializeHelper.ClassMapping;
import lorvario.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;
import cm.common.util.lang.LangHelper;

import java.io.IOException;
import java.util.Map;

/**
 * Storable map backed by ordered array-based storage.
 * 
 * @param <M> map (key) class
 */
public class AbstractArrayMapStorable<M, O> extends AbstractSerializeStorable<M> implements StorableItem {
	protected ClassMapping[] mapping = SerializeHelper.mapping;

	final protected ArrayMap<M, O> map;

	private AbstractArrayMapStorable(final ArrayMap<M, O> map, final ClassMapping... m) {
		this.map = map;
		// Every writeObject and readObject call in save and load receives this array, so the
		// saving and loading instances must be built with the same extra mappings.
		this.mapping = ArrayUtils.merge(ClassMapping.class, SerializeHelper.mapping, m);
	}

	public final ArrayMap<M, O> getMap() {
		return map;
	}

	public AbstractArrayMapStorable(final Class<M> keyClass, final Class<O> valueClass, final ClassMapping... m) {
		this(new ArrayMap<M, O>(keyClass, valueClass, (byte) 0), m);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void save(final SerializeDataOutput d) throws IOException {
		final ArrayMap<M, O> map = this.map;
		final ClassMapping[] mapping = this.mapping;

		final int size = map.size();
		// The layout is an int count, then key0, value0, key1, value1 and so on. Two entries
		// therefore produce one int and four objects, and load reads them in exactly this order.
		d.writeInt(size);
		for (int i = 0; i < size; i++) {
			d.writeObject(map.keys[i], mapping);
			d.writeObject(map.values[i], mapping);
		}
	}

	@Override
	public final void load(final SerializeDataInput d) throws IOException {
		final Map<M, O> map = this.map;
		final ClassMapping[] mapping = this.mapping;

		// Clearing first makes the loaded contents replace whatever the map held, rather than add
		// to it.
		map.clear();
		final int size = d.readInt();
		for (int i = 0; i < size; i++) {
			//noinspection unchecked
			map.put((M) d.readObject(mapping), (O) d.readObject(mapping));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object putValue(final M key, final Object value) {
		return map.put(key, (O) value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getValue(final M key, final T defValue) {
		T val = defValue;
		final int index = map.indexOfKey(key);
		if (index != -1) {
			try {
				// With a non-null default, the stored value is cast to the default's runtime
				// class: a default of 0L requires a Long. With a null default, the value is
				// returned uncast.
				val = defValue != null ? (T) defValue.getClass().cast(map.values[index]) : (T) map.values[index];
			} catch (final ClassCastException e) {
				LangHelper.throwRuntime("ClassCastException; expected " + AbstractStorable.getValueClass(defValue.getClass()) + " existed "
						+ AbstractStorable.getValueClass(map.values[index]), e);
				val = null;
			}
		}

		return val;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T> T getValue(final M key, final Class<T> clazz) {
		T val;
		try {
			val = clazz != null ? clazz.cast(map.get(key)) : (T) map.get(key);
		} catch (final ClassCastException e) {
			LangHelper.throwRuntime("ClassCastException; expected " + clazz + " existed " + AbstractStorable.getValueClass(map.get(key)), e);
			val = null;
		}
		return val;
	}

	@Override
	protected final void clearInternal() {
		map.clear();
	}
}
