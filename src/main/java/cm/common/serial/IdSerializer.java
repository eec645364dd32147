/*
 * Writes a MixedInt as the 32-bit int from getValue. It reads the value back by wrapping that int
 * in a new MixedInt.
 */
package cm.common.serial;

import lorvario.util.lang.value.MixedInt;

import java.io.IOException;

final class IdSerializer extends Serializer {
    IdSerializer(Class type) {
        super(type, (byte) 0);
    }

    @Override
    public final Object readValue(StorageInputStream in) throws IOException {
        // Each read yields a fresh instance, not a shared one.
        return new MixedInt(in.readInt());
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream out) throws IOException {
        out.writeInt(((MixedInt) obj).getValue());
    }
}
