/*
 * Base for a codec of one Java type. Its type is compared by identity with an object's class to
 * pick the codec, and subclasses read and write the payload that follows the tag.
 */
package cm.common.serial;

import cm.common.collect.ItemList;

import java.io.IOException;

public abstract class Serializer<T> {
    public final Class<T> type;
    public final ItemList<T> codec;

    public Serializer(Class<T> type) {
        this.type = type;
        this.codec = null;
    }

    /**
     * The marker byte is ignored, and codec stays null in both constructors.
     */
    public Serializer(Class<T> type, byte marker) {
        this(type);
    }

    public abstract T readValue(StorageInputStream in) throws IOException;

    public abstract void writeValue(T obj, StorageOutputStream out) throws IOException;
}
