/*
 * Writes a double array as its length in a 16-bit short, then one double per element, and reads it
 * back in the same order.
 */
package cm.common.serial;

import java.io.IOException;

final class DoubleArraySerializer extends Serializer<double[]> {
    DoubleArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final double[] readValue(StorageInputStream in) throws IOException {
        // Masking makes the length unsigned, so lengths 0..65535 come back intact. An empty array
        // stores only the length.
        int length = 0xFFFF & in.readShort();
        double[] array = new double[length];
        for (int i = 0; i < length; i++) {
            array[i] = in.readDouble();
        }
        return array;
    }

    @Override
    public final void writeValue(double[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        for (double elem : array) {
            out.writeDouble(elem);
        }
    }
}
