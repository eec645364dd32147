/*
 * Stores a Short as one short on the storage stream and returns it boxed when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class ShortSerializer extends Serializer {
    ShortSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readShort();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Unboxes the value, so any object that is not a Short fails this cast.
        out.writeShort((Short) obj);
    }
}
