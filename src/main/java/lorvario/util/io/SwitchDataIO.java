/*
 * Serializes boxed primitives, String, ArrayList, MixedInt and Date by mapping each type to a
 * small integer code. On write and read it switches on that code to pick the matching typed method
 * from the base class. The constructor registers each class with its code through addType, and
 * writeObjectInternal and readObjectInternal then dispatch on the inherited metaCode. Codes
 * without a case fall through to the write and read hooks, which handle nothing here, so an
 * unknown code ends in a RuntimeException.
 */
package lorvario.util.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lorvario.util.lang.value.MixedInt;

/**
 * Data IO implementation that dispatches on the type code with a switch
 */
public class SwitchDataIO extends AbstractDataIO {

    /**
     * Codes run consecutively from 0 to 11. Each value must stay identical across addType,
     * switchedWrite and switchedRead, or data written under one code is read back as another type.
     */
    public static final int CODE_BOOLEAN = 0;
    public static final int CODE_BYTE = CODE_BOOLEAN + 1;
    public static final int CODE_CHARACTER = CODE_BOOLEAN + 2;
    public static final int CODE_DOUBLE = CODE_BOOLEAN + 3;
    public static final int CODE_FLOAT = CODE_BOOLEAN + 4;
    public static final int CODE_INTEGER = CODE_BOOLEAN + 5;
    public static final int CODE_LONG = CODE_BOOLEAN + 6;
    public static final int CODE_SHORT = CODE_BOOLEAN + 7;
    public static final int CODE_STRING = CODE_BOOLEAN + 8;
    public static final int CODE_ARRAY_LIST = CODE_BOOLEAN + 9;
    public static final int CODE_MIXED_INT = CODE_BOOLEAN + 10;
    public static final int CODE_DATE = CODE_BOOLEAN + 11;

    /**
     * Highest code with a built-in case; any code above it reaches the write and read hooks.
     */
    public static final int LAST_CODE = CODE_DATE;

    public SwitchDataIO() {
        this.addType(Boolean.class, CODE_BOOLEAN);
        this.addType(Byte.class, CODE_BYTE);
        this.addType(Character.class, CODE_CHARACTER);
        this.addType(Double.class, CODE_DOUBLE);
        this.addType(Float.class, CODE_FLOAT);
        this.addType(Integer.class, CODE_INTEGER);
        this.addType(Long.class, CODE_LONG);
        this.addType(Short.class, CODE_SHORT);
        this.addType(String.class, CODE_STRING);
        this.addType(ArrayList.class, CODE_ARRAY_LIST);
        this.addType(MixedInt.class, CODE_MIXED_INT);
        this.addType(Date.class, CODE_DATE);
    }

    // Dynamic object read/write
    @Override
    void writeObjectInternal(Object object) throws IOException {
        // switchedWrite returns false only when the write hook reports that it could not handle
        // the code.
        if (!switchedWrite(object, metaCode)) {
            throw new RuntimeException("Failed to write object, unsupported type: " + object);
        }
    }

    /**
     * The object is cast to the type its code stands for, so a code that does not match the
     * object's class throws ClassCastException. ArrayList values are written through writeList as
     * a plain List.
     */
    final protected boolean switchedWrite(Object object, int metaCode) throws IOException {
        boolean written = true;
        switch (metaCode) {
            case CODE_BOOLEAN:
                writeboolean((Boolean) object);
                break;
            case CODE_BYTE:
                writebyte((Byte) object);
                break;
            case CODE_CHARACTER:
                writechar((Character) object);
                break;
            case CODE_DOUBLE:
                writedouble((Double) object);
                break;
            case CODE_FLOAT:
                writefloat((Float) object);
                break;
            case CODE_INTEGER:
                writeint((Integer) object);
                break;
            case CODE_LONG:
                writelong((Long) object);
                break;
            case CODE_SHORT:
                writeshort((Short) object);
                break;
            case CODE_STRING:
                writeutf((String) object);
                break;
            case CODE_ARRAY_LIST:
                writeList((List<?>) object);
                break;
            case CODE_MIXED_INT:
                writeMixedInt((MixedInt) object);
                break;
            case CODE_DATE:
                writeDate((Date) object);
                break;
            default:
                written = write(object, metaCode);
        }
        return written;
    }

    /**
     * Default hook for codes without a case. Returning false makes writeObjectInternal throw, and
     * a subclass can override this method to write its own types.
     */
    protected boolean write(Object object, int metaCode) {
        return false;
    }

    @Override
    <T> T readObjectInternal() throws IOException {
        Object object = switchedRead(metaCode);

        // The read hook returns null for codes it does not handle, and this check turns that into
        // an exception.
        if (object == null) {
            throw new RuntimeException("Failed to read object, unsupported type, code=" + metaCode);
        }

        return (T) object;
    }

    final protected Object switchedRead(int metaCode) throws IOException {
        Object object;
        // dispatches on the type code read from the meta data
        switch (metaCode) {
            case CODE_BOOLEAN:
                object = readboolean();
                break;
            case CODE_BYTE:
                object = readbyte();
                break;
            case CODE_CHARACTER:
                object = readchar();
                break;
            case CODE_DOUBLE:
                object = readdouble();
                break;
            case CODE_FLOAT:
                object = readfloat();
                break;
            case CODE_INTEGER:
                object = readint();
                break;
            case CODE_LONG:
                object = readlong();
                break;
            case CODE_SHORT:
                object = readshort();
                break;
            case CODE_STRING:
                object = readutf();
                break;
            case CODE_ARRAY_LIST:
                object = readList(new ArrayList<Object>());
                break;
            case CODE_MIXED_INT:
                object = readMixedInt();
                break;
            case CODE_DATE:
                object = readDate();
                break;
            default:
                object = read(metaCode);
                break;
        }
        return object;
    }

    /**
     * Default hook for codes without a case. Returning null makes readObjectInternal throw, and a
     * subclass can override this method together with write.
     */
    protected Object read(int metaCode) {
        return null;
    }

}
