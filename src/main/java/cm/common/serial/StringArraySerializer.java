/*
 * Writes a String array as an unsigned 16-bit length and then each element as a full tagged
 * object, so a null element is stored with the null tag.
 */
package cm.common.serial;

import java.io.IOException;

final class StringArraySerializer extends Serializer<String[]> {
    StringArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final String[] readValue(StorageInputStream in) throws IOException {
        int length = 0xFFFF & in.readShort();
        String[] array = new String[length];
        for (int i = 0; i < length; i++) {
            // Goes through readObject, so each element carries its own tag. The cast fails if a
            // stored element is not a String.
            array[i] = (String) SerializeHelper.readObject(in);
        }
        return array;
    }

    @Override
    public final void writeValue(String[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (String elem : array) {
            SerializeHelper.writeObject(elem, out);
        }
    }
}
