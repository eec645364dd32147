/*
 * Holds the two string arguments of a changeUserName call, name and password, and moves them
 * across the wire and through Java serialization. read and write pick a scheme object from
 * SCHEME_FACTORIES by the protocol's scheme class, and those schemes work on the package-visible
 * fields. A field counts as present only when it is non-null. equals, hashCode and compareTo all
 * follow that rule: two absent fields match, and an absent field sorts before a present one.
 * Generic access by the _Fields enum goes through setFieldValue, getFieldValue and isSet.
 */
package com.telrilin.drbikes.server.protocol.user;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TUsersService$changeUserName_args implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("changeUserName_args");
	/**
	 * The ids in these descriptors must match the ids findByThriftId maps, because fieldForId
	 * resolves incoming ids through that enum.
	 */
	static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
	static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 2);
	/**
	 * Keyed by scheme class, with entries only for StandardScheme and TupleScheme, so read and
	 * write work only for protocols that report one of those two.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	public static final Map<TUsersService$changeUserName_args$_Fields, FieldMetaData> META_DATA_MAP;
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new ChangeUserNameArgsStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new ChangeUserNameArgsTupleSchemeFactory());
		Map<TUsersService$changeUserName_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TUsersService$changeUserName_args$_Fields, FieldMetaData>(TUsersService$changeUserName_args$_Fields.class);
		tmpMap.put(TUsersService$changeUserName_args$_Fields.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(TUsersService$changeUserName_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
		// The map is wrapped read-only and registered with FieldMetaData, so the metadata can be
		// found from this class.
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TUsersService$changeUserName_args.class, META_DATA_MAP);
	}
	String name;
	String password;

	public TUsersService$changeUserName_args() {}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isSetName() {
		return this.name != null;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final boolean isSetPassword() {
		return this.password != null;
	}

	@Override
	public boolean equals(Object that) {
		boolean result = false;
		if (that != null && that instanceof TUsersService$changeUserName_args) {
			TUsersService$changeUserName_args other = (TUsersService$changeUserName_args) that;
			boolean this_present_name = this.isSetName();
			boolean that_present_name = other.isSetName();
			// Two nulls count as equal, one null against a set value as unequal, and two set
			// values fall back to String.equals; password is compared only once the names match.
			result = ((!this_present_name && !that_present_name) || (this_present_name && that_present_name && this.name.equals(other.name)));
			if (result) {
				boolean this_present_password = this.isSetPassword();
				boolean that_present_password = other.isSetPassword();
				result = ((!this_present_password && !that_present_password) || (this_present_password && that_present_password && this.password.equals(other.password)));
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_name = this.isSetName();
		// The presence flag goes in before the value, so an unset field and a set one hash
		// differently, and equal objects set the same fields with equal values and so get equal
		// hashes.
		builder.append(present_name);
		if (present_name) {
			builder.append(this.name);
		}
		boolean present_password = this.isSetPassword();
		builder.append(present_password);
		if (present_password) {
			builder.append(this.password);
		}
		return builder.toHashCode();
	}

	@Override
	public int compareTo(Object o) {
		TUsersService$changeUserName_args other = (TUsersService$changeUserName_args) o;
		int lastComparison = 0;
		// The cast above already fails for an unrelated type; a subclass instance reaches here and
		// is ordered by class name.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		// false sorts before true, so an instance with name unset orders before one with name set.
		// For example, unset against set gives -1 and returns at once, without looking at
		// password.
		lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
		if (lastComparison == 0) {
			if (isSetName()) {
				lastComparison = TBaseHelper.compareTo(this.name, other.name);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
		if (lastComparison == 0) {
			if (isSetPassword()) {
				lastComparison = TBaseHelper.compareTo(this.password, other.password);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * If the protocol's scheme class has no entry, the map lookup returns null and the call fails
	 * with a NullPointerException before anything is read.
	 */
	@Override
	public final void read(TProtocol iprot) throws TException {
		(SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		(SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("changeUserName_args(");
		sb.append("name:");
		if (this.name == null) {
			sb.append("null");
		} else {
			sb.append(this.name);
		}
		sb.append(", ");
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
	 * Checks nothing, so either string may be null.
	 */
	public static void validate() {}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Java serialization reuses write with a compact protocol over the object stream. A
			// TException is rethrown as an IOException that keeps only its message.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TUsersService$changeUserName_args(TUsersService$changeUserName_args other) {
		// Strings are immutable, so sharing the references gives an independent copy; unset fields
		// stay null.
		if (other.isSetName()) {
			this.name = other.name;
		}
		if (other.isSetPassword()) {
			this.password = other.password;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TUsersService$changeUserName_args(this);
	}

	@Override
	public void clear() {
		this.name = null;
		this.password = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// The cast throws ClassCastException for a field id from another struct. A null value
		// clears the field, and any other value must be a String.
		switch ((TUsersService$changeUserName_args$_Fields) field) {
		case NAME:
			if (value == null) {
				this.name = null;
			} else {
				this.name = (String) value;
			}
			break;
		case PASSWORD:
			if (value == null) {
				this.password = null;
			} else {
				this.password = (String) value;
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		switch ((TUsersService$changeUserName_args$_Fields) field) {
		case NAME:
			return this.name;
		case PASSWORD:
			return this.password;
		}
		// Both constants return above, and a null field never gets here because switching on null
		// throws a NullPointerException.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		// Unlike getFieldValue, a null field is rejected with IllegalArgumentException instead of
		// failing in the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TUsersService$changeUserName_args$_Fields) field) {
		case NAME:
			return this.isSetName();
		case PASSWORD:
			return this.isSetPassword();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for ids other than 1 and 2.
		return TUsersService$changeUserName_args$_Fields.findByThriftId(fieldId);
	}
}
