/*
 * Reads and writes an ArrayMap as an unsigned 16-bit entry count, one byte each for the key type
 * and the value type, then each key and value as a tagged object. The two type bytes are indexes
 * into the stream's mTypes table. The reader rebuilds the map from those two types, with the
 * stored count as its size argument.
 */
package cm.common.serial;

import cm.common.util.impl.ArrayMap;

import java.io.IOException;

final class ArrayMapSerializer extends Serializer {
    ArrayMapSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        // Masking with 0xFFFF reads the signed short as 0..65535, so a count written as 40000
        // comes back as 40000, not negative.
        int size = in.readShort() & 0xFFFF;
        int keyTag = in.readByte();
        int valueTag = in.readByte();
        ArrayMap map = new ArrayMap(
                in.mTypes[keyTag].type,
                in.mTypes[valueTag].type,
                false,
                size
        );
        for (int i = 0; i < size; i++) {
            // The key is read before the value, matching the write order below.
            map.put(in.readObject(), in.readObject());
        }
        return map;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        int keyTag = -1;
        int valueTag = -1;

        ArrayMap<?, ?> map = (ArrayMap<?, ?>) obj;

        // The whole table is scanned, so the last matching index wins. A tag stays -1 if its class
        // is not in the table.
        int length = out.mTypes.length;
        for (int i = 0; i < length; i++) {
            Class<?> clazz = out.mTypes[i].type;
            if (clazz == map.keysClass) keyTag = i;
            if (clazz == map.valuesClass) valueTag = i;

        }
        assert keyTag >= 0 && valueTag >= 0 : ("Not supperted serialization type");

        out.writeShort(map.size);
        out.writeByte(keyTag);
        out.writeByte(valueTag);

        int size = map.size;
        // Entries are written in slot order 0..size-1 from the backing keys and values arrays.
        for (int i = 0; i < size; i++) {
            SerializeHelper.writeObject(map.keys[i], out);
            SerializeHelper.writeObject(map.values[i], out);
        }
    }
}
