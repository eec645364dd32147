/*
 * Extends DataInputStream with enum and object reads, and passes this stream to
 * SerializeHelper.read for object decoding.
 */
package cm.common.serialize;

import cm.common.serialize.SerializeHelper.ClassMapping;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** data input with common read methods for serialized objects */
public final class SerializeDataInput extends DataInputStream {
	public SerializeDataInput(final InputStream in) {
		super(in);
	}

	ClassMapping[] mapping = SerializeHelper.mapping;

	public final <T extends Enum<T>> T readEnum(final Class<T> clazz) throws IOException {
		final int id = readShort();
		// A negative id, which writeEnum writes for null, reads back as null; any other id indexes
		// the enum's constants.
		return id >= 0 ? clazz.getEnumConstants()[id] : null;
	}

	// object
	final public Object readObject() throws IOException {
		return readObject(mapping);
	}

	public final Object readObject(final ClassMapping[] mapping) throws IOException {
		final ClassMapping[] store = this.mapping;
		// The caller's mapping is installed only for this read, and the previous mapping is
		// restored after it returns.
		this.mapping = mapping;

		final Object obj = SerializeHelper.read(this);

		this.mapping = store;

		return obj;
	}
}
