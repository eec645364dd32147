/*
 * Writes a list as a 16-bit element count followed by each element as a tagged object. It reads
 * the list back into a new ArrayList presized to that count.
 */
package cm.common.serial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ListSerializer extends Serializer {
    ListSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        // Size is read as an unsigned short, so counts up to 65535 round-trip.
        int size = in.readShort() & 0xFFFF;
        List<Object> list = new ArrayList<Object>(size);
        for (int i = 0; i < size; i++) {
            // Each element carries its own tag, so elements of different types can share one list.
            Object obj = in.readObject();
            list.add(obj);
        }
        return list;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // The cast matches the ArrayList.class entry. writeObject reaches this serializer only
        // when the object's class is exactly ArrayList.
        List<?> list = (ArrayList<?>) obj;
        int size = list.size();
        out.writeShort(size);
        for (int i = 0; i < size; i++) {
            SerializeHelper.writeObject(list.get(i), out);
        }
    }
}
