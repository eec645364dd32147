/*
 * Holds the arguments of a registerUser call, an OsType and a country string, and moves them
 * across the wire and through Java serialization. The field ids are 1 and 3, so id 2 is not a
 * field of this struct, and fieldForId returns null for it. read and write hand the object to the
 * scheme registered for the protocol's scheme class. equals, hashCode and compareTo go through os
 * and then country, with a field present when non-null, two absent fields equal, and absent
 * ordered before present.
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

public class TUsersService$registerUser_args implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("registerUser_args");
	/**
	 * The ids 1 and 3 here must match the _Fields enum, which fieldForId uses to resolve incoming
	 * ids.
	 */
	static final TField OS_FIELD_DESC = new TField("os", (byte) 8, (short) 1);
	static final TField COUNTRY_FIELD_DESC = new TField("country", (byte) 11, (short) 3);
	/**
	 * Only the standard and tuple scheme classes get entries. A protocol that reports another
	 * scheme class finds null, and read or write fails with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	public static final Map<TUsersService$registerUser_args$_Fields, FieldMetaData> META_DATA_MAP;
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new RegisterUserArgsStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new RegisterUserArgsTupleSchemeFactory((byte) 0));
		Map<TUsersService$registerUser_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TUsersService$registerUser_args$_Fields, FieldMetaData>(TUsersService$registerUser_args$_Fields.class);
		// os is registered with EnumMetaData naming OsType, so metadata readers learn the enum
		// class and not just a type code.
		tmpMap.put(TUsersService$registerUser_args$_Fields.OS, new FieldMetaData("os", (byte) 3, new EnumMetaData(TType.ENUM, OsType.class)));
		tmpMap.put(TUsersService$registerUser_args$_Fields.COUNTRY, new FieldMetaData("country", (byte) 3, new FieldValueMetaData((byte) 11)));
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TUsersService$registerUser_args.class, META_DATA_MAP);
	}
	OsType os;
	String country;

	public TUsersService$registerUser_args() {}

	public final void setOs(OsType os) {
		this.os = os;
	}

	public final boolean isSetOs() {
		return this.os != null;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final boolean isSetCountry() {
		return this.country != null;
	}

	@Override
	public boolean equals(Object that) {
		boolean result = false;
		if (that != null && that instanceof TUsersService$registerUser_args) {
			TUsersService$registerUser_args other = (TUsersService$registerUser_args) that;
			boolean this_present_os = this.isSetOs();
			boolean that_present_os = other.isSetOs();
			// country is compared only when os matches. Both absent counts as equal, and exactly
			// one absent counts as unequal.
			result = ((!this_present_os && !that_present_os) || (this_present_os && that_present_os && this.os.equals(other.os)));
			if (result) {
				boolean this_present_country = this.isSetCountry();
				boolean that_present_country = other.isSetCountry();
				result = ((!this_present_country && !that_present_country) || (this_present_country && that_present_country && this.country.equals(other.country)));
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_os = this.isSetOs();
		builder.append(present_os);
		if (present_os) {
			// os is hashed through getValue, so the hash follows the number OsType reports rather
			// than the object itself.
			builder.append(this.os.getValue());
		}
		boolean present_country = this.isSetCountry();
		builder.append(present_country);
		if (present_country) {
			builder.append(this.country);
		}
		return builder.toHashCode();
	}

	@Override
	public int compareTo(Object o) {
		TUsersService$registerUser_args other = (TUsersService$registerUser_args) o;
		int lastComparison = 0;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		// Presence is compared first, false before true: an instance with os unset against one
		// with os set returns -1 without looking at country.
		lastComparison = Boolean.valueOf(isSetOs()).compareTo(other.isSetOs());
		if (lastComparison == 0) {
			if (isSetOs()) {
				// With both present, ordering is delegated to TBaseHelper on the two OsType
				// values.
				lastComparison = TBaseHelper.compareTo(this.os, other.os);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetCountry()).compareTo(other.isSetCountry());
		if (lastComparison == 0) {
			if (isSetCountry()) {
				lastComparison = TBaseHelper.compareTo(this.country, other.country);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		return 0;
	}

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
		StringBuilder sb = new StringBuilder("registerUser_args(");
		sb.append("os:");
		if (this.os == null) {
			sb.append("null");
		} else {
			// Fields print through toString, with null for absent ones; for example, os unset and
			// country set to x gives registerUser_args(os:null, country:x).
			sb.append(this.os);
		}
		sb.append(", ");
		sb.append("country:");
		if (this.country == null) {
			sb.append("null");
		} else {
			sb.append(this.country);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Nothing is checked, so an instance with both fields null passes.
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
			// Reads back the compact format that writeObject produced.
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TUsersService$registerUser_args(TUsersService$registerUser_args other) {
		// os and the immutable country string are copied by reference, and unset fields stay null.
		if (other.isSetOs()) {
			this.os = other.os;
		}
		if (other.isSetCountry()) {
			this.country = other.country;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TUsersService$registerUser_args(this);
	}

	@Override
	public void clear() {
		this.os = null;
		this.country = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// The cast throws ClassCastException for a field id of another struct. null clears the
		// field, and any other value must be an OsType or a String to match it.
		switch ((TUsersService$registerUser_args$_Fields) field) {
		case OS:
			if (value == null) {
				this.os = null;
			} else {
				this.os = (OsType) value;
			}
			break;
		case COUNTRY:
			if (value == null) {
				this.country = null;
			} else {
				this.country = (String) value;
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		switch ((TUsersService$registerUser_args$_Fields) field) {
		case OS:
			return this.os;
		case COUNTRY:
			return this.country;
		}
		// Both constants return above, and a null field fails in the switch, so neither constant
		// reaches this throw.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		// A null field is rejected up front with IllegalArgumentException.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TUsersService$registerUser_args$_Fields) field) {
		case OS:
			return this.isSetOs();
		case COUNTRY:
			return this.isSetCountry();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Id 2, like any id other than 1 or 3, returns null.
		return TUsersService$registerUser_args$_Fields.findByThriftId(fieldId);
	}
}
