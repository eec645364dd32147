/*
 * Encodes an ArrayMap as its entry count, then two bytes holding the SerializeHelper.mapping
 * indices of its key and value classes, then each key followed by its value through
 * FileSerializeHelper. Reading rebuilds the map with the classes at those indices, so writer and
 * reader must share the same mapping order.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import cm.common.util.impl.ArrayMap;

final class ArrayMapClassMapping extends ClassMapping<ArrayMap>
{

	ArrayMapClassMapping(Class clazz) {
		super(clazz);
	}

	@Override
	public final ArrayMap read(SerializeDataInput input) throws IOException {
		final int size = input.readInt();
		final byte keyType = input.readByte();
		final byte valueType = input.readByte();

		if (size < 0) {
			throw new IOException("Invalid size: " + size);
		}
		// Both type bytes must be valid indices into SerializeHelper.mapping before they are used
		// to look up classes.
		if (keyType < 0 || keyType >= SerializeHelper.mapping.length
				|| valueType < 0 || valueType >= SerializeHelper.mapping.length) {
			throw new IOException("Invalid class mapping index: " + keyType + ", " + valueType);
		}

		final ArrayMap result = new ArrayMap<>(SerializeHelper.mapping[keyType].clazz,
				SerializeHelper.mapping[valueType].clazz, false, size);

		for (int i = 0; i < size; i++) {
			result.put(FileSerializeHelper.read(input), FileSerializeHelper.read(input));
		}

		return result;
	}

	@Override
	public final void write(ArrayMap object, SerializeDataOutput output) throws IOException {
		int keyMappingIndex = -1, valueMappingIndex = -1;
		// The scan never breaks early, so a class listed twice would yield its last index; Integer
		// keys with String values give 0 and 6.
		for (int i = 0, max = SerializeHelper.mapping.length; i < max; i++) {
			Class clazz = SerializeHelper.mapping[i].clazz;
			if (clazz == object.keysClass) {
				keyMappingIndex = i;
			}

			if (clazz == object.valuesClass) {
				valueMappingIndex = i;
			}
		}

		assert (keyMappingIndex >= 0 && valueMappingIndex >= 0) : "Not supperted serialization type";

		output.writeInt(object.size);
		output.writeByte(keyMappingIndex);
		output.writeByte(valueMappingIndex);

		for (int i = 0; i < object.size; i++) {
			FileSerializeHelper.write(object.keys[i], output);
			FileSerializeHelper.write(object.values[i], output);
		}
	}

}
