/*
 * Holds the reply of the purchaseResource call: a TResourceContainer in success (field ID 0) or a
 * TDragRacingBEException in dragRacingException (field ID 1), each counting as set only when
 * non-null. Thrift reads and writes go through scheme factories chosen by the scheme class the
 * protocol reports. Java serialization reuses that path by wrapping the object streams in a
 * compact protocol. Equality, hashing and ordering all look first at whether each field is set and
 * then at its value, in field-ID order. The nested _Fields enum ties IDs and names to the generic
 * getters and setters.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$purchaseResource_result
    implements Serializable, Cloneable, Comparable, TBase
{

    /**
     * Set when the call ended with the service exception. Null means unset, and
     * isSetDragRacingException, equals, compareTo and the copy constructor all rely on that.
     */
    TDragRacingBEException dragRacingException;
    /**
     * Result payload of a successful call; null means unset.
     */
    TResourceContainer success;
    /**
     * Per-field metadata keyed by the field enum, built in the static block and exposed as an
     * unmodifiable view, so callers cannot add or remove entries.
     */
    public static final Map<TGameResourcesService$purchaseResource_result$_Fields, FieldMetaData> metaDataMap;
    static final TStruct STRUCT_DESC = new TStruct("purchaseResource_result");
    /**
     * Type byte 12 is the Thrift STRUCT type; both descriptors use it because both fields hold
     * nested structs.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
    static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte)12, (short)1);
    /**
     * Keyed by the scheme class a protocol reports. read and write look up their factory here, so
     * both entries must be registered before any serialization.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    public TGameResourcesService$purchaseResource_result()
    {
    }

    /**
     * Java serialization hook: the stream carries the Thrift compact encoding instead of default
     * field serialization. A TException becomes an IOException that keeps only the message text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        try
        {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch(org.apache.thrift.TException te)
        {
            throw new IOException(te.getMessage());
        }
    }

    public final boolean isSetSuccess()
    {
        return success != null;
    }

    /**
     * Only the success payload is checked, by delegating to its own validate. Neither field is
     * required, so an object with no field set passes.
     */
    public final void validate()
        throws TProtocolException
    {
        if(success != null)
            success.validate();
    }

    public final boolean isSetDragRacingException()
    {
        return dragRacingException != null;
    }

    /**
     * Must stay below the schemeFactories declaration: static initialisers run in textual order,
     * and the map would still be null if this block ran first. Requirement byte 3 in each
     * FieldMetaData is the Thrift DEFAULT requirement, so neither field is required.
     */
    static 
    {
        schemeFactories.put(StandardScheme.class, new PurchaseResourceResultStandardSchemeFactory((byte)0));
        schemeFactories.put(TupleScheme.class, new PurchaseResourceResultTupleSchemeFactory((byte)0));
        Map map = new EnumMap(TGameResourcesService$purchaseResource_result$_Fields.class);
        map.put(TGameResourcesService$purchaseResource_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData(TType.STRUCT, TResourceContainer.class)));
        map.put(TGameResourcesService$purchaseResource_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the metadata in Thrift's global table under this class, so lookups by struct
        // class can find it.
        FieldMetaData.addStructMetaDataMap(TGameResourcesService$purchaseResource_result.class, metaDataMap);
    }

    /**
     * Mirror of writeObject: the fields are rebuilt by a Thrift read of the compact encoding, so
     * the two hooks must use the same protocol.
     */
    private void readObject(ObjectInputStream in) throws IOException
    {
        try
        {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch(org.apache.thrift.TException te)
        {
            throw new IOException(te.getMessage());
        }
    }

    @Override
    public int hashCode()
    {
        // A presence flag is appended before each value, so a set field and an unset field feed
        // the builder different input even when the other field matches.
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_success = isSetSuccess();
        hcb.append(present_success);
        if(present_success)
            hcb.append(success);
        boolean present_dragRacingException = isSetDragRacingException();
        hcb.append(present_dragRacingException);
        if(present_dragRacingException)
            hcb.append(dragRacingException);
        return hcb.toHashCode();
    }

    @Override
    public final void read(TProtocol iprot)
        throws TException
    {
        // The protocol names its scheme class, e.g. StandardScheme or TupleScheme. A scheme class
        // with no registered factory makes get return null, and the call then fails with
        // NullPointerException.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public int compareTo(Object other)
    {
        int lastComparison;
        // The argument is cast first, so an object of an unrelated type throws ClassCastException.
        // The class-name comparison then only separates subclasses.
        TGameResourcesService$purchaseResource_result typedOther = (TGameResourcesService$purchaseResource_result)other;
        if(!getClass().equals(typedOther.getClass()))
            return getClass().getName().compareTo(typedOther.getClass().getName());
        // Boolean order puts false before true, so an unset field sorts before a set one. Values
        // are compared only when both sides are set, and the first nonzero difference wins, in
        // field-ID order.
        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSetSuccess())
        {
            lastComparison = TBaseHelper.compareTo(success, typedOther.success);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(typedOther.isSetDragRacingException()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSetDragRacingException())
        {
            lastComparison = TBaseHelper.compareTo(dragRacingException, typedOther.dragRacingException);
            if(lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    @Override
    public final void write(TProtocol oprot)
        throws TException
    {
        // Same factory lookup as read, keyed by the output protocol's scheme.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public boolean equals(Object that)
    {
        if(that == null)
            return false;
        if(!(that instanceof TGameResourcesService$purchaseResource_result))
            return false;
        TGameResourcesService$purchaseResource_result typedThat = (TGameResourcesService$purchaseResource_result)that;
        boolean this_present_success = isSetSuccess();
        boolean that_present_success = typedThat.isSetSuccess();
        if(this_present_success || that_present_success)
        {
            // Two unset fields count as equal. If only one side is set, the objects differ. When
            // both are set, the payload's isEqualTo decides.
            if(!this_present_success || !that_present_success || !success.isEqualTo(typedThat.success))
                return false;
        }
        boolean this_present_dragRacingException = isSetDragRacingException();
        boolean that_present_dragRacingException = typedThat.isSetDragRacingException();
        if(this_present_dragRacingException || that_present_dragRacingException)
        {
            // The exception field is compared through isSameAs rather than equals.
            if(!this_present_dragRacingException || !that_present_dragRacingException || !dragRacingException.isSameAs(typedThat.dragRacingException))
                return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Unset fields print as null, e.g. a fresh object gives
        // "purchaseResource_result(success:null, dragRacingException:null)".
        StringBuilder sb = new StringBuilder("purchaseResource_result(");
        sb.append("success:");
        if(success == null)
            sb.append("null");
        else
            sb.append(success);
        sb.append(", ");
        sb.append("dragRacingException:");
        if(dragRacingException == null)
        {
            sb.append("null");
        } else
        {
            sb.append(dragRacingException);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGameResourcesService$purchaseResource_result(TGameResourcesService$purchaseResource_result other) {
        // Each set field is copied through its own deepCopy instead of sharing the reference.
        // Unset fields stay null.
        if (other.isSetSuccess()) {
            this.success = (TResourceContainer) other.success.deepCopy();
        }
        if (other.isSetDragRacingException()) {
            this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TGameResourcesService$purchaseResource_result(this);
    }

    @Override
    public void clear() {
        // Afterwards both isSet checks return false and the object compares equal to a freshly
        // constructed one.
        this.success = null;
        this.dragRacingException = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((TGameResourcesService$purchaseResource_result$_Fields) field) {
        case SUCCESS:
            // A null value unsets the field. A value of the wrong type throws ClassCastException
            // at the cast.
            if (value == null) {
                this.success = null;
            } else {
                this.success = (TResourceContainer) value;
            }
            break;
        case DRAG_RACING_EXCEPTION:
            if (value == null) {
                this.dragRacingException = null;
            } else {
                this.dragRacingException = (TDragRacingBEException) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TGameResourcesService$purchaseResource_result$_Fields) field) {
        case SUCCESS:
            return this.success;
        case DRAG_RACING_EXCEPTION:
            return this.dragRacingException;
        }
        // The two constants both return above. A null field throws NullPointerException at the
        // switch, and a field of another enum throws ClassCastException at the cast.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Null is rejected explicitly here, unlike getFieldValue and setFieldValue, where a null
        // field fails at the switch instead.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TGameResourcesService$purchaseResource_result$_Fields) field) {
        case SUCCESS:
            return this.isSetSuccess();
        case DRAG_RACING_EXCEPTION:
            return this.isSetDragRacingException();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any ID other than 0 or 1.
        return TGameResourcesService$purchaseResource_result$_Fields.findByThriftId(fieldId);
    }
}
