/*
 * Stores a Long as one long on the storage stream and returns it boxed when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class LongSerializer extends Serializer {
    LongSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readLong();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Unboxes the value, so any object that is not a Long fails this cast.
        out.writeLong((Long) obj);
    }
}
