/*
 * Turns objects into a tagged binary form and back, and frames a whole save as a handler index, a
 * version number and that handler's own data. writeObject looks up an object's exact class in the
 * stream's mTypes table and writes the found index as a one-byte tag before the serializer's
 * payload. readObject reads that tag and dispatches on it, with negative tags reserved for special
 * cases. read and write wrap the stream in an xor stream when a crypt key is set, delegate to a
 * Persistable from handlers, and pass the stream to IOHelper.safeClose in a finally block. The
 * collection serializers call back into the static methods for their elements.
 */
package cm.common.serial;

import cm.common.collect.ItemList;
import cm.common.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.value.MixedInt;
import lorvario.util.io.IOHelper;
import lorvario.util.io.IOHelper.ByteArrayDataOutputStream;
import cm.common.util.xor.XorInputStream;
import cm.common.util.xor.XorOutputStream;
import cm.common.util.lang.Dumper;
import cm.common.util.reflect.ReflectionUtil;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;

public class SerializeHelper {
    /**
     * Replaced by the stored value on each read and raised by one on each write, so a read
     * followed by a write stores one more than was read.
     */
    protected int version;
    /**
     * Has three slots. setHandler only ever fills slot 0, and write picks the last filled slot
     * before the first null one.
     */
    private Persistable[] handlers = new Persistable[3];
    /**
     * When Dumper.isEmpty reports this key as empty, streams are left unwrapped; any other key
     * wraps them in xor streams.
     */
    protected String cryptKey;
    public static final Serializer nullSerializer = new NullSerializer();
    /**
     * A stream using this table writes an entry's position as the tag byte before the value, so
     * reordering entries changes how stored data is read. The trailing nullSerializer entries have
     * a null type, which never equals the class of a real object in findSerializerIndex.
     */
    public final static Serializer[] serializers = {

            new IntegerSerializer(Integer.class),
            new BooleanSerializer(Boolean.class),
            new FloatSerializer(Float.class),
            new DoubleSerializer(Double.class),
            new ShortSerializer(Short.class),
            new LongSerializer(Long.class),
            new StringSerializer(String.class),
            new ByteSerializer(Byte.class),
            new ListSerializer(ArrayList.class),
            new ArrayMapSerializer(ArrayMap.class),

            new ByteArraySerializer(byte[].class),
            new BooleanArraySerializer(boolean[].class),
            new CharArraySerializer(char[].class),
            new IntArraySerializer(int[].class),
            new ShortArraySerializer(short[].class),
            new FloatArraySerializer(float[].class),
            new LongArraySerializer(long[].class),
            new DoubleArraySerializer(double[].class),
            new StringArraySerializer(String[].class),
            new IdSerializer(MixedInt.class),
            new ClassSerializer(Class.class),

            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
            nullSerializer,
    };

    /**
     * Searches from the end and returns the highest index whose type is exactly clazz, or -1.
     * Subclasses do not match, so a subclass of a listed type finds no entry.
     */
    private static int findSerializerIndex(
            Class<? extends Object> clazz,
            Serializer[] serializers) {
        for (int i = serializers.length; --i >= 0; ) {
            if (serializers[i].type == clazz) {
                return i;
            }
        }
        return -1;
    }

