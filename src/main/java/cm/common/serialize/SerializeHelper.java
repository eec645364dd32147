/*
 * Serializes values to a tagged binary stream and stores one versioned item, optionally
 * XOR-encrypted. Static write picks a marker for each value: -1 for null, a mapping id for a class
 * in the stream's mapping table, -4 for an array of a mapped element class, -5 for an enum, or -2
 * for a resolver-held instance. The matching mapping then writes the body, and static read
 * dispatches on that same marker. Instance save and load wrap the stream, handle a header of
 * version and revision ints, and pass the rest to the StorableItem registered by setStorableItem,
 * so that item must be set before either call.
 */
package cm.common.serialize;

import cm.common.serialize.instanceresolver.InstanceResolver;
import lorvario.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.io.IOHelper;
import cm.common.util.io.xorcrypt.XorCryptInputStream;
import cm.common.util.io.xorcrypt.XorCryptOutputStream;
import cm.common.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import cm.common.util.reflect.ReflectHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * сериализационный хелпер писатель/читатель
 */
public class SerializeHelper {

	/**
	 * Holds the revision read by the last load and is incremented by each save before being
	 * written.
	 */
	protected int revision;
	/**
	 * When StringHelper.isEmpty reports this key empty, as with the default constructor, load and
	 * save use the raw streams without the XOR layer.
	 */
	protected String cryptKey;
	/**
	 * Indexed by format version: save uses the last filled slot before the first null, and load
	 * dispatches on the version read from the header.
	 */
	private StorableItem[] versions = new StorableItem[3];
	/**
	 * Placeholder whose clazz is null, so the identity lookups in getClassMappingId never select
	 * it and write never emits its ids.
	 */
	public static final ClassMapping mockClassMapping = new ClassMapping(null) {
		@Override public final void write(Object t, SerializeDataOutput d) throws IOException {LangHelper.throwNotAllowed();}
		@Override public final Object read(SerializeDataInput d) throws IOException {LangHelper.throwNotAllowed(); return null;}
	};
	/**
	 * Returns a table holding the built-in mappings together with m. getClassMappingId scans from
	 * the end, so if a class appears twice, the entry with the higher index is used.
	 */
	public static ClassMapping[] getMergedMapping(ClassMapping m) {
		return ArrayUtils.merge(ClassMapping.class, mapping, m);
	}
	/**
	 * Base hooks: load and delete report false and save does nothing, with no stream involved.
	 */
	public boolean load() { return false; }
	public boolean delete() { return false; }
	public void save() {}

