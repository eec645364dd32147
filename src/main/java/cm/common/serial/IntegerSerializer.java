/*
 * Stores an Integer as one int on the storage stream and returns it boxed when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class IntegerSerializer extends Serializer {
    IntegerSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readInt();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Unboxes the value, so any object that is not an Integer fails this cast.
        out.writeInt((Integer) obj);
    }
}
