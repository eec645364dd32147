/*
 * Writes a float array as its length in a 16-bit short, then one float per element, and reads it
 * back in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class FloatArraySerializer extends Serializer<float[]> {
    FloatArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final float[] readValue(StorageInputStream in) throws IOException {
        // Masking makes the length unsigned, so lengths 0..65535 come back intact. An empty array
        // stores only the length.
        int length = 0xFFFF & in.readShort();
        float[] array = new float[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readFloat();
        }
        return array;
    }

    @Override
    public final void writeValue(float[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (float elem : array) {
            out.writeFloat(elem);
        }
    }
}
