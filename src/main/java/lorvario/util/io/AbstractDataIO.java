/*
 * Binary object serializer over DataInput and DataOutput. Every nullable value starts with a
 * 16-bit header: its top bit marks null and its low 15 bits hold a type code, the index of the
 * class in the types list. The typed readX and writeX methods handle the header and then the
 * payload, while readObject and writeObject leave the payload to the subclass's readObjectInternal
 * and writeObjectInternal. The writer and the reader must register the same classes in the same
 * order so that their codes agree. The in, out and meta fields are shared by all calls, so each
 * instance handles one read or write at a time.
 */
package lorvario.util.io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.reflect.ReflectHelper;

public abstract class AbstractDataIO {

    public static final String FORMAT = "dataio";

    /**
     * The header's top bit; a null is written as this value, 0x8000, with no payload.
     */
    static final int META_NULL = 0x8000;

    /**
     * Keeps the low 15 bits as the type code, e.g. header 0x0005 is code 5.
     */
    static final int META_TYPE_CODE_MASK = 0x7FFF;

    /**
     * Twelve classes in a fixed order; DEFAULT_TYPE_COUNT is their number, 12.
     */
    public static final Class<?>[] DEFAULT_TYPES = {
            Boolean.class,
            Byte.class,
            Character.class,
            Double.class,
            Float.class,
            Integer.class,
            Long.class,
            Short.class,
            String.class,
            ArrayList.class,
            MixedInt.class,
            Date.class
    };

    public static final int DEFAULT_TYPE_COUNT = DEFAULT_TYPES.length;

    DataInput in;

    /**
     * Header of the last value read or written; metaCode holds its type code, or -1 for null, and
     * metaNull holds its null flag.
     */
    short meta;

    int metaCode;

    boolean metaNull;

    DataOutput out;

    List<Class<?>> types = new ArrayList<Class<?>>();

    /**
     * Lookup is by exact class, so a subclass of a registered type, e.g. LinkedList when only
     * ArrayList is registered, has no code.
     */
    Map<Class<?>, Integer> typeCodeMap = new HashMap<Class<?>, Integer>();

    private final int getTypeCode(Class<?> type) {
        Integer intTypeCode = typeCodeMap.get(type);
        if (intTypeCode == null) {
            // A class that was never registered fails here at write time, with the class named in
            // the message.
            throw new NullPointerException("Type not supported: " + type);
        }
        return intTypeCode;
    }

    private final boolean readMeta() throws Exception {
        meta = in.readShort();
        // The short is sign-extended before the mask, which keeps bit 15 in place: 0x8000 reads
        // back as -32768, and -32768 & 0x8000 is non-zero, so the value counts as null.
        metaNull = (meta & META_NULL) != 0;
        metaCode = metaNull ? -1 : meta & META_TYPE_CODE_MASK;
        return metaNull;
    }

    private final <T> boolean writeMeta(T obj) throws Exception {
        this.meta = 0;
        metaNull = obj == null;
        if (metaNull) {
            this.meta |= META_NULL;
            metaCode = -1;
        } else {
            Class<?> type = obj.getClass();
            // The code is kept in metaCode and also written as the header, so a non-null value
            // with code 5 writes 0x0005.
            this.meta |= (metaCode = getTypeCode(type));
        }
        out.writeShort(this.meta);
        // Returning true tells the caller to stop, so a null writes only the header.
        return obj == null;
    }

    protected int addType(Class<?> type) {
        // Rejected because a header always carries the runtime class of a value, and that class is
        // never abstract.
        if (ReflectHelper.isAbstract(type)) {
            throw new RuntimeException("Abstract type: " + type);
        }
        if (types.contains(type)) {
            throw new RuntimeException("Duplicate type: " + type);
        }
        // Codes are given out in registration order starting at 0, so the third class added gets
        // code 2.
        int code = types.size();
        typeCodeMap.put(type, code);
        types.add(type);
        return code;
    }

    protected int addType(Class<?> type, int expectedCode) {
        int code = addType(type);
        // Lets a subclass assert the code each class receives, so a change in registration order
        // fails here rather than giving mismatched codes.
        if (code != expectedCode) {
            throw new RuntimeException("Expected code for added type " + type
                    + " was " + expectedCode + ", actual: " + code);
        }
        return code;
    }

