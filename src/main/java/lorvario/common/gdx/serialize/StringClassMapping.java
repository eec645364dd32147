/*
 * Stores a String with writeUTF and reads it back with readUTF. Because this class extends the raw
 * ClassMapping, write(Object) casts, while the write(String) overload serves callers that already
 * hold a String.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class StringClassMapping extends ClassMapping
{

	StringClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final String read(SerializeDataInput input) throws IOException {
		return input.readUTF();
	}

	@Override
	public final void write(Object object, SerializeDataOutput output) throws IOException {
		output.writeUTF((String) object);
	}

	public final void write(String value, SerializeDataOutput output) throws IOException {
		output.writeUTF(value);
	}
}
