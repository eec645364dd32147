/*
 * Holds the four arguments of an incrementOnOffer call (a password, an offer type, an offer id and
 * a signature) and moves them to and from Thrift protocols. read and write look up the protocol's
 * scheme class in SCHEME_FACTORIES and hand this object to the matching standard or tuple scheme.
 * Java serialization goes through the same read and write over a compact protocol. A field counts
 * as set exactly when it is non-null. isSet, compareTo, equals and hashCode all build on that
 * rule, and the last three walk the fields in id order 1 to 4.
 */
package com.telrilin.drbikes.server.protocol.shields;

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
import org.apache.thrift.TFieldIdEnum;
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

public class TShieldsService$incrementOnOffer_args implements Serializable, Cloneable, Comparable, TBase {

    /**
     * Keyed by scheme class, and read and write fetch the factory with the protocol's getScheme().
     * A protocol whose scheme is neither StandardScheme nor TupleScheme gets null here, and the
     * call then fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    public static final Map<TShieldsService$incrementOnOffer_args$_Fields, FieldMetaData> META_DATA_MAP;
    static final TStruct STRUCT_DESC = new TStruct("incrementOnOffer_args");
    /**
     * Wire descriptors. In Thrift type codes 11 is string and 8 is i32, the form an enum travels
     * in, while the enum's metadata uses 16, Thrift's enum type code. The short is the field id a
     * reader matches on, so the id, not the name, must stay the same on both ends.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField OFFER_TYPE_FIELD_DESC = new TField("offerType", (byte) 8, (short) 2);
    static final TField OFFER_ID_FIELD_DESC = new TField("offerId", (byte) 11, (short) 3);
    static final TField SIGNATURE_FIELD_DESC = new TField("signature", (byte) 11, (short) 4);

    String password;
    TOfferType offerType;
    String offerId;
    String signature;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new IncrementOnOfferArgsStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new IncrementOnOfferArgsTupleSchemeFactory((byte) 0));
        // Built as an EnumMap keyed by the field enum, then wrapped read-only and registered with
        // FieldMetaData so Thrift's reflection helpers can look up this struct's fields by class.
        Map<TShieldsService$incrementOnOffer_args$_Fields, FieldMetaData> tmpMap = new EnumMap<>(TShieldsService$incrementOnOffer_args$_Fields.class);
        tmpMap.put(TShieldsService$incrementOnOffer_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(TShieldsService$incrementOnOffer_args$_Fields.OFFER_TYPE, new FieldMetaData("offerType", (byte) 3, new EnumMetaData((byte) 16, TOfferType.class)));
        tmpMap.put(TShieldsService$incrementOnOffer_args$_Fields.OFFER_ID, new FieldMetaData("offerId", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(TShieldsService$incrementOnOffer_args$_Fields.SIGNATURE, new FieldMetaData("signature", (byte) 3, new FieldValueMetaData((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TShieldsService$incrementOnOffer_args.class, META_DATA_MAP);
    }

    public TShieldsService$incrementOnOffer_args() {
    }

    /**
     * Backs deepCopy by copying each set field's reference, while an unset (null) field stays
     * null. Strings and the enum are immutable, so the copy shares no mutable state with the
     * source.
     */
    private TShieldsService$incrementOnOffer_args(TShieldsService$incrementOnOffer_args other) {
        if (other.isPasswordSet()) {
            password = other.password;
        }
        if (other.isOfferTypeSet()) {
            offerType = other.offerType;
        }
        if (other.isOfferIdSet()) {
            offerId = other.offerId;
        }
        if (other.isSignatureSet()) {
            signature = other.signature;
        }
    }