	/** 			built-in type mappings, array index is the serialized mapping id 														 */
	public static final ClassMapping[] mapping = {
		new ClassMapping(Integer.class){
			// Id 0. Each entry's position is the id written before its body, so inserting or
			// reordering entries changes how stored data decodes; the real entries occupy ids
			// 0..20 and the 23 placeholders occupy ids 21..43.
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readInt();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeInt((Integer) o);
			}
			                          				},
		new ClassMapping(Boolean.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readBoolean();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeBoolean((Boolean) o);
			}
		                   						}, 
		new ClassMapping(Float.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readFloat();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeFloat((Float) o);
			}
		                      				},
		new ClassMapping(Double.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readDouble();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeDouble((Double) o);
			}
		                      				}, 
		new ClassMapping(Short.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readShort();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeShort((Short) o);
			}
		                      				}, 
		new ClassMapping(Long.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readLong();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeLong((Long) o);
			}
		                       				}, 
		new ClassMapping(String.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readUTF();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeUTF((String) o);
			}
		                        			}, 
		new ClassMapping(Byte.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return d.readByte();
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeByte((Byte) o);
			}
		                      				},
		new ClassMapping(ArrayList.class){
			@SuppressWarnings("unchecked")
			@Override public final Object read(SerializeDataInput d) throws IOException {
				// Counts are stored as a 16-bit short and read unsigned, so 0..65535 round-trip. A
				// larger list is rejected on write.
				int size = d.readShort() & 0xFFFF;
				ArrayList arr = new ArrayList(size);
				for (int i = 0; i < size; ++i) {
					arr.add(d.readObject());
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				ArrayList arr = (ArrayList)o;
				final int size = arr.size();
				if (size > 0xFFFF) throw new IOException("List too large for serialization");
				d.writeShort((short) size);
				for (int i = 0; i < size; ++i) {
					// Each element goes through write with its own type byte, so elements may be
					// null or of different mapped types. An unmapped element is rejected, since
					// read expects one value per slot.
					if (!isWritable(arr.get(i), d.mapping)) throw new IOException("Not supported serialization type");
					SerializeHelper.write(arr.get(i), d);
				}
			}
		                     				}, 
		new ClassMapping(ArrayMap.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				// The key and value element classes travel as one mapping id byte each and are
				// resolved against the reading stream's table, so writer and reader must share the
				// same table.
				final int size = d.readShort() & 0xFFFF;
				final byte ki = d.readByte(); final byte vi = d.readByte();
				final ArrayMap map = new ArrayMap(d.mapping[ki].clazz, d.mapping[vi].clazz, false, size);
				for (int i = 0; i < size; i++) {
					// Pairs are read key first and then value, the order the write side emits
					// them.
					map.put(d.readObject(), d.readObject());
				}
				return map;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final ArrayMap map = (ArrayMap)o;
				final ClassMapping[] mapping = d.mapping;
				final int length = mapping.length;
				int ki = -1; int vi = -1;
				// Finds the indices of the key and value classes; a later match overwrites an
				// earlier one, so the highest matching index wins, as in getClassMappingId.
				for (int i = 0; i < length; ++i) {
					final Class<? extends Object> clazz = mapping[i].clazz;
					if (clazz == map.keysClass) ki = i;
					if (clazz == map.valuesClass) vi = i;
				}
				assert ki >= 0 && vi >= 0 : "Not supperted serialization type";
				// Layout: a 16-bit count, the key id, the value id, then alternating tagged keys
				// and values; only the first size slots of keys and values are written.
				d.writeShort((short)map.size); d.writeByte(ki); d.writeByte(vi);
				final int size = map.size;
				for (int i = 0; i < size; i++) {
					SerializeHelper.write(map.keys[i], d); SerializeHelper.write(map.values[i], d);
				}
			}
				                  			},
		new ClassMapping(byte[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				// The 16-bit length is read unsigned, so a 40000-byte array is written as the
				// short -25536 and comes back as 40000.
				final byte[] arr = new byte[d.readShort() & 0xFFFF];
				d.readFully(arr);
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final byte[] arr = (byte[])o;
				d.writeShort((short)arr.length);
				d.write(arr);
			}
				                  			},
		new ClassMapping(boolean[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				// The primitive arrays below all share this layout: an unsigned 16-bit length,
				// then raw elements with no per-element tag.
				final int size = d.readShort() & 0xFFFF;
				final boolean[] arr = new boolean[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readBoolean();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final boolean[] arr = (boolean[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeBoolean(arr[i]);
				}
			}
				                  			}, 
		new ClassMapping(char[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final char[] arr = new char[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readChar();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final char[] arr = (char[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeChar(arr[i]);
				}
			}
				                  			}, 
		new ClassMapping(int[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final int[] arr = new int[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readInt();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final int[] arr = (int[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeInt(arr[i]);
				}
			}
				                  			}, 
		new ClassMapping(short[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final short[] arr = new short[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readShort();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final short[] arr = (short[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeShort(arr[i]);
				}
			}
				                  			}, 
		new ClassMapping(float[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final float[] arr = new float[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readFloat();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final float[] arr = (float[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeFloat(arr[i]);
				}
			}
				                  			},
		new ClassMapping(long[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final long[] arr = new long[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readLong();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final long[] arr = (long[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeLong(arr[i]);
				}
			}
				                  			},
		new ClassMapping(double[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final double[] arr = new double[size];
				for (int i = 0; i < size; i++) {
					arr[i] = d.readDouble();
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final double[] arr = (double[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					d.writeDouble(arr[i]);
				}
			}
				                  			},
		new ClassMapping(String[].class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				final int size = d.readShort() & 0xFFFF;
				final String[] arr = new String[size];
				for (int i = 0; i < size; i++) {
					// Unlike the primitive arrays, each element carries its own tag, so null
					// entries round-trip as -1; the cast fails if the stream holds a non-String
					// value in that slot.
					arr[i] = (String)SerializeHelper.read(d);
				}
				return arr;
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				final String[] arr = (String[])o;
				final int size = arr.length;
				d.writeShort((short)size);
				for (int i = 0; i < size; i++) {
					SerializeHelper.write(arr[i], d);
				}
			}
				                  			},
		new ClassMapping(MixedInt.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				// Only the int from getValue is stored, and the read side rebuilds the object
				// through the int constructor.
				return new MixedInt(d.readInt());
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				d.writeInt(((MixedInt) o).getValue());
			}
			                      				},
		new ClassMapping(Class.class){
			@Override public final Object read(SerializeDataInput d) throws IOException {
				return readClass(d);
			}
			@Override public final void write(Object o, SerializeDataOutput d) throws IOException {
				// Only the binary name is stored; it is resolved at read time through
				// Class.forName.
				d.writeUTF(((Class<?>) o).getName());
			}
			
			private static Class<?> readClass(SerializeDataInput dataInputStream) throws IOException{
				Class<?> standardClass;
				try{
					standardClass = Class.forName(dataInputStream.readUTF());
				}catch (ClassNotFoundException e){
					// An unknown name yields null after the stack trace is printed, so the read
					// continues with a null value instead of failing.
					standardClass = null;
					e.printStackTrace();
				}
				return standardClass;			 
			}
		                      				},
		/** **** reserved mapping slots, not usable here ***/
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping, mockClassMapping,
		mockClassMapping, mockClassMapping
	};

	/**
	 * The public no-arg constructor calls this with an empty key, so encryption stays off until
	 * setCryptKey is called.
	 */
	private SerializeHelper(String cryptKey){
		this.cryptKey = cryptKey;
	}
	public SerializeHelper() {this("");}

	/** set storable items version mappings */
	public final void setStorableItem(StorableItem storable) {
		// versions starts with 3 slots, so this growth branch runs only for an empty array. The
		// item always lands in slot 0, which makes save write version 0 while slots 1 and 2 stay
		// null.
		if (versions.length <= 0) {
			StorableItem[] newVersions = new StorableItem[1];
			ArrayUtils.copy(versions, newVersions);
			versions = newVersions;
		}
		versions[0] = storable; /* index here - version */
	}

	/** get revision of loaded serialize data */
	public final int getRevision() {return revision;}
	/** set crypt key */
	public final void setCryptKey(String key) {this.cryptKey = key;}

	/** read all storable from stream */
	public final void load(final InputStream stream) throws IOException {
		// The caller's stream is closed in the finally block in every case, either directly or
		// through the XOR wrapper, even when reading fails.
		InputStream crypt = stream;
		try {
			if (!StringHelper.isEmpty(cryptKey)) {
				crypt = new XorCryptInputStream(stream, cryptKey);
			}
			SerializeDataInput in = new SerializeDataInput(crypt);
			// Header: the version int selects the item slot, and the stored revision then replaces
			// the field; when the XOR layer is present, it covers these ints too.
			int ver = in.readInt();
			revision = in.readInt();
			// A version with no item in its slot, or one outside 0..2, makes this call throw
			// instead of reading.
			versions[ver].load(in);
		} finally {
			IOHelper.safeClose(crypt);
		}
	}
	
	/** write all storable data to stream */
	public final void save(final OutputStream out) throws IOException {
		OutputStream crypt = out;
		try {
			if (!StringHelper.isEmpty(cryptKey)) {
				crypt = new XorCryptOutputStream(out, cryptKey);
			}
			SerializeDataOutput d = new SerializeDataOutput(crypt);
			// Example: versions = [item, null, null] stops the scan at i = 1, giving version 0;
			// with all three slots filled, it ends at i = 3, giving version 2.
			int i = 0;
			for (final int length = versions.length; i < length; ++i) {
				if(versions[i] == null) {
					 break;
				}
			}
			// last set version before the first empty slot
			int ver = i - 1;
			d.writeInt(ver);
			// Pre-increment: a fresh helper writes revision 1, and after loading revision 7, the
			// next save writes 8 and leaves the field at 8.
			d.writeInt(++revision);
			versions[ver].save(d);
		} finally {
			IOHelper.safeClose(crypt);
		}
	}

	/************** static **************/

	/**
	 * get class mapping id
	 * @return mapping index, or -1 if the class has no mapping
	 */
	private static final int getClassMappingId(Class<? extends Object> clazz, ClassMapping[] mapping) {
		// Scans from the highest index down and compares classes by identity, so a subclass does
		// not match its parent's mapping and the last duplicate wins.
		int i = mapping.length - 1;
		for (; i >= 0; i--) {
			if (mapping[i].clazz == clazz) return i;
		}
		return -1;
	}

	/** true if write puts a value for the object into the stream */
	private static boolean isWritable(Object o, ClassMapping[] mapping) {
		// Mirrors the branches of write: null, a mapped class, an enum, or an array whose element
		// class is mapped.
		if (o == null) return true;
		Class<?> clazz = o.getClass();
		return getClassMappingId(clazz, mapping) >= 0 || clazz.isEnum()
				|| (clazz.isArray() && getClassMappingId(clazz.getComponentType(), mapping) >= 0);
	}

 	/**
 	 * write object with its type marker
 	 * @return true for null or a directly mapped class, false otherwise
 	 */
	public final static boolean write(Object o, SerializeDataOutput d) throws IOException {
		// Null is written as a single -1 byte, which read turns back into null.
		if (o == null) {
			d.writeByte(-1);
			return true;
		}
		ClassMapping[] mapping = d.mapping;
		Class<? extends Object> clazz = o.getClass();
		// Mapping ids are written as one byte and read back signed, so only ids 0..127 come back
		// intact; negative values are taken as the tags -1..-5.
		int id = getClassMappingId(clazz, mapping);
		if (id >= 0) {
			writeObject(o, d, mapping[id], id);
			return true;
		}
		// Handles reference arrays whose element class is mapped: tag -4, the element mapping id,
		// a 16-bit length, then each element tagged. Example: an Integer[] of {5, null} becomes
		// -4, 0, length 2, then 0 followed by the int 5, then -1.
		if (clazz.isArray()) {
			id = getClassMappingId(clazz.getComponentType(), mapping);
			if (id >= 0) {
				d.writeByte(-4);
				Object[] array = (Object[])o;
				d.writeByte(id);
				d.writeShort(array.length);
				ClassMapping classMapping = mapping[id];
				for (Object arrayItem : array) {
					if (arrayItem == null) {
						d.writeByte(-1);
					} else {
						writeObject(arrayItem, d, classMapping,	id);
					}
				}
			}
		}
		// Enums are written as tag -5, the class name, then the ordinal as a short; read resolves
		// the constant by index, so reordering enum constants changes what stored data decodes to.
		if (clazz.isEnum()) {
			d.writeByte(-5);
			d.writeUTF(o.getClass().getName());
			d.writeShort(((Enum)o).ordinal());
		}
		// Arrays and enums reach this line after being written, and an object that matches no
		// branch writes nothing; both cases report false.
		return false;
	}
	
	/** write refered object */
	private final static void writeObject(Object o, SerializeDataOutput d, ClassMapping classMapping, int id)
			throws IOException {
		// With a resolver, addToInstances decides the output: a non-negative index writes only tag
		// -2, the id and a 16-bit index, while otherwise the full body follows the id. Without a
		// resolver, the id and then the body are written.
		InstanceResolver instanceResolver = classMapping.instanceResolver;
		if (instanceResolver != null) {
			int instanceIndex = instanceResolver.addToInstances(o);
			if (instanceIndex >= 0) {
				d.writeByte(-2);
				d.writeByte(id);
				d.writeShort(instanceIndex);
			} else {
				d.writeByte(id);
				classMapping.write(o, d);
			}
		} else {
			d.writeByte(id);
			classMapping.write(o, d);
		}
	}

	/** read and return deserialized object */
	public final static Object read(SerializeDataInput d) throws IOException {
		Object object = null;
		// The first byte is either a tag (-1..-5) or a mapping id; any other negative value or
		// unknown id fails on the table lookup.
		int id = d.readByte();
		ClassMapping[] mapping = d.mapping;        					  
		switch (id) {
		case -1:
			break;
		case -2:
		// -3 is read exactly like -2: a mapping id, then a short index looked up in that mapping's
		// resolver.
		case -3:
			id = d.readByte();
			ClassMapping mappingSuper = mapping[id];
			object = mappingSuper.instanceResolver.getObject(d.readShort());
			break;
		case -4:
			id = d.readByte();
			// The length was written with writeShort and is read unsigned, so it matches write for
			// arrays of up to 65535 elements.
			int size = d.readShort() & 0xFFFF;
			// Array.newInstance with the mapped class rebuilds, for example, an Integer[] rather
			// than an Object[], so callers can cast back to the element type.
			Object[] multiObject = (Object[]) Array.newInstance(mapping[id].clazz, size);
			object = multiObject;
			for (int i = 0; i < size; ++i) {
				// Each element begins with its own tag, so null entries come back as null.
				multiObject[i] = read(d);
			}
			break;
		case -5:
			try {
				String clazzName = d.readUTF();
				// The signed short matches the writeShort of the ordinal, so ordinals up to 32767
				// round-trip.
				id = d.readShort();
				
				// An unknown class or an out-of-range ordinal is rethrown as an IOException.
				Class<?> classByName = ReflectHelper.getClass(clazzName);
				object = classByName.getEnumConstants()[id];
			} catch (Exception e){
				throw new IOException(e);
			}
			break;
		default:
			ClassMapping classMapping = mapping[id];
			object = classMapping.read(d);
			// After a full body is read, the object is registered with the resolver, so later -2
			// references by index can resolve to it.
			if (classMapping.instanceResolver != null) {
				classMapping.instanceResolver.addToInstances(object);
			}
			break;
		}
		return object;
	}

	/** class mapping abstraction */
	public abstract static class ClassMapping<T> { 
		/**
		 * Both constructors leave instanceResolver null; the fields are final, so a mapping's
		 * class and resolver are fixed once it is built.
		 */
		public ClassMapping(Class<T> clazz) {
			this.clazz = clazz;
			this.instanceResolver = null;
		}

		/**
		 * The byte argument is not kept; this behaves the same as the one-argument constructor.
		 */
		public ClassMapping(Class<T> clazz, byte b) {
			this(clazz);
		}
		
		/** read data from stream and converse to objects */
		public abstract T read(SerializeDataInput d) throws IOException;

		/** write object data to stream */
		public abstract void write(T t, SerializeDataOutput d) throws IOException;

		/**
		 * Compared by identity in getClassMappingId and in the ArrayMap write, so it must be the
		 * exact runtime class of the values.
		 */
		public final Class<T> clazz;
		public final InstanceResolver<T> instanceResolver;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("SerializeHelper").append(" cryptKeyEists=").append(!StringHelper.isEmpty(cryptKey)).append(']').toString();
	}
	
	public String getFileName() {
		return null;
	}
	
	/**
	 * Failures are printed rather than thrown, so a bad or truncated buffer gives the caller no
	 * error, and whatever load set before the failure, such as revision, stays.
	 */
	public final void loadData(byte[] bytes) {
		try {
			load(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * save closes b in its finally block before toByteArray is called; on an IOException, the
	 * bytes written so far are still returned. Each call also increments revision.
	 */
	public final byte[] readData() {
		IOHelper.ByteArrayDataOutputStream b = IOHelper.getByteArrayDataOutputStream();
		try {
			save(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b.toByteArray();
	}
}
