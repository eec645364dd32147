/*
 * Stores a String array as an int length followed by each element written through
 * SerializeHelper.write with the static mapping. Each element therefore carries its own tag, and
 * null elements round-trip as the null tag.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

final class StringArrayClassMapping extends ClassMapping<String[]>
{
	StringArrayClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final String[] read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final String[] result = new String[size];

		for (int i = 0; i < size; i++) {
			// An element tagged with a non-String type makes this cast throw ClassCastException.
			result[i] = (String) SerializeHelper.read(input, SerializeHelper.mapping);
		}

		return result;
	}

	@Override
	public final void write(String[] object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.length);
		for (String value : object) {
			SerializeHelper.write(value, output, SerializeHelper.mapping);
		}
	}
}