    /**
     * Java deserialization hook that reads the fields from the object stream through a compact
     * protocol, so the serialized form is the Thrift encoding rather than default field
     * serialization. A TException is rethrown as an IOException carrying only its message, which
     * drops the original cause.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Counterpart of readObject; both must use the same protocol, or a stream written here could
     * not be read back.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public static void validate() throws TException {
    }

    @Override
    public void clear() {
        password = null;
        offerType = null;
        offerId = null;
        signature = null;
    }

    @Override
    public int compareTo(Object o) {
        TShieldsService$incrementOnOffer_args other = (TShieldsService$incrementOnOffer_args) o;
        int lastComparison;
        // Objects of different classes are ordered by class name before any field is looked at.
        // The cast above already throws ClassCastException unless o is this class or a subclass of
        // it.
        if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
        // For each field, set-ness is compared first with Boolean ordering, so an unset field
        // sorts before a set one. For example, this with no password against other with password
        // "a" gives false.compareTo(true) = -1 and stops there. Values are compared only when both
        // sides are set.
        lastComparison = Boolean.valueOf(isPasswordSet()).compareTo(other.isPasswordSet());
        if (lastComparison != 0) return lastComparison;
        if (isPasswordSet()) {
            lastComparison = TBaseHelper.compareTo(password, other.password);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isOfferTypeSet()).compareTo(other.isOfferTypeSet());
        if (lastComparison != 0) return lastComparison;
        if (isOfferTypeSet()) {
            lastComparison = TBaseHelper.compareTo(offerType, other.offerType);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isOfferIdSet()).compareTo(other.isOfferIdSet());
        if (lastComparison != 0) return lastComparison;
        if (isOfferIdSet()) {
            lastComparison = TBaseHelper.compareTo(offerId, other.offerId);
            if (lastComparison != 0) return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSignatureSet()).compareTo(other.isSignatureSet());
        if (lastComparison != 0) return lastComparison;
        if (isSignatureSet()) {
            lastComparison = TBaseHelper.compareTo(signature, other.signature);
            if (lastComparison != 0) return lastComparison;
        }
        return 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TShieldsService$incrementOnOffer_args$_Fields.findByThriftId(fieldId);
    }

    /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        TShieldsService$incrementOnOffer_args$_Fields field = (TShieldsService$incrementOnOffer_args$_Fields) fieldId;
        // A null id is rejected outright. No constant of the enum reaches the final throw below;
        // it is there because the compiler does not treat the switch as exhaustive.
        if (field == null) throw new IllegalArgumentException();
        switch (field) {
            case PASSWORD:
                return isPasswordSet();
            case OFFER_TYPE:
                return isOfferTypeSet();
            case OFFER_ID:
                return isOfferIdSet();
            case SIGNATURE:
                return isSignatureSet();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        TShieldsService$incrementOnOffer_args$_Fields field = (TShieldsService$incrementOnOffer_args$_Fields) fieldId;
        // A null fieldId makes the switch throw a NullPointerException, since unlike isSet there
        // is no explicit check.
        switch (field) {
            case PASSWORD:
                return password;
            case OFFER_TYPE:
                return offerType;
            case OFFER_ID:
                return offerId;
            case SIGNATURE:
                return signature;
        }
        throw new IllegalStateException();
    }

    /**
     * Presence is tracked only through null-ness, so a field assigned null reads as unset.
     */
    public final boolean isOfferIdSet() {
        return offerId != null;
    }

    public final boolean isOfferTypeSet() {
        return offerType != null;
    }

    public final boolean isPasswordSet() {
        return password != null;
    }

