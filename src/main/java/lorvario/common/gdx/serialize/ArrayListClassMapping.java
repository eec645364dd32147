/*
 * Converts an ArrayList to and from the stream as an int element count followed by each element
 * passed through FileSerializeHelper, so each element carries its own encoding instead of one
 * fixed element type.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;
import java.util.ArrayList;

final class ArrayListClassMapping extends ClassMapping<ArrayList>
{

	ArrayListClassMapping(Class clazz)
	{
		super(clazz);
	}

	@Override
	public final ArrayList read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		// A negative count means the input is corrupt; a count of zero yields an empty list.
		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		final ArrayList result = new ArrayList();

		for (int i = 0; i < size; i++) {
			result.add(FileSerializeHelper.read(input));
		}

		return result;
	}

	@Override
	public final void write(ArrayList object, SerializeDataOutput output) throws IOException {
		output.writeInt(object.size());

		for (int i = 0, max = object.size(); i < max; i++) {
			FileSerializeHelper.write(object.get(i), output);
		}
	}
}
