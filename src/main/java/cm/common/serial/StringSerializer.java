/*
 * Stores a String through the storage stream's writeUTF and reads it back with readUTF.
 */
package cm.common.serial;

import java.io.IOException;

final class StringSerializer extends Serializer {
    StringSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return in.readUTF();
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        // Any value that is not a String fails this cast.
        out.writeUTF((String) obj);
    }
}
