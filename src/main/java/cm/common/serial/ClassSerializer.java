/*
 * Stores a Class as its name string and loads it again by that name when reading.
 */
package cm.common.serial;

import java.io.IOException;

final class ClassSerializer extends Serializer {
    ClassSerializer(Class type) {
        super(type, (byte) 0);
    }

    /**
     * Returns null when the named class cannot be loaded. The ClassNotFoundException is printed
     * rather than thrown, so the caller receives a null value and the stream position is already
     * past the name.
     */
    private static Class readClass(StorageInputStream in) throws IOException {
        Class clazz = null;
        try {
            clazz = Class.forName(in.readUTF());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        return readClass(in);
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        out.writeUTF(((Class) obj).getName());
    }
}
