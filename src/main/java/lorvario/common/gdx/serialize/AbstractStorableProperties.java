/*
 * Backs the storable with an ArrayMap and serves as its own IStorableItem, so the serializer loads
 * and saves the whole map through the class mappings held in mapping. Lookups and puts go straight
 * to the map, and a put does not set the change flag; only the inherited clear and remove set it.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import lorvario.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;

public class AbstractStorableProperties<M> extends AbstractSerializeStorable<M> implements IStorableItem {

	/**
	 * Starts as the shared SerializeHelper mappings; setCustomMapping appends extras, which take
	 * effect on the next load or save.
	 */
	protected ClassMapping[] mapping = SerializeHelper.mapping;

	protected final ArrayMap<M, Object> map;

	public AbstractStorableProperties(ArrayMap<M, Object> map) {
		this.map = map;
	}

	@Override
	protected void clearInternal() {
		map.clear();
	}

	public boolean contains(M key) {
		return map.containsKey(key);
	}

	public ArrayMap<M, Object> getMap() {
		return map;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getValue(M key, Class<T> defaultType) {
		return (T)map.get(key);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getValue(M key, T defaultValue) {
		// A result of -1 means the key is absent and returns the default; a key stored with a null
		// value still returns null.
		int index = map.indexOfKey(key, false);
		return index != -1 ? (T)map.values[index] : defaultValue;
	}

	@Override
	public Object internalRemove(M key) {
		return map.remove(key);
	}

	@Override
	public <T> boolean isValueTypeOf(M key, Class<T> classType) {
		Object val = map.get(key);
		return val != null && val.getClass() == classType;
	}

	@Override
	public final void load(SerializeDataInput in) throws IOException {
		in.readMap(map, mapping);
	}

	@Override
	public Object putValue(M key, Object value) {
		// An existing key is overwritten in place through setValue so its slot index stays; only a
		// new key goes through put, whose return becomes the old value.
		int index = map.indexOfKey(key, false);
		Object oldValue = null;
		if (index == -1) {
			oldValue = map.put(key, value);
		} else {
			oldValue = map.values[index];
			map.setValue(index, value);
		}
		return oldValue;
	}

	@Override
	public final void save(SerializeDataOutput out) throws IOException {
		out.writeMap(map, mapping);
	}

	public void setCustomMapping(ClassMapping... mapping) {
		this.mapping = ArrayUtils.merge(SerializeHelper.mapping, mapping, ClassMapping.class);
	}

	public int size() {
		return map.size;
	}

}
