/*
 * Data output stream that writes maps and objects through the shared serialize helper. It writes
 * the layout that SerializeDataInput reads back.
 */
package lorvario.common.gdx.serialize;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;

import cm.common.util.impl.ArrayMap;

public class SerializeDataOutput extends DataOutputStream{

    public SerializeDataOutput(OutputStream out) {
        super(out);
    }

    public void writeMap(Map map) throws IOException {
        writeMap(map, SerializeHelper.mapping);
    }

    public void writeMap(Map map, ClassMapping[] customMapping) throws IOException {
        // The count comes first so the reader knows how many key and value pairs follow.
        writeInt(map.size());
        if (map instanceof ArrayMap) {
            ArrayMap arrayMap = (ArrayMap) map;
            // For an ArrayMap, the backing key and value arrays are read by index up to size, with
            // no entry iteration.
            for (int i=0, to=arrayMap.size; i<to; i++) {            
                writeObject(arrayMap.keys[i], customMapping);
                writeObject(arrayMap.values[i], customMapping);
            }
        } else {
            // Other maps are written in their own iteration order.
            for (Map.Entry<Object,Object> e : (Set<Map.Entry<Object,Object>>) map.entrySet()) {
                writeObject(e.getKey(), customMapping);
                writeObject(e.getValue(), customMapping);
            }
        }
    }

    public void writeObject(Object value, ClassMapping[] customMapping) throws IOException {
        FileSerializeHelper.write(value, this, customMapping);
    }

    public void writeObject(Object value) throws IOException {
        // Uses the helper's default class mappings.
        FileSerializeHelper.write(value, this);
    }
}
