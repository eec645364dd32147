/*
 * Carries a backend error over Thrift as a checked exception with a required int code and an
 * optional message string. The read and write methods pick the factory registered for the
 * protocol's scheme class, and that scheme fills or emits the fields directly, calling setCodeSet
 * to mark code present. Code's presence is bit 0 of __isset_bitfield, while message is present
 * when it is non-null. Validation, ordering and the reflective isSet, getFieldValue and
 * setFieldValue methods read presence this way, and Java serialization reuses the same path
 * through a compact protocol.
 */
package com.telrilin.drbikes.server.protocol.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TDragRacingBEException
    extends TException
    implements Serializable, Cloneable, Comparable, TBase
{
    /**
     * Wire descriptors used by the standard scheme: code is type 8 (Thrift I32) with id 1, and
     * message is type 11 (Thrift STRING) with id 2.
     */
    static final TStruct STRUCT_DESC = new TStruct("TDragRacingBEException");
    static final TField CODE_FIELD_DESC = new TField("code", (byte)8, (short)1);
    static final TField MESSAGE_FIELD_DESC = new TField("message", (byte)11, (short)2);

    /**
     * Keyed by scheme class; the static block registers only StandardScheme and TupleScheme, and
     * read and write choose an entry with protocol.getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Package-private so the schemes can assign it directly; whoever does so must also call
     * setCodeSet, because presence lives in bit 0 and not in the value.
     */
    int code;
    String message;

    @Override
    public final void read(TProtocol protocol)
        throws TException
    {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    // Java serialization is routed through the Thrift compact protocol.
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException
    {
        try
        {
            // Cleared first so that the validate call at the end of a standard read only accepts a
            // code that this stream supplied.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectinputstream)));
        }
        catch (TException texception)
        {
            throw new IOException(texception.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        try
        {
            // The standard scheme validates before writing, so serializing an instance without a
            // code ends in an IOException here.
            write(new TCompactProtocol(new TIOStreamTransport(objectoutputstream)));
        }
        catch (TException texception)
        {
            throw new IOException(texception.getMessage());
        }
    }

    /**
     * Leaves code unset, so validate fails until setCodeSet or the int constructor marks it
     * present.
     */
    public TDragRacingBEException()
    {
        __isset_bitfield = 0;
        optionals = (new TDragRacingBEException$_Fields[] {
            TDragRacingBEException$_Fields.MESSAGE
        });
    }

    /**
     * Tests the flag rather than the value because 0 is a legal code.
     */
    private boolean isSetCode()
    {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    /**
     * Orders by class name when the classes differ, then by whether code is set (unset first,
     * since false sorts before true), then by code, then by message presence and text. Example:
     * code 5 against code 7 returns a negative number before message is looked at. A
     * non-TDragRacingBEException argument throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object obj)
    {
        TDragRacingBEException tdragracingbeexception = (TDragRacingBEException)obj;
        int i;
        if (!getClass().equals(tdragracingbeexception.getClass()))
            i = getClass().getName().compareTo(tdragracingbeexception.getClass().getName());
        else
        if ((i = Boolean.valueOf(isSetCode()).compareTo(Boolean.valueOf(tdragracingbeexception.isSetCode()))) == 0)
        {
            if (isSetCode() && (i = TBaseHelper.compareTo(code, tdragracingbeexception.code)) != 0)
                return i;
            if ((i = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(tdragracingbeexception.isSetMessage()))) == 0 && (!isSetMessage() || (i = TBaseHelper.compareTo(message, tdragracingbeexception.message)) == 0))
                return 0;
        }
        return i;
    }

    /**
     * Only code is required, so a missing message passes. The failure text ends with toString, as
     * in "Struct:TDragRacingBEException(code:0)".
     */
    public final void validate()
        throws TProtocolException
    {
        if (!isSetCode())
            throw new TProtocolException((new StringBuilder("Required field 'code' is unset! Struct:")).append(toString()).toString());
        else
            return;
    }

    @Override
    public final void write(TProtocol protocol)
        throws TException
    {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    public final boolean isSetMessage()
    {
        return message != null;
    }

    /**
     * Must follow any direct assignment to code, or validate and isSet keep treating code as
     * absent.
     */
    public final void setCodeSet()
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    /**
     * For example, new TDragRacingBEException(42) has code 42 marked set and no message, so it
     * already passes validate.
     */
    public TDragRacingBEException(int i)
    {
        this();
        code = i;
        setCodeSet();
    }

    /**
     * Delegates to isSameAs, which compares the raw code value and the message but not the code
     * flag.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof TDragRacingBEException))
            return false;
        else
            return isSameAs((TDragRacingBEException)obj);
    }

    public final int getCode()
    {
        return code;
    }

    /**
     * Returns the Thrift message field, so Throwable's own detail text plays no part; the result
     * is null when no message was set.
     */
    @Override
    public String getMessage()
    {
        return message;
    }

    /**
     * The constant true stands for the always-present code; message adds its presence flag and, if
     * present, its text, so objects that isSameAs calls equal hash alike.
     */
    @Override
    public int hashCode()
    {
        HashCodeBuilder hashcodebuilder;
        boolean flag;
        hashcodebuilder = new HashCodeBuilder();
        hashcodebuilder.append(true);
        hashcodebuilder.append(code);
        flag = isSetMessage();
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(message);
        return hashcodebuilder.toHashCode();
    }

    /**
     * Codes must match; then two absent messages count as equal, one absent as unequal, and two
     * present ones are compared with String.equals. Example: code 3 with "x" against code 3 with
     * no message gives false.
     */
    public final boolean isSameAs(TDragRacingBEException tdragracingbeexception)
    {
        if (tdragracingbeexception != null && code == tdragracingbeexception.code)
        {
            boolean flag = isSetMessage();
            boolean flag1 = tdragracingbeexception.isSetMessage();
            if (flag || flag1)
                return flag && flag1 && message.equals(tdragracingbeexception.message);
            else
                return true;
        } else
        {
            return false;
        }
    }

    /**
     * Produces for example "TDragRacingBEException(code:3, message:oops)", and drops the message
     * part entirely when message is null.
     */
    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("TDragRacingBEException(");
        stringbuilder.append("code:");
        stringbuilder.append(code);
        if (isSetMessage())
        {
            stringbuilder.append(", ");
            stringbuilder.append("message:");
            if (message == null)
            {
                stringbuilder.append("null");
            } else
            {
                stringbuilder.append(message);
            }
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    // Bit 0 records whether code has been assigned.
    private byte __isset_bitfield;
    private TDragRacingBEException$_Fields optionals[];
    public static final Map<TDragRacingBEException$_Fields, FieldMetaData> metaDataMap;

    static 
    {
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new TDragRacingBEExceptionStandardSchemeFactory((byte)0));
        schemes.put(TupleScheme.class, new TDragRacingBEExceptionTupleSchemeFactory((byte)0));
        EnumMap enummap = new EnumMap(TDragRacingBEException$_Fields.class);
        // Requirement byte 1 marks code as required and 2 marks message as optional (Thrift's
        // REQUIRED and OPTIONAL); the value types 8 and 11 match the wire descriptors.
        enummap.put(TDragRacingBEException$_Fields.CODE, new FieldMetaData("code", (byte)1, new FieldValueMetaData((byte)8)));
        enummap.put(TDragRacingBEException$_Fields.MESSAGE, new FieldMetaData("message", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(enummap);
        // Registers the metadata in Thrift's global table, so FieldMetaData.getStructMetaDataMap
        // can return it for this class.
        FieldMetaData.addStructMetaDataMap(TDragRacingBEException.class, metaDataMap);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TDragRacingBEException$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TDragRacingBEException$_Fields) fieldId) {
        case CODE:
            return isSetCode();
        case MESSAGE:
            return isSetMessage();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // Code comes back boxed whatever its flag says; a null fieldId throws NullPointerException
        // at the switch.
        switch ((TDragRacingBEException$_Fields) fieldId) {
        case CODE:
            return Integer.valueOf(this.code);
        case MESSAGE:
            return this.message;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        switch ((TDragRacingBEException$_Fields) fieldId) {
        case CODE:
            // A null clears the flag but leaves the old number in code.
            if (value == null) {
                this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
            } else {
                this.code = (Integer) value;
                this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
            }
            break;
        case MESSAGE:
            if (value == null) {
                this.message = null;
            } else {
                this.message = (String) value;
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TDragRacingBEException(TDragRacingBEException other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.code = other.code;
        // Sharing the message reference is enough because strings are immutable; copying the
        // bitfield above keeps code's presence.
        if (other.isSetMessage()) {
            this.message = other.message;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TDragRacingBEException(this);
    }

    @Override
    public void clear() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
        this.code = 0;
        this.message = null;
    }
}
