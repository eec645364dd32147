/*
 * Writes a short array as its length in a 16-bit short, then one short per element, and reads it
 * back in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class ShortArraySerializer extends Serializer<short[]> {
    ShortArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final short[] readValue(StorageInputStream in) throws IOException {
        // Masking makes the length unsigned, so lengths 0..65535 come back intact. An empty array
        // stores only the length.
        int length = 0xFFFF & in.readShort();
        short[] array = new short[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readShort();
        }
        return array;
    }

    @Override
    public final void writeValue(short[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (short elem : array) {
            out.writeShort(elem);
        }
    }
}
