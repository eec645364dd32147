/*
 * Key-value storage on an ArrayMap, persisted as an int entry count followed by alternating key
 * and value objects, written with the default serializers plus any passed to the constructor.
 * Unlike the enum storage, put here never sets the dirty flag, so save writes nothing after a put
 * unless setDirty or flush has marked the storage.
 */
package cm.common.serial;

import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;
import cm.common.util.lang.Exceptions;

import java.io.IOException;

@SuppressWarnings("unchecked")
public class MapStorage<M, O> extends AbstractStorage<M> implements Persistable {
	protected final ArrayMap<M, O> mMap;
	protected Serializer[] mSerializers = SerializeHelper.serializers;

	private MapStorage(ArrayMap<M, O> map, Serializer... s) {
		mMap = map;
		// Replaces the field's initial value with the defaults followed by the extra serializers,
		// so both reads and writes handle the added types.
		mSerializers = ArrayUtils.concatArrays(Serializer.class, SerializeHelper.serializers, s);
	}

	public MapStorage(Class<M> key, Class<O> value, Serializer... s) {
		this(new ArrayMap<M, O>(key, value, (byte) 0), s);
	}

	public final ArrayMap<M, O> getMap() {
		return mMap;
	}

	@Override
	public final <T> T getValue(M key, Class<T> type) {
		T result = null;
		try {
			result = (T) mMap.getValue(key);
		} catch (ClassCastException e) {
			Exceptions.fail("ClassCastException; expected " + type + " existed "
					+ classOf(mMap.getValue(key)), e);
		}
		return result;
	}

	@Override
	public Object put(M key, Object obj) {
		return mMap.put(key, (O) obj);
	}

	@Override
	public final void readFrom(StorageInputStream stream) throws IOException {
		ArrayMap<M, O> map = mMap;
		Serializer[] serializers = mSerializers;
		// Existing entries are dropped first, so afterwards the map holds exactly what was read.
		map.clear();
		int length = stream.readInt();
		for (int i = 0; i < length; i++) {
			M key = (M) stream.readObject(serializers);
			O value = (O) stream.readObject(serializers);
			map.put(key, value);
		}
	}

	@Override
	public final void writeTo(StorageOutputStream stream) throws IOException {
		ArrayMap<M, O> map = mMap;
		Serializer[] serializers = mSerializers;
		stream.writeInt(map.size);
		int mapSize = map.size;
		for (int i = 0; i < mapSize; i++) {
			stream.writeObject(map.keys[i], serializers);
			stream.writeObject(map.values[i], serializers);
		}
	}

	@Override
	public final <T> T getOrDefault(M key, T value) {
		final int idx = mMap.indexOfKey(key);
		// Only an absent key yields the default; a key stored with a null value returns null.
		if (idx != -1) {
			T result = null;
			try {
				result = (T) mMap.values[idx];
			} catch (ClassCastException e) {
				Exceptions.fail("ClassCastException; expected " + classOf(value.getClass())
						+ " existed " + classOf(mMap.values[idx]), e);
			}
			return result;
		}
		return value;
	}

	@Override
	protected final void clear() {
		mMap.clear();
	}

}
