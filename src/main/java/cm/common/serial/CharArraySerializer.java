/*
 * Writes a char array as its length in a 16-bit short, then one char per element, and reads it
 * back in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class CharArraySerializer extends Serializer<char[]> {
    CharArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final char[] readValue(StorageInputStream in) throws IOException {
        // Masking makes the length unsigned, so lengths 0..65535 come back intact. An empty array
        // stores only the length.
        int length = 0xFFFF & in.readShort();
        char[] array = new char[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readChar();
        }
        return array;
    }

    @Override
    public final void writeValue(char[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (char elem : array) {
            out.writeChar(elem);
        }
    }
}
