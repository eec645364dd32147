/*
 * Stores a Byte as one byte on the storage stream. readValue returns it boxed.
 */
package cm.common.serial;

import java.io.IOException;

final class ByteSerializer extends Serializer {
    ByteSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readByte();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // The cast unboxes, so any other type fails here.
        out.writeByte((Byte) obj);
    }
}
