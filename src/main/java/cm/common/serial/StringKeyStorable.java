/*
 * A String-keyed map storage with Object values that sets its dirty flag when a put changes the
 * value stored for a key.
 */
package cm.common.serial;

public class StringKeyStorable extends MapStorage<String, Object> {

    public StringKeyStorable(String storageName) {
        this(storageName, "");
    }

    public StringKeyStorable(String storageName, String cryptKey) {
        this(storageName, cryptKey, null);
    }

    public StringKeyStorable(String storageName, String cryptKey, Serializer... extraSerializers) {
        super(String.class, Object.class, extraSerializers);
        // Hands itself to init together with the storage name and the crypt key.
        init(storageName, cryptKey, this);
    }

    @Override
    public final Object put(String key, Object value) {
        Object oldValue = super.put(key, value);
        // An update means the old and new values differ by equals, or the old value is null and
        // the new one is not. Putting an equal value, or null where nothing was stored, leaves
        // mDirty unchanged.
        boolean updated = false;
        if (oldValue != null) {
            updated = !oldValue.equals(value);
        } else updated = (value != oldValue);
        if (updated) {
            mDirty = true;
        }
        return oldValue;
    }

    public String toString() {
        return "StringKeyStorable " + mMap + ", updatedFlag=" + mDirty;
    }
}