    public <T> T read(java.io.InputStream in) throws Exception {
        this.in = new java.io.DataInputStream(in);
        T result = (T)readObject();
        this.in = null;
        return result;
    }

    public <T> T read(Object id) throws Exception {
        InputStream in = IOHelper.getResourceInputStream(id);
        BufferedInputStream bufferedIn = IOHelper.buffered(in);
        try {
            return read(bufferedIn);
        } finally {
            // The buffered stream is closed even when reading throws.
            IOHelper.safeClose(bufferedIn);
        }
    }

    public <T> ArrayList<T> readArrayList() throws Exception {
        // Mirrors writeArrayList: the header, then the count and the elements as readList reads
        // them.
        if (readMeta()) return null;
        ArrayList<T> result = new ArrayList<T>();
        readList(result);
        return result;
    }

    public Boolean readBoolean() throws Exception {
        if (readMeta()) return null;
        return in.readBoolean();
    }

    public Byte readByte() throws Exception {
        if (readMeta()) return null;
        return in.readByte();
    }

    public Character readCharacter() throws Exception {
        if (readMeta()) return null;
        return Character.valueOf(in.readChar());
    }

    public Date readDate() throws Exception {
        if (readMeta()) return null;
        return new Date(readlong());
    }

    public Double readDouble() throws Exception {
        if (readMeta()) return null;
        return in.readDouble();
    }

    protected <T extends Enum<?>> T readEnum(Class<T> enumType) throws Exception {
        // Enums carry no header, only the ordinal as one unsigned byte from 0 to 255, used as an
        // index into the constants; the reader must therefore pass the same enum class, with the
        // same constant order, as the writer used.
        int ordinal = in.readUnsignedByte();
        return enumType.getEnumConstants()[ordinal];
    }

    public Float readFloat() throws Exception {
        if (readMeta()) return null;
        return in.readFloat();
    }

    public Integer readInteger() throws Exception {
        if (readMeta()) return null;
        return in.readInt();
    }

    protected <T> List<T> readList(List<T> list) throws Exception {
        if (list == null) throw new NullPointerException("Can't read into null list");
        // The length is a signed short, so writeList refuses lists over 32767 elements.
        short length = readshort();
        // Each element is read through readObject and so has its own header; a length of 0 or less
        // reads no elements.
        for (int i = 0; i < length; i++) {
            list.add((T)readObject());
        }
        return list;
    }

    public Long readLong() throws Exception {
        if (readMeta()) return null;
        return in.readLong();
    }

    public MixedInt readMixedInt() throws Exception {
        if (readMeta()) return null;
        return new MixedInt(readint());
    }

    /**
     * Final so that null handling stays here; readObjectInternal is reached only for a non-null
     * header, with metaCode already set.
     */
    public final <T> T readObject() throws Exception {
        if (readMeta()) return null;
        return readObjectInternal();
    }

    abstract <T> T readObjectInternal() throws Exception;

    public Short readShort() throws Exception {
        if (readMeta()) return null;
        return in.readShort();
    }

    public String readString() throws Exception {
        if (readMeta()) return null;
        // readUTF expects the two-byte length followed by the modified UTF-8 that writeUTF
        // produces.
        return in.readUTF();
    }

    // primitive types:

    public boolean readboolean() throws Exception {
        // The lowercase methods read or write the bare payload with no header, so they suit values
        // that cannot be null, and each must be matched by its counterpart on the other side.
        return in.readBoolean();
    }

    public byte readbyte() throws Exception {
        return in.readByte();
    }

    public char readchar() throws Exception {
        return in.readChar();
    }

    public double readdouble() throws Exception {
        return in.readDouble();
    }

    public float readfloat() throws Exception {
        return in.readFloat();
    }

    public int readint() throws Exception {
        return in.readInt();
    }

    public long readlong() throws Exception {
        return in.readLong();
    }

    public short readshort() throws Exception {
        return in.readShort();
    }

    public String readutf() throws Exception {
        return in.readUTF();
    }

    ////////////////////////////////////////////////////////////////////////////////////////

