/*
 * Has a null type and fills the spare slots of the serializer table. Both operations call
 * Exceptions.unsupported without touching the stream.
 */
package cm.common.serial;

import cm.common.util.lang.Exceptions;

final class NullSerializer extends Serializer {
    NullSerializer() {
        super(null);
    }

    @Override
    public final Object readValue(StorageInputStream in) {
        Exceptions.unsupported();
        return null;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) {
        Exceptions.unsupported();
    }
}