    // Tags: -1 null, -2/-3 item id, -4 object array, -5 enum, otherwise a serializer index
    public static Object readObject(StorageInputStream in) throws IOException {
        Object result = null;
        byte b = in.readByte();
        Serializer[] serializers = in.mTypes;
        switch (b) {
            // An enum is stored as its class name and then its ordinal. Any exception here,
            // including a read failure, is rethrown as an IOException.
            case -5:
            {
                try {
                    String clazz = in.readUTF();
                    short ordinal = in.readShort();
                    result = ReflectionUtil.loadClass(clazz).getEnumConstants()[ordinal];
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            break;
            // An object array is stored as the component's table index, an unsigned 16-bit length,
            // and then each element as a full tagged object.
            case -4: {
                int serializerIndex = in.readByte();
                int size = 0xFFFF & in.readShort();
                // The array is created from the table entry's type, so a String index with length
                // 3 gives a String[3].
                result = Array.newInstance(serializers[serializerIndex].type, size);
                Object[] array = (Object[]) result;
                for (int i = 0; i < size; i++) {
                    array[i] = readObject(in);
                }
            }
            break;
            case -3:
            case -2: {
                // The byte after the tag is skipped. Only the following short id is used to fetch
                // the item through ItemList.getItem.
                in.readByte();
                short id = in.readShort();
                result = ItemList.getItem(id);
            }
            break;
            case -1:
                break;
            default:
                // Any other tag selects the serializer at that index in the stream's table. A tag
                // that lands on a nullSerializer slot reaches Exceptions.unsupported.
                result = serializers[b].readValue(in);
        }
        return result;
    }

    /**
     * Writes the tag byte first and then the payload, the order readObject relies on.
     */
    private static void writeTagged(Object o,
                                    StorageOutputStream out,
                                    Serializer serializer,
                                    int mTag) throws IOException {
        out.writeByte(mTag);
        serializer.writeValue(o, out);
    }

    /**
     * Returns true when the object is null or its exact class has a serializer. Every other case
     * returns false, including arrays and enums written by the branches below.
     */
    public static boolean writeObject(Object obj, StorageOutputStream out) throws IOException {
        boolean mHandled = true;
        if (obj == null) {
            out.writeByte(-1);
        } else {
            Serializer[] serializer = out.mTypes;
            Class<?> clazz = obj.getClass();
            int tag = findSerializerIndex(clazz, serializer);
            if (tag >= 0) {
                writeTagged(obj, out, serializer[tag], tag);
            } else {
                // An array whose component class is in the table is written as tag -4, the
                // component index, the length, and then each element with that component's tag and
                // serializer.
                if (clazz.isArray()) {
                    int serializerIndex = findSerializerIndex(clazz.getComponentType(), serializer);
                    if (serializerIndex >= 0) {
                        out.writeByte(-4);
                        Object[] array = (Object[]) obj;
                        out.writeByte(serializerIndex);
                        out.writeShort(array.length);
                        Serializer serializer2 = serializer[serializerIndex];
                        for (Object item : array) {
                            writeTagged(item, out, serializer2, serializerIndex);
                        }
                    }
                }

                // An enum is written as tag -5, the runtime class name and the ordinal as a short,
                // which is the layout that readObject's -5 case reads.
                if (clazz.isEnum()) {
                    out.writeByte(-5);
                    out.writeUTF(obj.getClass().getName());
                    out.writeShort(((Enum) obj).ordinal());
                }
                mHandled = false;
            }
        }
        return mHandled;
    }

    /**
     * Only slot 0 is set here. The resize branch runs only when the array has no slots.
     */
    public final void setHandler(Persistable handler) {
        if (handlers.length <= 0) {
            Persistable[] t = new Persistable[1];
            ArrayUtils.copyInto(handlers, t);
            handlers = t;
        }
        handlers[0] = handler;
    }

    public SerializeHelper() {
        this("");
    }

    private SerializeHelper(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    /**
     * Always returns false and is not consulted by read or write. Whether a stream is wrapped
     * depends only on cryptKey.
     */
    public boolean isCryptEnabled() {
        return false;
    }

    public final void setCryptKey(String key) {
        cryptKey = key;
    }

    public boolean isStreamed() {
        return false;
    }

    public void reset() {
    }

    public String getTag() {
        return null;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * Reads the layout that write produces: the handler index as an int, the version as an int,
     * and then the handler's own data.
     */
    public final void read(InputStream input) throws IOException {
        try {
            if (!Dumper.isEmpty((CharSequence) cryptKey)) {
                input = new XorInputStream(input, cryptKey);
            }
            StorageInputStream storageInputStream = new StorageInputStream(input);
            int i = storageInputStream.readInt();
            version = storageInputStream.readInt();
            // The stored index picks the handler, so a handler must be registered at that slot
            // before reading. An index outside 0..2 or an empty slot fails here.
            handlers[i].readFrom(storageInputStream);
        } finally {
            // The stream, or its xor wrapper, is handed to safeClose even when reading throws.
            IOHelper.safeClose((Closeable) input);
        }
    }

    public final void write(OutputStream output) throws IOException {
        try {
            if (!Dumper.isEmpty((CharSequence) cryptKey)) {
                output = new XorOutputStream(output, cryptKey);
            }
            StorageOutputStream storageOutputStream = new StorageOutputStream(output);
            // index of the last handler before the first empty slot
            int i = handlers.length - 1;
            // With only slot 0 set, the loop stops at slot 1 and i becomes 0. With all three slots
            // set, i stays 2.
            for (int slot = 0, count = handlers.length; slot < count; slot++) {
                if (handlers[slot] == null) {
                    i = slot - 1;
                    break;
                }
            }

            storageOutputStream.writeInt(i);
            // Pre-increments the version, so a helper that read version 4 writes 5 and keeps 5 as
            // its version.
            storageOutputStream.writeInt(++version);
            handlers[i].writeTo(storageOutputStream);
        } finally {
            IOHelper.safeClose(output);
        }
    }

    /**
     * Read errors are printed, not thrown. Fields already set before the failure, such as version,
     * keep their new values.
     */
    public final void readBytes(byte[] data) {
        try {
            read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Write errors are printed, not thrown, and whatever bytes were written up to that point are
     * still returned.
     */
    public final byte[] toBytes() {
        ByteArrayDataOutputStream output = IOHelper.getByteArrayDataOutputStream();
        try {
            write(output);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }

    public String toString() {
        return "SerializeHelper cryptKeyEists=" + !Dumper.isEmpty((CharSequence) cryptKey) + "]";
    }
}
