/*
 * Writes a boolean array as its length in a 16-bit short, then one boolean per element, and reads
 * it back in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class BooleanArraySerializer extends Serializer<boolean[]> {
    BooleanArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final boolean[] readValue(StorageInputStream in) throws IOException {
        // The mask reads the length as unsigned, so lengths 0..65535 come back intact. An empty
        // array stores only the length.
        int length = 0xFFFF & in.readShort();
        boolean[] array = new boolean[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readBoolean();
        }
        return array;
    }

    @Override
    public final void writeValue(boolean[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (boolean elem : array) {
            out.writeBoolean(elem);
        }
    }
}
