/*
 * Data input stream that reads maps and objects through the shared serialize helper. It reads the
 * same layout that SerializeDataOutput writes.
 */
package lorvario.common.gdx.serialize;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class SerializeDataInput extends DataInputStream {

    public SerializeDataInput(InputStream in) {
        super(in);
    }

    public void readMap(Map map) throws IOException {
        readMap(map, SerializeHelper.mapping);
    }

    public void readMap(Map map, ClassMapping[] customMapping) throws IOException {
        // The map is cleared first, so it ends up holding only the entries read from the stream.
        map.clear();
        // The layout is an int count followed by alternating key and value objects.
        int size = readInt();
        for (int i=0; i<size; i++) {
            Object key = readObject(customMapping);
            Object value = readObject(customMapping);
            map.put(key, value);
        }
    }

    public Object readObject() throws IOException {
        return readObject(SerializeHelper.mapping);
    }
    
    /** read object using the given class mappings */
    public Object readObject(ClassMapping[] customMapping) throws IOException {
        return FileSerializeHelper.read(this, customMapping);
    }
    
    public <T> T readType(Class<T> type) throws IOException {
        // The result is cast to T without checking it against type, so a mismatch shows up as a
        // ClassCastException at the caller.
        return (T) FileSerializeHelper.read(this);
    }
    
}
