/*
 * Holds the one argument of a getReward call, a password string, and moves it to and from Thrift
 * protocols through the standard or tuple scheme that the protocol names. The password counts as
 * set when non-null, and equals, hashCode, compareTo and the generic accessors all follow that
 * rule. Java serialization reuses the Thrift path with the compact protocol.
 */
package com.telrilin.drbikes.server.protocol.tournament;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TTournamentRatingService$getReward_args implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Maps each scheme class to its factory; it is filled once in the static block, and read and
     * write fail with NullPointerException for a scheme class not listed here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    String password;
    static final TStruct STRUCT_DESC = new TStruct("getReward_args");
    /**
     * Type code 11 is Thrift's string type and 1 is the field id, which must match the _Fields
     * enum.
     */
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    public static final Map<TTournamentRatingService$getReward_args$_Fields, FieldMetaData> metaDataMap;

    static {
        schemes.put(StandardScheme.class, new GetRewardStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new GetRewardTupleSchemeFactory((byte) 0));
        Map<TTournamentRatingService$getReward_args$_Fields, FieldMetaData> map = new EnumMap<>(TTournamentRatingService$getReward_args$_Fields.class);
        // Requirement type 3 marks the password as neither required nor optional.
        map.put(TTournamentRatingService$getReward_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(TTournamentRatingService$getReward_args.class, metaDataMap);
    }

    public TTournamentRatingService$getReward_args() {
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Set means non-null, so setPassword(null) unsets the password.
     */
    public final boolean isSetPassword() {
        return this.password != null;
    }

    /**
     * Equal when both passwords are unset, or when both are set and equal as strings.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof TTournamentRatingService$getReward_args)) {
            return false;
        }
        TTournamentRatingService$getReward_args other = (TTournamentRatingService$getReward_args) that;
        if (other == null) {
            return false;
        }
        boolean this_present_password = isSetPassword();
        boolean that_present_password = other.isSetPassword();
        return !(this_present_password || that_present_password) || (this_present_password && that_present_password && this.password.equals(other.password));
    }

    /**
     * Hashes a presence flag and then, if set, the password, which keeps the hash consistent with
     * equals.
     */
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_password = isSetPassword();
        builder.append(present_password);
        if (present_password) {
            builder.append(this.password);
        }
        return builder.toHashCode();
    }

    /**
     * Compares class name first; then an unset password sorts before a set one, and two set
     * passwords compare as strings through TBaseHelper, so "a" sorts before "b".
     */
    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        TTournamentRatingService$getReward_args other = (TTournamentRatingService$getReward_args) o;
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison2 = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
        if (lastComparison2 != 0) {
            return lastComparison2;
        }
        if (isSetPassword() && (lastComparison = TBaseHelper.compareTo(this.password, other.password)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Chooses the scheme from the protocol's scheme class and lets that scheme fill this object.
     */
    @Override // org.apache.thrift.TBase
    public final void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override // org.apache.thrift.TBase
    public final void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints password:null when the password is unset.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getReward_args(");
        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        } else {
            sb.append(this.password);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Static and empty: the struct has no required field and no nested struct to check.
     */
    public static void validate() {
    }

    /**
     * Serialization hook that encodes the struct with the compact protocol onto the object stream;
     * a TException becomes an IOException carrying only the message.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    /**
     * Reads back with the same compact protocol that writeObject used.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TTournamentRatingService$getReward_args$_Fields.findByThriftId(fieldId);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        // Null ids throw IllegalArgumentException; any other type of id fails the cast.
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }
        switch ((TTournamentRatingService$getReward_args$_Fields) fieldId) {
        case PASSWORD:
            return isSetPassword();
        }
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        // A null id throws NullPointerException from the switch.
        switch ((TTournamentRatingService$getReward_args$_Fields) fieldId) {
        case PASSWORD:
            return this.password;
        }
        throw new IllegalStateException();
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        // Null unsets the password; a non-String value throws ClassCastException.
        switch ((TTournamentRatingService$getReward_args$_Fields) fieldId) {
        case PASSWORD:
            if (value == null) {
                this.password = null;
            } else {
                this.password = (String) value;
            }
            break;
        }
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TTournamentRatingService$getReward_args(TTournamentRatingService$getReward_args other) {
        // The string is shared, not copied; strings are immutable, so the copy stays independent.
        if (other.isSetPassword()) {
            this.password = other.password;
        }
    }

    @Override
    public TBase deepCopy() {
        return new TTournamentRatingService$getReward_args(this);
    }

    /**
     * Unsets the password so the instance can be reused.
     */
    @Override
    public void clear() {
        this.password = null;
    }
}
