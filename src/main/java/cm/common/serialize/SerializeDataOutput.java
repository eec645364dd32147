/*
 * Extends DataOutputStream with enum, object and list writes, and passes this stream to
 * SerializeHelper.write for object encoding.
 */
package cm.common.serialize;

import cm.common.serialize.SerializeHelper.ClassMapping;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** data output with common write methods for serialized objects */
public final class SerializeDataOutput extends DataOutputStream {
	public SerializeDataOutput(final OutputStream out) {
		super(out);
	}

	ClassMapping[] mapping = SerializeHelper.mapping;

	public final void writeEnum(final Enum t) throws IOException {
		// Null is written as -1 and any other constant as its ordinal. readEnum restores the right
		// constant only while the enum's order is unchanged.
		writeShort(t == null ? -1 : t.ordinal());
	}

	public final void writeObject(final Object o, final ClassMapping[] mapping) throws IOException {
		final ClassMapping[] store = this.mapping;
		this.mapping = mapping;

		SerializeHelper.write(o, this);

		this.mapping = store;
	}

	public final void writeList(final List<?> value, final ClassMapping[] mapping) throws IOException {
		final int size = value.size();
		// The list size is written as a short before the elements.
		writeShort(size);
		for (int i = 0; i < size; ++i) {
			writeObject(value.get(i), mapping);
		}
	}
}
