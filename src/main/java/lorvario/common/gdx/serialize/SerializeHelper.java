/*
 * Implements a type-tagged binary encoding plus versioned load and save. Each value starts with
 * one tag byte: -1 for null; -2 for a back-reference, followed by a mapping index byte and a short
 * id; otherwise the mapping's array index, followed by that mapping's own data. The order of the
 * mapping array defines the tags, so reordering it breaks data that was already written. Instances
 * hold an optional XOR key and one IStorableItem per format version.
 */
package lorvario.common.gdx.serialize;

import com.badlogic.gdx.utils.StreamUtils;
import cm.common.util.io.xorcrypt.XorCryptInputStream;
import cm.common.util.io.xorcrypt.XorCryptOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.StringHelper;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.lang.value.MixedInt2;
import lorvario.util.time.TimeLog;

public class SerializeHelper
{
	/**
	 * Both tags are negative, so they cannot collide with a mapping index, which stays
	 * non-negative as a signed byte only while the table has at most 128 entries.
	 */
	private static final byte INSTANCE_ID_MODE = -2;
	private static final byte NULL_OBJECT_TYPE = -1;

	public static final ClassMapping mockClassMapping = new MockClassMapping(null, false);

	/**
	 * Concrete mappings sit at indices 0 to 19 (Integer is 0, String is 6); a stream that names
	 * any later mockClassMapping slot fails on read.
	 */
	public static final ClassMapping[] mapping = {
		new IntegerClassMapping(Integer.class),
		new BooleanClassMapping(Boolean.class),
		new FloatClassMapping(Float.class),
		new DoubleClassMapping(Double.class),
		new ShortClassMapping(Short.class),
		new LongClassMapping(Long.class),
		new StringClassMapping(String.class),
		new ByteClassMapping(Byte.class),
		new ArrayListClassMapping(ArrayList.class),
		new ArrayMapClassMapping(ArrayMap.class),
		new ByteArrayClassMapping(byte[].class),
		new CharArrayClassMapping(char[].class),
		new IntArrayClassMapping(int[].class),
		new ShortArrayClassMapping(short[].class),
		new FloatArrayClassMapping(float[].class),
		new LongArrayClassMapping(long[].class),
		new DoubleArrayClassMapping(double[].class),
		new MixedIntClassMapping(MixedInt.class),
		new MixedInt2ClassMapping(MixedInt2.class),
		new StringArrayClassMapping(String[].class),
		/*optional class mapping begin*/
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping,
		mockClassMapping
	};

	
	/**
	 * Slot i handles format version i; the array starts with three empty slots and grows in
	 * setStorableItem.
	 */
	private IStorableItem[] versions = new IStorableItem[3];
	
	protected String cryptKey;

	public SerializeHelper()
	{
		this("");
	}
	
	public SerializeHelper(String cryptKey)
	{
		this.cryptKey = cryptKey;
	}

	/**
	 * Returns the index just before the first null slot, so versions must be filled from 0 with no
	 * gaps: items at 0 and 1 with slot 2 empty give 1, and an empty slot 0 gives -1.
	 */
	private int getMaxVersion()
	{
		for (int i = 0, max = versions.length; i < max; i++) {
			if (versions[i] == null) return i - 1;
		}

		return versions.length - 1;
	}
	
	public static Object read(SerializeDataInput input) throws IOException {
		return read(input, mapping);
	}
	
	public static Object read(SerializeDataInput input, ClassMapping[] classMapping) throws IOException {
		Object object;

		final byte type = input.readByte();
		switch (type) {
			case NULL_OBJECT_TYPE:
				object = null;
				break;
			case INSTANCE_ID_MODE:
				// A back-reference names the mapping first, then gives the short id that is passed
				// to that mapping's instanceResolver.
				final ClassMapping map = mappingAt(classMapping, input.readByte());
				if (map.instanceResolver == null) {
					throw new IOException("Instances not supported for mapping: " + map.clazz);
				}
				object = map.instanceResolver.getObject(input.readShort());
				break;
			default:
				final ClassMapping mapping = mappingAt(classMapping, type);
				object = mapping.read(input);
				// Registering each object as it is fully read keeps the reader's ids in step with
				// the writer, which registers objects in the same order.
				if (mapping.instanceResolver != null) {
					mapping.instanceResolver.addToInstances(object);
				}
				break;
		}

		return object;
	}

	private static ClassMapping mappingAt(ClassMapping[] classMapping, int index) throws IOException {
		if (index < 0 || index >= classMapping.length) {
			throw new IOException("Invalid class mapping index: " + index);
		}
		return classMapping[index];
	}

