/*
 * Holds the arguments of a migrateUser call, a name string, an OsType and a country string, and
 * moves them across the wire and through Java serialization. read and write hand the object to the
 * scheme registered in SCHEME_FACTORIES for the protocol's scheme class, and those schemes use the
 * package-visible fields. Each field counts as present when non-null. equals, hashCode and
 * compareTo walk the fields in id order (name, os, country), treat two absent fields as equal and
 * order absent before present.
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

public class TUsersService$migrateUser_args implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("migrateUser_args");
	static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
	/**
	 * Descriptor ids must match those of the _Fields enum, since fieldForId resolves ids through
	 * it; os is the only field that is not a string.
	 */
	static final TField OS_FIELD_DESC = new TField("os", (byte) 8, (short) 2);
	static final TField COUNTRY_FIELD_DESC = new TField("country", (byte) 11, (short) 3);
	/**
	 * Only the standard and tuple scheme classes have entries. A protocol that reports another
	 * scheme class gets null here, and read or write then fails with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	public static final Map<TUsersService$migrateUser_args$_Fields, FieldMetaData> META_DATA_MAP;
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new MigrateUserArgsStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new MigrateUserArgsTupleSchemeFactory());
		Map<TUsersService$migrateUser_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TUsersService$migrateUser_args$_Fields, FieldMetaData>(TUsersService$migrateUser_args$_Fields.class);
		tmpMap.put(TUsersService$migrateUser_args$_Fields.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
		// The os entry records the OsType class through EnumMetaData instead of a bare value type,
		// so metadata readers can find the enum type.
		tmpMap.put(TUsersService$migrateUser_args$_Fields.OS, new FieldMetaData("os", (byte) 3, new EnumMetaData(TType.ENUM, OsType.class)));
		tmpMap.put(TUsersService$migrateUser_args$_Fields.COUNTRY, new FieldMetaData("country", (byte) 3, new FieldValueMetaData((byte) 11)));
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		// Registration lets FieldMetaData return this read-only map when asked for this class.
		FieldMetaData.addStructMetaDataMap(TUsersService$migrateUser_args.class, META_DATA_MAP);
	}
	String name;
	OsType os;
	String country;

	public TUsersService$migrateUser_args() {}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isSetName() {
		return this.name != null;
	}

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
		if (that != null && that instanceof TUsersService$migrateUser_args) {
			TUsersService$migrateUser_args other = (TUsersService$migrateUser_args) that;
			boolean this_present_name = this.isSetName();
			boolean that_present_name = other.isSetName();
			// The checks are nested, so os is compared only when the names match, and country only
			// when os matches too; the first mismatch settles the result.
			result = ((!this_present_name && !that_present_name) || (this_present_name && that_present_name && this.name.equals(other.name)));
			if (result) {
				boolean this_present_os = this.isSetOs();
				boolean that_present_os = other.isSetOs();
				result = ((!this_present_os && !that_present_os) || (this_present_os && that_present_os && this.os.equals(other.os)));
				if (result) {
					boolean this_present_country = this.isSetCountry();
					boolean that_present_country = other.isSetCountry();
					result = ((!this_present_country && !that_present_country) || (this_present_country && that_present_country && this.country.equals(other.country)));
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_name = this.isSetName();
		builder.append(present_name);
		if (present_name) {
			builder.append(this.name);
		}
		boolean present_os = this.isSetOs();
		builder.append(present_os);
		if (present_os) {
			// The os value is hashed through getValue rather than as the object itself, so the
			// hash follows the number OsType reports.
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
		TUsersService$migrateUser_args other = (TUsersService$migrateUser_args) o;
		int lastComparison = 0;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		// Each field compares presence first (false before true), then values. For example, this
		// with name unset against one with name set returns -1 without looking at os or country.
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
		lastComparison = Boolean.valueOf(isSetOs()).compareTo(other.isSetOs());
		if (lastComparison == 0) {
			if (isSetOs()) {
				// With both present, the ordering of the two OsType values is delegated to
				// TBaseHelper.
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
		StringBuilder sb = new StringBuilder("migrateUser_args(");
		sb.append("name:");
		if (this.name == null) {
			sb.append("null");
		} else {
			sb.append(this.name);
		}
		sb.append(", ");
		sb.append("os:");
		// Each field prints through its toString, and absent fields print as the word null. For
		// example, name set to x with the others unset prints migrateUser_args(name:x, os:null,
		// country:null).
		if (this.os == null) {
			sb.append("null");
		} else {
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
	 * Nothing is checked, so an instance with all three fields null passes.
	 */
	public static void validate() {}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Java serialization reuses write with a compact protocol over the object stream. A
			// TException is rethrown as an IOException that keeps only its message, and readObject
			// below reads the same format back.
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
	public TUsersService$migrateUser_args(TUsersService$migrateUser_args other) {
		// The immutable strings and os are copied by reference, and unset fields stay null in the
		// copy.
		if (other.isSetName()) {
			this.name = other.name;
		}
		if (other.isSetOs()) {
			this.os = other.os;
		}
		if (other.isSetCountry()) {
			this.country = other.country;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TUsersService$migrateUser_args(this);
	}

	@Override
	public void clear() {
		this.name = null;
		this.os = null;
		this.country = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// The cast fails with ClassCastException for a field id of another struct. null clears the
		// field, and any other value must match the field's type, String or OsType.
		switch ((TUsersService$migrateUser_args$_Fields) field) {
		case NAME:
			if (value == null) {
				this.name = null;
			} else {
				this.name = (String) value;
			}
			break;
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
		switch ((TUsersService$migrateUser_args$_Fields) field) {
		case NAME:
			return this.name;
		case OS:
			return this.os;
		case COUNTRY:
			return this.country;
		}
		// All three constants return above, and a null field fails in the switch with a
		// NullPointerException, so none of the constants reaches this throw.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		// Null is rejected up front with IllegalArgumentException, unlike in getFieldValue and
		// setFieldValue.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TUsersService$migrateUser_args$_Fields) field) {
		case NAME:
			return this.isSetName();
		case OS:
			return this.isSetOs();
		case COUNTRY:
			return this.isSetCountry();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Ids outside 1 to 3 return null.
		return TUsersService$migrateUser_args$_Fields.findByThriftId(fieldId);
	}
}
