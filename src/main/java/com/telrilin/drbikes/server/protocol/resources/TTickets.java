/*
 * Thrift struct that pairs a TResource with a long timeToRecover, both declared required. read and
 * write look up a factory in SCHEMES by the protocol's scheme class and hand off to the ticket
 * standard or tuple scheme, which fill the package-private fields directly. resource counts as
 * present when it is non-null, and timeToRecover when bit 0 of issetBitfield is on; validate,
 * compareTo, isSet and the copy constructor rely on both checks. Java serialization is carried out
 * through Thrift's compact protocol.
 */
package com.telrilin.drbikes.server.protocol.resources;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TTickets implements Serializable, Cloneable, Comparable, TBase
{
    /**
     * Keyed by scheme class; a protocol whose getScheme() returns a class missing from this map
     * makes read and write fail with a NullPointerException.
     */
    private static final Map SCHEMES = new HashMap();

    static
    {
        SCHEMES.put(StandardScheme.class, new TicketsStandardSchemeFactory((byte)0));
        SCHEMES.put(TupleScheme.class, new TicketsTupleSchemeFactory((byte)0));
    }

    /**
     * Unmodifiable per-field metadata, which the static block also registers with FieldMetaData
     * under TTickets.class.
     */
    public static final Map<TTickets$_Fields, FieldMetaData> metaDataMap;
    static final TField RESOURCE_FIELD_DESC;
    static final TField TIME_TO_RECOVER_FIELD_DESC;
    static final TStruct STRUCT_DESC;
    TResource resource;
    long timeToRecover;
    /**
     * Bit 0 records whether timeToRecover was assigned, because a primitive long cannot be null
     * and 0 is a valid value.
     */
    private byte issetBitfield;

    private boolean isSetResource()
    {
        return resource != null;
    }

    private boolean isSetTimeToRecover()
    {
        return EncodingUtils.testBit(issetBitfield, 0);
    }

    /**
     * Marks timeToRecover as assigned without touching its value, for code that stores the field
     * directly.
     */
    public final void setTimeToRecoverIsSet()
    {
        issetBitfield = EncodingUtils.setBit(issetBitfield, 0, true);
    }

    public TTickets()
    {
        issetBitfield = 0;
    }

    /**
     * Java deserialization does not run this class's constructor, so the bit field is reset here
     * before the compact-protocol read fills the fields.
     */
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException
    {
        try
        {
            issetBitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectinputstream)));
            return;
        }
        catch (TException toexception)
        {
            throw new IOException(toexception.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        try
        {
            // TCompactProtocol reports StandardScheme as its scheme, so the standard ticket scheme
            // produces these bytes.
            write(new TCompactProtocol(new TIOStreamTransport(objectoutputstream)));
            return;
        }
        catch (TException toexception)
        {
            throw new IOException(toexception.getMessage());
        }
    }

    public final TResource getResource()
    {
        return resource;
    }

    @Override
    public final void read(TProtocol toprotocol)
        throws TException
    {
        ((SchemeFactory)SCHEMES.get(toprotocol.getScheme())).getScheme().read(toprotocol, this);
    }

    /**
     * resource is compared only when at least one side has it, and then both must have it and be
     * equal; a null argument is never equal.
     */
    public final boolean isEqualTo(TTickets ttickets)
    {
        if (ttickets == null)
        {
            return false;
        }
        if (isSetResource() || ttickets.isSetResource())
        {
            if (!isSetResource() || !ttickets.isSetResource() || !resource.equals(ttickets.resource))
            {
                return false;
            }
        }
        // timeToRecover is compared by value whether or not it is set, so two new tickets, both
        // holding 0, match on this field.
        return timeToRecover == ttickets.timeToRecover;
    }

    @Override
    public final void write(TProtocol toprotocol)
        throws TException
    {
        ((SchemeFactory)SCHEMES.get(toprotocol.getScheme())).getScheme().write(toprotocol, this);
    }

    /**
     * Checks resource before timeToRecover and throws on the first missing one, so a new TTickets
     * fails on resource; the message appends toString().
     */
    public final void validate()
        throws TProtocolException
    {
        if (!isSetResource())
        {
            throw new TProtocolException((new StringBuilder("Required field 'resource' is unset! Struct:")).append(toString()).toString());
        }
        if (!isSetTimeToRecover())
        {
            throw new TProtocolException((new StringBuilder("Required field 'timeToRecover' is unset! Struct:")).append(toString()).toString());
        }
        if (resource != null)
        {
            TResource.validate();
        }
    }

    /**
     * Orders by presence and then by value for each field, in id order; an unset field sorts
     * before a set one because Boolean false compares below true.
     */
    @Override
    public int compareTo(Object obj)
    {
        // An argument that is not a TTickets raises ClassCastException at this cast.
        TTickets ttickets = (TTickets)obj;
        if (!getClass().equals(ttickets.getClass()))
        {
            return getClass().getName().compareTo(ttickets.getClass().getName());
        }
        int j;
        if ((j = Boolean.valueOf(isSetResource()).compareTo(Boolean.valueOf(ttickets.isSetResource()))) != 0)
        {
            return j;
        }
        if (isSetResource())
        {
            if ((j = TBaseHelper.compareTo(resource, ttickets.resource)) != 0)
            {
                return j;
            }
        }
        if ((j = Boolean.valueOf(isSetTimeToRecover()).compareTo(Boolean.valueOf(ttickets.isSetTimeToRecover()))) != 0)
        {
            return j;
        }
        if (isSetTimeToRecover())
        {
            if ((j = TBaseHelper.compareTo(timeToRecover, ttickets.timeToRecover)) != 0)
            {
                return j;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof TTickets))
        {
            return false;
        } else
        {
            return isEqualTo((TTickets)obj);
        }
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
        boolean flag = isSetResource();
        hashcodebuilder.append(flag);
        if (flag)
        {
            hashcodebuilder.append(resource);
        }
        // The presence flag of timeToRecover is hashed as the constant true, so only its value
        // varies the hash, in line with isEqualTo comparing the value unconditionally.
        hashcodebuilder.append(true);
        hashcodebuilder.append(timeToRecover);
        return hashcodebuilder.toHashCode();
    }

    @Override
    public String toString()
    {
        // validate uses this text in its error messages; an unset timeToRecover prints as its
        // stored value, 0 on a new ticket.
        StringBuilder stringbuilder = new StringBuilder("TTickets(");
        stringbuilder.append("resource:");
        if (resource == null)
        {
            stringbuilder.append("null");
        } else
        {
            stringbuilder.append(resource);
        }
        stringbuilder.append(", ");
        stringbuilder.append("timeToRecover:");
        stringbuilder.append(timeToRecover);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    /**
     * In the metadata, requirement type 1 is Thrift's REQUIRED, 10 is I64 and 12 is STRUCT,
     * matching the field descriptors; the ids 1 and 2 must match TTickets$_Fields.
     */
    static 
    {
        Map<TTickets$_Fields, FieldMetaData> map = new EnumMap<>(TTickets$_Fields.class);
        map.put(TTickets$_Fields.RESOURCE, new FieldMetaData("resource", (byte)1, new StructMetaData(TType.STRUCT, TResource.class)));
        map.put(TTickets$_Fields.TIME_TO_RECOVER, new FieldMetaData("timeToRecover", (byte)1, new FieldValueMetaData((byte)10)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(TTickets.class, metaDataMap);
        RESOURCE_FIELD_DESC = new TField("resource", (byte)12, (short)1);
        TIME_TO_RECOVER_FIELD_DESC = new TField("timeToRecover", (byte)10, (short)2);
        STRUCT_DESC = new TStruct("TTickets");
    }

    /**
     * Passing false clears only the presence bit and leaves the stored long unchanged.
     */
    public final void setTimeToRecoverIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TTickets(TTickets other) {
        // Copying the bit field gives the copy the same presence state; resource is deep-copied so
        // that changing it later does not affect the source.
        this.issetBitfield = other.issetBitfield;
        if (other.isSetResource()) {
            this.resource = (TResource) other.resource.deepCopy();
        }
        this.timeToRecover = other.timeToRecover;
    }

    @Override
    public TBase deepCopy() {
        return new TTickets(this);
    }

    @Override
    public void clear() {
        // After clearing, both fields report unset and validate fails until they are set again.
        this.resource = null;
        this.setTimeToRecoverIsSet(false);
        this.timeToRecover = 0L;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((TTickets$_Fields) field) {
        case RESOURCE:
            if (value == null) {
                this.resource = null;
            } else {
                this.resource = (TResource) value;
            }
            break;
        case TIME_TO_RECOVER:
            // A null value clears only the presence bit; the previous long stays in the field.
            if (value == null) {
                this.setTimeToRecoverIsSet(false);
            } else {
                // A value that is not a Long raises ClassCastException when unboxed.
                this.timeToRecover = (Long) value;
                this.setTimeToRecoverIsSet(true);
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TTickets$_Fields) field) {
        case RESOURCE:
            return this.resource;
        case TIME_TO_RECOVER:
            // Returns the boxed value even when unset, which is 0 for a new ticket.
            return Long.valueOf(this.timeToRecover);
        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            // A null field is rejected before the switch.
            throw new IllegalArgumentException();
        }

        switch ((TTickets$_Fields) field) {
        case RESOURCE:
            return this.isSetResource();
        case TIME_TO_RECOVER:
            return this.isSetTimeToRecover();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Unknown ids give null, as findByThriftId does.
        return TTickets$_Fields.findByThriftId(fieldId);
    }
}
