/*
 * Holds an optional String password and an optional TRatingType request as the shieldRace_args
 * struct; each is set exactly when non-null. read and write pass the struct to the scheme that
 * SCHEME_FACTORIES maps from the protocol's scheme class, and the static block installs both
 * factories and the field metadata. compareTo, equals and hashCode test presence before value,
 * password before request. Java serialization delegates to write and read over a compact protocol,
 * and deepCopy clones the request but shares the immutable password.
 */
package com.telrilin.drbikes.server.protocol.tournament;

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

public class TTournamentService$shieldRace_args implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("shieldRace_args");
	/**
	 * Password uses id 1 and request id 2, the pair that
	 * TTournamentService$shieldRace_args$_Fields resolves back to constants.
	 */
	static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
	static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short) 2);
	/**
	 * Looked up by the scheme class a protocol reports; only StandardScheme and TupleScheme are
	 * present.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
	public static final Map<TTournamentService$shieldRace_args$_Fields, FieldMetaData> metaDataMap;
	/**
	 * Package-private fields. Null is the only unset state, so a setter given null clears the
	 * field.
	 */
	String password;
	TRatingType request;

	@Override
	public int compareTo(Object other) {
		// A non-instance argument throws ClassCastException here; the class check below then only
		// distinguishes subclasses by name.
		TTournamentService$shieldRace_args typedOther = (TTournamentService$shieldRace_args) other;

		int lastComparison;

		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}

		// Presence comes first: a struct without a password orders before one with any password,
		// so null against "x" gives a negative result.
		lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(typedOther.isSetPassword()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPassword()) {
			lastComparison = TBaseHelper.compareTo(this.password, typedOther.password);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Reached only when the passwords tie. The request then decides by presence and, if both
		// are set, by TBaseHelper's comparison of the two.
		lastComparison = Boolean.valueOf(isSetRequest()).compareTo(Boolean.valueOf(typedOther.isSetRequest()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRequest()) {
			lastComparison = TBaseHelper.compareTo(this.request, typedOther.request);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final boolean isSetPassword() {
		return this.password != null;
	}

	public final void setRequest(TRatingType request) {
		this.request = request;
	}

	public final boolean isSetRequest() {
		return this.request != null;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (!(object instanceof TTournamentService$shieldRace_args)) {
			return false;
		}
		TTournamentService$shieldRace_args that = (TTournamentService$shieldRace_args) object;

		boolean this_present_password = isSetPassword();
		boolean that_present_password = that.isSetPassword();
		// Two absent passwords match; one absent and one present do not. Only two present
		// passwords are compared by String.equals.
		if ((this_present_password) || (that_present_password)) {
			if ((!this_present_password) || (!that_present_password)) {
				return false;
			}
			if (!this.password.equals(that.password)) {
				return false;
			}
		}

		boolean this_present_request = isSetRequest();
		boolean that_present_request = that.isSetRequest();
		if ((this_present_request) || (that_present_request)) {
			if ((!this_present_request) || (!that_present_request)) {
				return false;
			}
			if (!this.request.equals(that.request)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();

		boolean present_password = isSetPassword();
		// Presence is hashed before the value, so structs that are equal under equals get the same
		// hash.
		builder.append(present_password);
		if (present_password) {
			builder.append(this.password);
		}
		boolean present_request = isSetRequest();
		builder.append(present_request);
		if (present_request) {
			builder.append(this.request);
		}
		return builder.toHashCode();
	}

	@Override
	public final void read(TProtocol iprot) throws TException {
		// A scheme class with no entry gives null from get, and the chained getScheme() call
		// throws NullPointerException.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

    @Override
    public String toString() {
        // Prints the password text as stored and null for unset fields, e.g.
        // shieldRace_args(password:null, request:null) when fresh.
        StringBuilder sb = new StringBuilder("shieldRace_args(");

        sb.append("password:");
        if (this.password == null) {
            sb.append("null");
        } else {
            sb.append(this.password);
        }
        sb.append(", ");
        sb.append("request:");
        if (this.request == null) {
            sb.append("null");
        } else {
            sb.append(this.request);
        }
        sb.append(")");
        return sb.toString();
    }

	public final void validate() throws TProtocolException {
		// Checks only a set request, through its own validate; the password has no rule here.
		if (this.request != null)
			this.request.validate();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
        try
        {
            // Writes the struct in compact Thrift form over the object stream in place of default
            // serialization.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te)
        {
            // The TException's cause is lost; only its message goes into the IOException.
            throw new IOException(te.getMessage());
        }
	}

	private void readObject(ObjectInputStream in) throws IOException {
        try
        {
            // The constructor does not run on deserialization, so both fields start null before
            // read.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
	}

	 static {
	        // SCHEME_FACTORIES exists already, since its initializer precedes this block in
	        // textual order.
	        SCHEME_FACTORIES.put(StandardScheme.class, new ShieldRaceArgsStandardSchemeFactory((byte) 0));
	        SCHEME_FACTORIES.put(TupleScheme.class, new ShieldRaceArgsTupleSchemeFactory((byte) 0));
	        Map tmpMap = new EnumMap(TTournamentService$shieldRace_args$_Fields.class);
	        tmpMap.put(TTournamentService$shieldRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));
	        tmpMap.put(TTournamentService$shieldRace_args$_Fields.REQUEST, new FieldMetaData("request", (byte)3, new StructMetaData(TType.STRUCT, TRatingType.class)));
	        metaDataMap = Collections.unmodifiableMap(tmpMap);
	        // Registers the read-only metadata under this class in Thrift's global registry for
	        // reflective lookup.
	        FieldMetaData.addStructMetaDataMap(TTournamentService$shieldRace_args.class, metaDataMap);
	    }

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for any id but 1 and 2.
		return TTournamentService$shieldRace_args$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		// A null field was rejected above; the cast fails with ClassCastException for a field enum
		// of another type.
		switch ((TTournamentService$shieldRace_args$_Fields) fieldId) {
		case PASSWORD:
			return isSetPassword();
		case REQUEST:
			return isSetRequest();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Lacks the null check that isSet has, so a null fieldId throws NullPointerException from
		// the switch.
		switch ((TTournamentService$shieldRace_args$_Fields) fieldId) {
		case PASSWORD:
			return this.password;
		case REQUEST:
			return this.request;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// A value of the wrong class throws ClassCastException and leaves the field as it was;
		// null clears it.
		switch ((TTournamentService$shieldRace_args$_Fields) fieldId) {
		case PASSWORD:
			if (value == null) {
				this.password = null;
			} else {
				this.password = (String) value;
			}
			break;
		case REQUEST:
			if (value == null) {
				this.request = null;
			} else {
				this.request = (TRatingType) value;
			}
			break;
		}
	}

	public TTournamentService$shieldRace_args() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TTournamentService$shieldRace_args(TTournamentService$shieldRace_args other) {
		if (other.isSetPassword()) {
			// Strings are immutable, so the reference is shared.
			this.password = other.password;
		}
		if (other.isSetRequest()) {
			// The request gets its own copy through deepCopy instead of sharing other's reference.
			this.request = (TRatingType) other.request.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TTournamentService$shieldRace_args(this);
	}

	@Override
	public void clear() {
		this.password = null;
		this.request = null;
	}
}