	/**
	 * Ids come from resolver state that both read and write update, so the two sides must reset at
	 * matching points for their ids to line up.
	 */
	public static void resetInstanceResolvers(ClassMapping[] classMapping)
	{
		for (ClassMapping mapping : classMapping) {
			if (mapping.instanceResolver != null) mapping.instanceResolver.reset();
		}
	}

	public static ClassMapping timeLogWrap(ClassMapping mapping) {
		return TimeLog.enabled() ? new TimeLogWrapperClassMapping(mapping) : mapping;
	}

	@SuppressWarnings("unchecked")
	public static ClassMapping[] timeLogWrap(ClassMapping[] mapping) {
		// When TimeLog is enabled, each entry, placeholders included, is replaced in place by a
		// wrapper and the same array is returned.
		if (TimeLog.enabled()) {

			int k = 0;

			for (int index = 0, max = mapping.length; index < max; index++) {
				ClassMapping current = mapping[index];
				mapping[k] = new TimeLogWrapperClassMapping<>(current);
				k++;
			}
		}

		return mapping;
	}
	
    public static boolean write(Object object, SerializeDataOutput output) throws IOException {
		return write(object, output, mapping);
	}

	
	/**
	 * Matches on exact class, so subclasses match nothing; when no mapping matches, nothing is
	 * written and false is returned. For a mapping with a resolver, a non-negative id from
	 * addToInstances writes the -2 tag, the index and the id instead of the payload.
	 */
	public static boolean write(Object object, SerializeDataOutput output, ClassMapping[] classMapping) throws IOException {
		boolean result = true;

		if (object != null) {
			final Class clazz = object.getClass();

			for (int index = 0, max = classMapping.length; index < max; index++) {
				ClassMapping mapping = classMapping[index];
				if (mapping.clazz == clazz) {
					if (mapping.instanceResolver != null) {
						final int instanceId = mapping.instanceResolver.addToInstances(object);
						if (instanceId >= 0) {
							output.writeByte(INSTANCE_ID_MODE);
							output.writeByte(index);
							output.writeShort(instanceId);
							return result;
						} else {
							output.writeByte(index);
						}
					} else {
						output.writeByte(index);
					}

					mapping.write(object, output);

					return result;
				}

			}

			result = false;
		} else {
			output.writeByte(NULL_OBJECT_TYPE);
		}

		return result;
	}

	/**
	 * Reads the int version, rejects any version without a registered item, and passes the rest of
	 * the stream to that item; closeQuietly runs on the possibly wrapped stream even on error.
	 */
	public final void load(InputStream stream) throws IOException {
		try {
			if (!StringHelper.isEmpty(cryptKey)) {
				stream = new XorCryptInputStream(stream, cryptKey);
			}
			final SerializeDataInput input = new SerializeDataInput(stream);

			int version = input.readInt();
			if (version < 0 || version >= versions.length || versions[version] == null) {
				throw new IOException("Unsupported version: " + version);
			}
			versions[version].load(input);
		} finally {
			StreamUtils.closeQuietly(stream);
		}
	}

	/**
	 * Writes the highest contiguous version, then that item's data; with no item at slot 0, -1 is
	 * written and versions[-1] throws ArrayIndexOutOfBoundsException.
	 */
	public final void save(OutputStream stream) throws IOException {
		try {
			if (!StringHelper.isEmpty(cryptKey)) {
				stream = new XorCryptOutputStream(stream, cryptKey);
			}
			final SerializeDataOutput output = new SerializeDataOutput(stream);

			int maxVersion = getMaxVersion();
			output.writeInt(maxVersion);
			versions[maxVersion].save(output);
		} finally {
			StreamUtils.closeQuietly(stream);
		}
	}

	public void setCryptKey(String cryptKey)
	{
		this.cryptKey = cryptKey;
	}

	/**
	 * A key past the end grows the array to key + 1 slots via ArrayUtils.copy, so key 5 on three
	 * slots gives six.
	 */
	public final void setStorableItem(int key, IStorableItem value) {
		if (versions.length <= key) {
			IStorableItem[] newVersions = new IStorableItem[key + 1];
			ArrayUtils.copy(versions, newVersions);
			versions = newVersions;
		}

		versions[key] = value;
	}	

	@Override
	public String toString() {
		return "SerializeHelper" +
			" cryptKeyEists=" + !StringHelper.isEmpty(cryptKey) + "]";
	}
}
