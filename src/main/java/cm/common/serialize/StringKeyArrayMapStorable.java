/*
 * Map storable with String keys and values of any type that sets its updated flag whenever a put
 * changes a value; the constructors default to an empty crypt key and no extra mappings, then call
 * initSerializer with this.
 */
package cm.common.serialize;

public class StringKeyArrayMapStorable extends AbstractArrayMapStorable<String, Object> {

    public StringKeyArrayMapStorable(String fileName) {
        this(fileName, "");
    }

    public StringKeyArrayMapStorable(String fileName, String cryptKey) {
        this(fileName, cryptKey, null);
    }

    public StringKeyArrayMapStorable(String fileName, String cryptKey, SerializeHelper.ClassMapping... mapping) {
        super(String.class, Object.class, mapping);
        initSerializer(fileName, cryptKey, this);
    }

    @Override
    public final Object putValue(String key , Object value) {
        Object oldValue = super.putValue(key, value);
        boolean updatedFlag;
        if (oldValue != null) {
            updatedFlag = !oldValue.equals(value);
        } else {
            updatedFlag = value != oldValue; 
        }
        if (updatedFlag) {
            this.updatedFlag = true;
        }
        return oldValue;
    }

    @Override
    public String toString() {
        return "StringKeyStorable " + map + ", updatedFlag=" + updatedFlag;
    }

}
