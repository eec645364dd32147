/*
 * Stores a byte array as an int length followed by its raw bytes; reading allocates an array of
 * that length and fills it with input.read.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

/** byte[] */
final class ByteArrayClassMapping extends ClassMapping<byte[]>
{
	ByteArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final byte[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// Negative lengths are rejected before the array is allocated.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final byte[] result = new byte[size];
		input.read(result);
		return result;
	}

	@Override
	public final void write(byte[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		output.write(object);
	}
}
