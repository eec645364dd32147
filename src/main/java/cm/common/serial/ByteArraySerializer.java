/*
 * Writes a byte array as an unsigned 16-bit length followed by the raw bytes. It reads them back
 * with readFully, so the whole array is filled or the read fails.
 */
package cm.common.serial;

import java.io.IOException;

final class ByteArraySerializer extends Serializer<byte[]> {
    ByteArraySerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final byte[] readValue(StorageInputStream in) throws IOException {
        // The length is masked to 0..65535 before the array is sized.
        byte[] array = new byte[0xFFFF & in.readShort()];
        in.readFully(array);
        return array;
    }

    @Override
    public final void writeValue(byte[] array, StorageOutputStream out) throws IOException {
        out.writeShort(array.length);
        out.write(array);
    }
}
