/*
 * String-keyed property map backed by an ArrayMap that registers itself with the serializer under
 * a name and path. It raises the updated flag only when a put actually changes a value.
 */
package lorvario.common.gdx.serialize;

import cm.common.util.impl.ArrayMap;

public class SerializableMapEntry extends AbstractStorableProperties<String> {

    public SerializableMapEntry(String name) {
        this(name, "");
    }

    public SerializableMapEntry(String name, String path) {
        super(new ArrayMap<String, Object>(String.class, Object.class));
        initSerializer(name, path, this);
    }
    
    @Override
    public Object putValue(String key, Object aValue) {
        boolean changed = false;
        // The previous value is returned unchanged in every case.
        Object oldValue = super.putValue(key, aValue);
        /** update flag manually */
        
        if (oldValue != null) {
            // An equal value, such as putting 1 over 1, leaves the flag untouched, while a change
            // to null counts as a change.
            if (!oldValue.equals(aValue)) {
                changed = true;
            }
        } else {
            /** set only from null value to non null */
            if (aValue != oldValue) {
                changed = true;
            }
        }
        if (changed) {
            updatedFlag = true;
        }        
        return oldValue;
    }
    
    @Override
    public String toString() {
        return "SerializableMapEntry "+map+", updatedFlag="+updatedFlag;
    }

}