    public final boolean isSignatureSet() {
        return signature != null;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public final void setOfferIdIsSet(boolean value) {
    }

    public final void setOfferTypeIsSet(boolean value) {
    }

    public final void setPasswordIsSet(boolean value) {
    }

    public final void setSignatureIsSet(boolean value) {
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        TShieldsService$incrementOnOffer_args$_Fields field = (TShieldsService$incrementOnOffer_args$_Fields) fieldId;
        // Null clears the field, which then reads as unset. A non-null value of the wrong type
        // fails its cast with a ClassCastException, and a null fieldId fails at the switch with a
        // NullPointerException.
        switch (field) {
            case PASSWORD:
                if (value == null) {
                    password = null;
                } else {
                    password = (String) value;
                }
                break;
            case OFFER_TYPE:
                if (value == null) {
                    offerType = null;
                } else {
                    offerType = (TOfferType) value;
                }
                break;
            case OFFER_ID:
                if (value == null) {
                    offerId = null;
                } else {
                    offerId = (String) value;
                }
                break;
            case SIGNATURE:
                if (value == null) {
                    signature = null;
                } else {
                    signature = (String) value;
                }
                break;
            default:
                break;
        }
    }

    public final void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public final void setOfferType(TOfferType offerType) {
        this.offerType = offerType;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Unset fields print as null and every other value is appended as is, e.g.
        // incrementOnOffer_args(password:p, offerType:null, offerId:7, signature:s).
        StringBuilder sb = new StringBuilder("incrementOnOffer_args(");
        sb.append("password:");
        if (password == null) {
            sb.append("null");
        } else {
            sb.append(password);
        }
        sb.append(", ");
        sb.append("offerType:");
        if (offerType == null) {
            sb.append("null");
        } else {
            sb.append(offerType);
        }
        sb.append(", ");
        sb.append("offerId:");
        if (offerId == null) {
            sb.append("null");
        } else {
            sb.append(offerId);
        }
        sb.append(", ");
        sb.append("signature:");
        if (signature == null) {
            sb.append("null");
        } else {
            sb.append(signature);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public TBase deepCopy() {
        return new TShieldsService$incrementOnOffer_args(this);
    }

    @Override
    public boolean equals(Object that) {
        boolean equals = false;
        // Fields are checked in id order, and each step passes only when both sides lack the field
        // or both have it with equal values. Any failing step leaves equals false. For example,
        // password "a" against no password fails at the first step, whatever the other fields
        // hold.
        if (that != null && that instanceof TShieldsService$incrementOnOffer_args) {
            TShieldsService$incrementOnOffer_args thatArgs = (TShieldsService$incrementOnOffer_args) that;
            if (thatArgs != null) {
                boolean thisPresent = isPasswordSet();
                boolean thatPresent = thatArgs.isPasswordSet();
                if (!(thisPresent || thatPresent) || (thisPresent && thatPresent && password.equals(thatArgs.password))) {
                    thisPresent = isOfferTypeSet();
                    thatPresent = thatArgs.isOfferTypeSet();
                    if (!(thisPresent || thatPresent) || (thisPresent && thatPresent && offerType.equals(thatArgs.offerType))) {
                        thisPresent = isOfferIdSet();
                        thatPresent = thatArgs.isOfferIdSet();
                        if (!(thisPresent || thatPresent) || (thisPresent && thatPresent && offerId.equals(thatArgs.offerId))) {
                            thisPresent = isSignatureSet();
                            thatPresent = thatArgs.isSignatureSet();
                            if ((!thisPresent && !thatPresent) || (thisPresent && thatPresent && signature.equals(thatArgs.signature))) {
                                equals = true;
                            }
                        }
                    }
                }
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // Mirrors equals by hashing each field's presence flag, then its value only if present, so
        // objects equal under equals hash the same. offerType contributes its getValue() number
        // rather than the enum object.
        boolean present_password = isPasswordSet();
        builder.append(present_password);
        if (present_password) builder.append(password);
        boolean present_offerType = isOfferTypeSet();
        builder.append(present_offerType);
        if (present_offerType) builder.append(offerType.getValue());
        boolean present_offerId = isOfferIdSet();
        builder.append(present_offerId);
        if (present_offerId) builder.append(offerId);
        boolean present_signature = isSignatureSet();
        builder.append(present_signature);
        if (present_signature) builder.append(signature);
        return builder.toHashCode();
    }
}
