/*
 * Carries the four arguments of the watchAdd call: password, watchType, offerId and signature,
 * each counting as set only when non-null. Callers fill it through the setters or setFieldValue.
 * Thrift then writes it through the scheme factory that matches the protocol, and Java
 * serialization routes through the same Thrift write using a compact protocol. Equality, hashing
 * and ordering check presence before value, field by field in ID order. No field is required, so
 * any combination of unset fields is accepted.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$watchAdd_args
    implements Serializable, Cloneable, Comparable, TBase
{

    /**
     * Field ID 3; null means unset.
     */
    String offerId;
    /**
     * Field ID 4; null means unset.
     */
    String signature;
    /**
     * Field ID 1; null means unset.
     */
    String password;
    /**
     * Field ID 2; null means unset.
     */
    WatchAd watchType;
    public static final Map<TGameResourcesService$watchAdd_args$_Fields, FieldMetaData> metaDataMap;
    static final TStruct STRUCT_DESC = new TStruct("watchAdd_args");
    /**
     * Type byte 11 is the Thrift STRING type, used for password, offerId and signature.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
    /**
     * Type byte 8 is the Thrift I32 type, the wire type for enum values.
     */
    static final TField WATCH_TYPE_FIELD_DESC = new TField("watchType", (byte)8, (short)2);
    static final TField OFFER_ID_FIELD_DESC = new TField("offerId", (byte)11, (short)3);
    static final TField SIGNATURE_FIELD_DESC = new TField("signature", (byte)11, (short)4);
    /**
     * Scheme lookup table for read and write. It is filled in the static block below, which must
     * follow this declaration because static initialisers run in textual order.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    public TGameResourcesService$watchAdd_args()
    {
    }

    /**
     * Passing null unsets the field; no other check is made on the value.
     */
    public final void setPassword(String password)
    {
        this.password = password;
    }

    public final void setWatchType(WatchAd watchType)
    {
        this.watchType = watchType;
    }

    /**
     * Encodes the object for Java serialization as Thrift compact bytes. A TException is rethrown
     * as an IOException carrying only its message.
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

    public final boolean isSetPassword()
    {
        return password != null;
    }

    public final boolean isSetWatchType()
    {
        return watchType != null;
    }

    /**
     * Has no body, so it accepts every combination of field values.
     */
    public static void validate()
    {
    }

    /**
     * Like the other setters, stores the reference as given, null included.
     */
    public final void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    public final void setSignature(String signature)
    {
        this.signature = signature;
    }

    /**
     * Registers both scheme factories and the field metadata. Byte 3 in each FieldMetaData marks
     * the DEFAULT requirement, so none of the four fields is required.
     */
    static 
    {
        schemeFactories.put(StandardScheme.class, new WatchAddArgsStandardSchemeFactory((byte)0));
        schemeFactories.put(TupleScheme.class, new WatchAddArgsTupleSchemeFactory());
        Map map = new EnumMap(TGameResourcesService$watchAdd_args$_Fields.class);
        map.put(TGameResourcesService$watchAdd_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));
        // watchType is described by EnumMetaData for WatchAd rather than a plain value type,
        // matching its I32 descriptor.
        map.put(TGameResourcesService$watchAdd_args$_Fields.WATCH_TYPE, new FieldMetaData("watchType", (byte)3, new EnumMetaData(TType.ENUM, WatchAd.class)));
        map.put(TGameResourcesService$watchAdd_args$_Fields.OFFER_ID, new FieldMetaData("offerId", (byte)3, new FieldValueMetaData((byte)11)));
        map.put(TGameResourcesService$watchAdd_args$_Fields.SIGNATURE, new FieldMetaData("signature", (byte)3, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Makes the metadata findable by struct class through Thrift's global registry.
        FieldMetaData.addStructMetaDataMap(TGameResourcesService$watchAdd_args.class, metaDataMap);
    }

    /**
     * Rebuilds the fields with a Thrift read over the compact protocol, matching the encoding
     * writeObject produces.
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

    public final boolean isSetOfferId()
    {
        return offerId != null;
    }

    @Override
    public int hashCode()
    {
        // Each field adds a presence flag and then its value if set, in field-ID order, so equal
        // objects feed identical input to the builder.
        HashCodeBuilder hcb = new HashCodeBuilder();
        boolean present_password = isSetPassword();
        hcb.append(present_password);
        if(present_password)
            hcb.append(password);
        boolean present_watchType = isSetWatchType();
        hcb.append(present_watchType);
        // The watch type is hashed through its getValue() result rather than the constant itself.
        if(present_watchType)
            hcb.append(watchType.getValue());
        boolean present_offerId = isSetOfferId();
        hcb.append(present_offerId);
        if(present_offerId)
            hcb.append(offerId);
        boolean present_signature = isSetSignature();
        hcb.append(present_signature);
        if(present_signature)
            hcb.append(signature);
        return hcb.toHashCode();
    }

    @Override
    public final void read(TProtocol iprot)
        throws TException
    {
        // Dispatches to the scheme whose class the protocol reports. An unregistered scheme class
        // leaves get returning null, so the call throws NullPointerException.
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public int compareTo(Object other)
    {
        int lastComparison;
        // The cast comes first, so an unrelated type throws ClassCastException before the
        // class-name check runs.
        TGameResourcesService$watchAdd_args typedOther = (TGameResourcesService$watchAdd_args)other;
        if(!getClass().equals(typedOther.getClass()))
            return getClass().getName().compareTo(typedOther.getClass().getName());
        // For each field in ID order, unset sorts before set, values are compared when both are
        // set, and the first nonzero result is returned. For example, a null password sorts before
        // any set password, whatever the later fields hold.
        lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(typedOther.isSetPassword()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSetPassword())
        {
            lastComparison = TBaseHelper.compareTo(password, typedOther.password);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetWatchType()).compareTo(Boolean.valueOf(typedOther.isSetWatchType()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSetWatchType())
        {
            // watchType goes through TBaseHelper's generic comparison like the string fields.
            lastComparison = TBaseHelper.compareTo(watchType, typedOther.watchType);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetOfferId()).compareTo(Boolean.valueOf(typedOther.isSetOfferId()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSetOfferId())
        {
            lastComparison = TBaseHelper.compareTo(offerId, typedOther.offerId);
            if(lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSignature()).compareTo(Boolean.valueOf(typedOther.isSetSignature()));
        if(lastComparison != 0)
            return lastComparison;
        if(isSetSignature())
        {
            lastComparison = TBaseHelper.compareTo(signature, typedOther.signature);
            if(lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    @Override
    public final void write(TProtocol oprot)
        throws TException
    {
        // Uses the same factory table as read, keyed by the output protocol's scheme.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public boolean equals(Object that)
    {
        if(that == null)
            return false;
        if(!(that instanceof TGameResourcesService$watchAdd_args))
            return false;
        TGameResourcesService$watchAdd_args typedThat = (TGameResourcesService$watchAdd_args)that;
        boolean this_present_password = isSetPassword();
        boolean that_present_password = typedThat.isSetPassword();
        // Both null counts as a match. One null, or strings that differ under equals, makes the
        // objects unequal. The three checks below follow the same pattern.
        if((this_present_password || that_present_password) && (!this_present_password || !that_present_password || !password.equals(typedThat.password)))
            return false;
        boolean this_present_watchType = isSetWatchType();
        boolean that_present_watchType = typedThat.isSetWatchType();
        if((this_present_watchType || that_present_watchType) && (!this_present_watchType || !that_present_watchType || !watchType.equals(typedThat.watchType)))
            return false;
        boolean this_present_offerId = isSetOfferId();
        boolean that_present_offerId = typedThat.isSetOfferId();
        if((this_present_offerId || that_present_offerId) && (!this_present_offerId || !that_present_offerId || !offerId.equals(typedThat.offerId)))
            return false;
        boolean this_present_signature = isSetSignature();
        boolean that_present_signature = typedThat.isSetSignature();
        if((this_present_signature || that_present_signature) && (!this_present_signature || !that_present_signature || !signature.equals(typedThat.signature)))
            return false;
        return true;
    }

    public final boolean isSetSignature()
    {
        return signature != null;
    }

    @Override
    public String toString()
    {
        // Prints every field in field-ID order, with unset ones shown as the word null.
        StringBuilder sb = new StringBuilder("watchAdd_args(");
        sb.append("password:");
        if(password == null)
            sb.append("null");
        else
            sb.append(password);
        sb.append(", ");
        sb.append("watchType:");
        if(watchType == null)
        {
            sb.append("null");
        } else
        {
            sb.append(watchType);
        }
        sb.append(", ");
        sb.append("offerId:");
        if(offerId == null)
            sb.append("null");
        else
            sb.append(offerId);
        sb.append(", ");
        sb.append("signature:");
        if(signature == null)
        {
            sb.append("null");
        } else
        {
            sb.append(signature);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGameResourcesService$watchAdd_args(TGameResourcesService$watchAdd_args other) {
        // Copies the four references as they are. Strings are immutable, so neither copy can
        // change the other's string contents, and the watchType reference is shared as well.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetWatchType()) {
            this.watchType = other.watchType;
        }
        if (other.isSetOfferId()) {
            this.offerId = other.offerId;
        }
        if (other.isSetSignature()) {
            this.signature = other.signature;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TGameResourcesService$watchAdd_args(this);
    }

    @Override
    public void clear() {
        // Afterwards every isSet check returns false.
        this.password = null;
        this.watchType = null;
        this.offerId = null;
        this.signature = null;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // Null clears the chosen field. A value of the wrong type throws ClassCastException, e.g.
        // an Integer passed for OFFER_ID.
        switch ((TGameResourcesService$watchAdd_args$_Fields) field) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case WATCH_TYPE:
            if (value == null) {
                this.watchType = null;
            } else {
                this.watchType = (WatchAd) value;
            }
            break;
        case OFFER_ID:
            if (value == null) {
                this.offerId = null;
            } else {
                this.offerId = (String) value;
            }
            break;
        case SIGNATURE:
            if (value == null) {
                this.signature = null;
            } else {
                this.signature = (String) value;
            }
            break;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((TGameResourcesService$watchAdd_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case WATCH_TYPE:
            return this.watchType;
        case OFFER_ID:
            return this.offerId;
        case SIGNATURE:
            return this.signature;
        }
        // All four constants return above. A null field or a field of another enum type fails
        // earlier, at the switch or the cast.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Explicit null rejection; without it the switch would throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TGameResourcesService$watchAdd_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case WATCH_TYPE:
            return this.isSetWatchType();
        case OFFER_ID:
            return this.isSetOfferId();
        case SIGNATURE:
            return this.isSetSignature();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for IDs outside 1 to 4, so ID 0, which the result structs use for success,
        // is unknown here.
        return TGameResourcesService$watchAdd_args$_Fields.findByThriftId(fieldId);
    }
}
