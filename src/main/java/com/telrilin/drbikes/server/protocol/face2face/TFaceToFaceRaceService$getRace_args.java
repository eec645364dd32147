/*
 * Holds the arguments of a getRace call, a password string and a rating-type struct, and moves
 * them over a Thrift protocol. read and write pick a serializer from schemeFactories by the
 * protocol's scheme class, so all wire encoding lives in the scheme objects. This class keeps
 * field state and supplies presence checks, ordering, equality, hashing, copying and reflective
 * access keyed by the _Fields enum. A field counts as set exactly when it is non-null, and Java
 * serialization is routed through read and write using a compact protocol over the object stream.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TFaceToFaceRaceService$getRace_args
        implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Descriptors used when writing. Type code 11 is TType.STRING and 12 is TType.STRUCT, and each
     * short is the field id, which must match the _Fields enum.
     */
    static final TStruct structDesc = new TStruct("getRace_args");
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte) 12, (short) 2);
    /**
     * Keyed by scheme class. For a protocol whose scheme is neither StandardScheme nor
     * TupleScheme, the lookup yields null and read or write throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    public static final Map<TFaceToFaceRaceService$getRace_args$_Fields, FieldMetaData> metaDataMap;

    static {
        schemeFactories.put(StandardScheme.class, new FaceToFaceRaceServiceGetRaceArgsSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new FaceToFaceRaceServiceGetRaceArgsTupleSchemeFactory((byte) 0));

        // Per-field metadata registered in Thrift's global struct metadata registry under this
        // class. Requirement type 3 is TFieldRequirementType.DEFAULT, neither required nor
        // optional.
        Map metaData = new EnumMap(TFaceToFaceRaceService$getRace_args$_Fields.class);
        metaData.put(TFaceToFaceRaceService$getRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaData.put(TFaceToFaceRaceService$getRace_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte) 3, new StructMetaData(TType.STRUCT, TRatingType.class)));
        metaDataMap = Collections.unmodifiableMap(metaData);

        FieldMetaData.addStructMetaDataMap(TFaceToFaceRaceService$getRace_args.class, metaDataMap);
    }

    /**
     * Package-private, so other classes in this package can reach them directly; null means unset.
     */
    String password;
    TRatingType ratingType;

    /**
     * Java deserialization calls this in place of reading default fields, so the state comes only
     * from the compact-encoded bytes. A TException is rethrown as IOException that carries only
     * its message.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException exception) {
            throw new IOException(exception.getMessage());
        }
    }

    /**
     * Writes through TCompactProtocol, whose scheme is StandardScheme, so the standard scheme
     * factory does the encoding that readObject later reverses.
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(stream)));
        } catch (TException exception) {
            throw new IOException(exception.getMessage());
        }
    }

    /**
     * Passing null here unsets the field, since presence is only a null check; setPassword behaves
     * the same way.
     */
    public final void setRatingType(TRatingType ratingType2) {
        this.ratingType = ratingType2;
    }


    public final void setPassword(String password2) {
        this.password = password2;
    }

    /**
     * Looks up the factory by iprot.getScheme() and hands the whole decode to its scheme, which
     * fills this object's fields.
     */
    @Override
    public final void read(TProtocol iprot)
            throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public final boolean isSetPassword() {
        return this.password != null;
    }


    @Override
    public final void write(TProtocol oprot)
            throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public final boolean isSetRatingType()
    {
        return this.ratingType != null;
    }

    /**
     * Only the nested rating type is validated, and only when present; a missing password or
     * rating type passes.
     */
    public final void validate()
            throws TProtocolException
    {
        if (this.ratingType != null) this.ratingType.validate();
    }

    /**
     * Compares class names first if the classes differ, then goes field by field in id order. For
     * each field an unset value sorts before a set one, and two set values are compared by
     * TBaseHelper. For example, a null password against "a" gives false.compareTo(true) = -1, so
     * this instance sorts first, and ratingType is reached only when the passwords tie. A null
     * argument throws from the cast.
     */
    @Override
    public int compareTo(Object obj)
    {
        TFaceToFaceRaceService$getRace_args other = (TFaceToFaceRaceService$getRace_args)obj;

        int lastComparison = 0;

        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
            return lastComparison;
        }

        lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
        if (lastComparison != 0) return lastComparison;

        if (isSetPassword()) {
            lastComparison = TBaseHelper.compareTo(this.password, other.password);
            if (lastComparison != 0) return lastComparison;
        }

        lastComparison = Boolean.valueOf(isSetRatingType()).compareTo(Boolean.valueOf(other.isSetRatingType()));
        if (lastComparison != 0) return lastComparison;

        if (isSetRatingType()) {
            lastComparison = TBaseHelper.compareTo(this.ratingType, other.ratingType);
            if (lastComparison != 0) return lastComparison;

        }

        return 0;
    }

    /**
     * Two instances are equal when each field is unset in both, or set in both with equal values.
     * A field that is set on one side only makes them unequal.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null) return false;
        if ((object instanceof TFaceToFaceRaceService$getRace_args)) {
            TFaceToFaceRaceService$getRace_args other = (TFaceToFaceRaceService$getRace_args)object;
            if (other == null) return false;

            boolean this_present_password = isSetPassword();
            boolean that_present_password = other.isSetPassword();
            if (this_present_password || that_present_password) {
                if (!this_present_password) {
                    return false;
                }
                if (!that_present_password) {
                    return false;
                }
                if (!this.password.equals(other.password)) return false;
            }
            boolean this_present_ratingType = isSetRatingType();
            boolean that_present_ratingType = other.isSetRatingType();
            if (this_present_ratingType || that_present_ratingType) {
                if (!this_present_ratingType) {
                    return false;
                }
                if (!that_present_ratingType) {
                    return false;
                }
                if (!this.ratingType.equals(other.ratingType)) return false;

            }

            return true;
        }

        return false;
    }

    /**
     * Adds each presence flag before the value, following the same rule as equals, so equal
     * instances hash alike; an unset field adds only false.
     */
    @Override
    public int hashCode()
    {
        HashCodeBuilder hcb = new HashCodeBuilder();

        boolean present_password = isSetPassword();
        hcb.append(present_password);
        if (present_password) hcb.append(this.password);

        boolean present_ratingType = isSetRatingType();
        hcb.append(present_ratingType);
        if (present_ratingType) hcb.append(this.ratingType);

        return hcb.toHashCode();
    }

    /**
     * Prints each value or the word null, for example getRace_args(password:x, ratingType:null).
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("getRace_args(");

        sb.append("password:");
        if (this.password == null)
            sb.append("null");
        else {
            sb.append(this.password);
        }
        sb.append(", ");
        sb.append("ratingType:");
        if (this.ratingType == null)
            sb.append("null");
        else {
            sb.append(this.ratingType);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returns null for an unknown id, as findByThriftId does.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TFaceToFaceRaceService$getRace_args$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // A null id is rejected here with IllegalArgumentException, before it can reach the
        // switch.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TFaceToFaceRaceService$getRace_args$_Fields) fieldId) {
        case PASSWORD:
            return isSetPassword();
        case RATING_TYPE:
            return isSetRatingType();
        }
        // Reached only by a constant that has no case above; both current constants have one.
        throw new IllegalStateException();
    }

    /**
     * A null fieldId throws NullPointerException from the enum switch, unlike isSet, which throws
     * IllegalArgumentException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        switch ((TFaceToFaceRaceService$getRace_args$_Fields) fieldId) {
        case PASSWORD:
            return this.password;
        case RATING_TYPE:
            return this.ratingType;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // A null value unsets the field. A value of the wrong type throws ClassCastException
        // during the cast, so the old value stays.
        switch ((TFaceToFaceRaceService$getRace_args$_Fields) fieldId) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        case RATING_TYPE:
            if (value == null) {
                this.ratingType = null;
            } else {
                this.ratingType = (TRatingType) value;
            }
            break;
        }
    }

    public TFaceToFaceRaceService$getRace_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TFaceToFaceRaceService$getRace_args(TFaceToFaceRaceService$getRace_args other) {
        // The immutable password string is shared, while the rating type is copied with deepCopy
        // so later changes to either object do not reach the other. A null other throws
        // NullPointerException.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetRatingType()) {
            this.ratingType = (TRatingType) other.ratingType.deepCopy();
        }
    }

    @Override
    public TBase deepCopy() {
        return new TFaceToFaceRaceService$getRace_args(this);
    }

    /**
     * Returns both fields to unset, the same state as a new instance.
     */
    @Override
    public void clear() {
        this.password = null;
        this.ratingType = null;
    }
}
