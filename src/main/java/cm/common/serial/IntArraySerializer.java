/*
 * Writes an int array as its length in a 16-bit short, then one int per element, and reads it back
 * in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class IntArraySerializer extends Serializer<int[]> {
    IntArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final int[] readValue(StorageInputStream in) throws IOException {
        // Masking makes the length unsigned, so lengths 0..65535 come back intact. An empty array
        // stores only the length.
        int length = 0xFFFF & in.readShort();
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readInt();
        }
        return array;
    }

    @Override
    public final void writeValue(int[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (int elem : array) {
            out.writeInt(elem);
        }
    }
}
