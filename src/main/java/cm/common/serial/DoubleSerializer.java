/*
 * Stores a Double as one double on the storage stream and returns it boxed when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class DoubleSerializer extends Serializer {
    DoubleSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readDouble();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Unboxes the value, so any object that is not a Double fails this cast.
        out.writeDouble((Double) obj);
    }
}
