/*
 * Writes a long array as its length in a 16-bit short, then one long per element, and reads it
 * back in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class LongArraySerializer extends Serializer<long[]> {
    LongArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final long[] readValue(StorageInputStream in) throws IOException {
        // Masking makes the length unsigned, so lengths 0..65535 come back intact. An empty array
        // stores only the length.
        int length = 0xFFFF & in.readShort();
        long[] array = new long[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readLong();
        }
        return array;
    }

    @Override
    public final void writeValue(long[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (long elem : array) {
            out.writeLong(elem);
        }
    }
}