    public <T> void write(T obj, OutputStream out) throws Exception {
        DataOutputStream dataOut = new DataOutputStream(out);
        this.out = dataOut;
        writeObject(obj);
        // flush passes any bytes held by the DataOutputStream chain on to the caller's stream
        // before out is cleared.
        dataOut.flush();
        this.out = null;
    }

    public <T> byte[] write(T obj) throws Exception {
        ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        write(obj, out);
        // Closing a ByteArrayOutputStream does not affect its contents; toByteArray still returns
        // every byte written.
        out.close();
        return out.toByteArray();
    }

    public void writeArrayList(ArrayList<?> value) throws Exception {
        if (writeMeta(value)) return;
        writeList(value);
    }

    public void writeBoolean(Boolean value) throws Exception {
        if (writeMeta(value)) return;
        out.writeBoolean(value);
    }

    public void writeByte(Byte value) throws Exception {
        if (writeMeta(value)) return;
        out.writeByte(value);
    }

    public void writeCharacter(Character value) throws Exception {
        if (writeMeta(value)) return;
        out.writeChar(value);
    }

    public void writeDate(Date value) throws Exception {
        if (writeMeta(value)) return;
        writelong(value.getTime());
    }

    public void writeDouble(Double value) throws Exception {
        if (writeMeta(value)) return;
        out.writeDouble(value);
    }

    protected void writeEnum(Enum<?> value) throws Exception {
        // Ordinal 255 is the largest that fits in the single byte readEnum reads, so ordinal 256
        // throws here.
        if (value.ordinal() > 0xFF) {
            throw new IllegalArgumentException("Enum values with ordinal > FF not supported");
        }
        out.writeByte(value.ordinal());
    }

    public void writeFloat(Float value) throws Exception {
        if (writeMeta(value)) return;
        out.writeFloat(value);
    }

    public void writeInteger(Integer value) throws Exception {
        if (writeMeta(value)) return;
        out.writeInt(value);
    }

    protected <T> List<T> writeList(List<T> list) throws Exception {
        if (list == null) {
            throw new NullPointerException("Can't write null list");
        }
        // readList reads the length as a signed short, so larger lists cannot be stored.
        if (list.size() > Short.MAX_VALUE) {
            throw new IllegalArgumentException("Lists with more than " + Short.MAX_VALUE
                    + " elements not supported");
        }
        // After the size check the cast keeps the value, e.g. 32767 stays 32767.
        short length = (short)list.size();
        writeshort(length);
        for (T obj : list) {
            // Null elements are allowed, and each is written as the 0x8000 header alone.
            writeObject(obj);
        }
        return list;
    }

    public void writeLong(Long value) throws Exception {
        if (writeMeta(value)) return;
        out.writeLong(value);
    }

    public void writeMixedInt(MixedInt value) throws Exception {
        if (writeMeta(value)) return;
        writeint(value.getValue());
    }

    public final void writeObject(Object obj) throws Exception {
        if (writeMeta(obj)) return;
        // Subclasses receive only non-null objects whose header has already been written and whose
        // metaCode is set.
        writeObjectInternal(obj);
    }

    abstract void writeObjectInternal(Object obj) throws Exception;

    public void writeShort(Short value) throws Exception {
        if (writeMeta(value)) return;
        out.writeShort(value);
    }

    public void writeString(String value) throws Exception {
        if (writeMeta(value)) return;
        // writeUTF throws UTFDataFormatException when the encoded string is longer than 65535
        // bytes.
        out.writeUTF(value);
    }

    public void writeboolean(boolean value) throws Exception {
        out.writeBoolean(value);
    }

    public void writebyte(byte value) throws Exception {
        out.writeByte(value);
    }

    public void writechar(char value) throws Exception {
        out.writeChar(value);
    }

    public void writedouble(double value) throws Exception {
        out.writeDouble(value);
    }

    public void writefloat(float value) throws Exception {
        out.writeFloat(value);
    }

    public void writeint(int value) throws Exception {
        out.writeInt(value);
    }

    public void writelong(long value) throws Exception {
        out.writeLong(value);
    }

    public void writeshort(short value) throws Exception {
        out.writeShort(value);
    }

    public void writeutf(String value) throws Exception {
        out.writeUTF(value);
    }
}
