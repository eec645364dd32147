/*
 * Stores a Boolean as a single boolean on the storage stream and returns it boxed as an Object
 * when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class BooleanSerializer extends Serializer {
    BooleanSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readBoolean();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Unboxes the value, so any object that is not a Boolean fails this cast.
        out.writeBoolean((Boolean) obj);
    }
}
