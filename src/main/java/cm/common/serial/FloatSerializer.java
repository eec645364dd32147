/*
 * Stores a Float as one float on the storage stream and returns it boxed when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class FloatSerializer extends Serializer {
    FloatSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readFloat();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Unboxes the value, so any object that is not a Float fails this cast.
        out.writeFloat((Float) obj);
    }
}
