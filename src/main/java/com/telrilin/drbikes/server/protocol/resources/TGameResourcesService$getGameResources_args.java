/*
 * Holds the one string argument of the getGameResources call and reads or writes it through a
 * Thrift protocol. read and write pick a serialization scheme from a static table keyed by the
 * protocol's scheme class. The field enum ties wire id 1 to the password field for the generic
 * setFieldValue, getFieldValue, isSet and fieldForId accessors. A null password counts as unset
 * throughout, and equality, hashing, ordering, copying and printing all branch on isSetPassword.
 * Java serialization is routed through the compact protocol, so the object's serialized bytes are
 * its Thrift encoding.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$getGameResources_args implements Serializable, Cloneable, Comparable, TBase
{
	/**
	 * Null when unset. There is no separate set flag, so assigning null is the same as clearing
	 * the field.
	 */
	String password;
	
	public TGameResourcesService$getGameResources_args()
	{
	}
		
	static final TStruct STRUCT_DESC = new TStruct("getGameResources_args");
	
	/**
	 * Field id 1 with type STRING. It has to agree with the _Fields enum id so that writes and
	 * reads line up.
	 */
	static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short) 1);
	
	/**
	 * Filled only in the static block below, with exactly two entries. read and write look up
	 * their scheme here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	
	public static final Map<TGameResourcesService$getGameResources_args$_Fields, FieldMetaData> metaDataMap;
	static
	{
		schemes.put(StandardScheme.class, new GetGameResourcesArgsStandardSchemeFactory((byte) 0));
		schemes.put(TupleScheme.class, new GetGameResourcesArgsTupleSchemeFactory((byte) 0));
		final Map<TGameResourcesService$getGameResources_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TGameResourcesService$getGameResources_args$_Fields, FieldMetaData>(TGameResourcesService$getGameResources_args$_Fields.class);
		tmpMap.put(TGameResourcesService$getGameResources_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData(TType.STRING)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the metadata with Thrift so generic code can find this struct's field
		// information by class.
		FieldMetaData.addStructMetaDataMap(TGameResourcesService$getGameResources_args.class, metaDataMap);
	}
	
	@Override
	public final void read(final TProtocol iprot) throws TException
	{
		// A protocol whose getScheme() returns neither StandardScheme nor TupleScheme gets null
		// from the map, and the chained call then throws NullPointerException.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(final TProtocol oprot) throws TException
	{
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}
	
	@Override
	public int compareTo(final Object o)
	{
		final TGameResourcesService$getGameResources_args other = (TGameResourcesService$getGameResources_args) o;
		// A non-matching object has already failed the cast above, so only a subclass instance
		// reaches this check. It is then ordered by class name instead of by field values.
		if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = 0;
		// Unset sorts before set, because Boolean false compares below true. A null password
		// compared against a set one gives a negative result.
		lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
		if (lastComparison != 0) return lastComparison;
		if (isSetPassword())
		{
			lastComparison = TBaseHelper.compareTo(password, other.password);
			if (lastComparison != 0) return lastComparison;
		}
		return 0;
	}
	
	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();
		boolean present = isSetPassword();
		// The presence flag is hashed before the value. This agrees with equals, which also treats
		// two unset passwords as equal.
		builder.append(present);
		if (present) builder.append(password);
		return builder.toHashCode();
	}
	
	public final void setPassword(final String password)
	{
		this.password = password;
	}
	
	public final boolean isSetPassword()
	{
		return password != null;
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null) return false;
		if (obj instanceof TGameResourcesService$getGameResources_args)
		{
			final TGameResourcesService$getGameResources_args other = (TGameResourcesService$getGameResources_args) obj;
			final boolean thisPresent = true && password != null;
			final boolean otherPresent = true && other.isSetPassword();
			// Two unset passwords are equal, exactly one set gives false, and when both are set
			// the strings are compared.
			if (thisPresent || otherPresent) { return thisPresent && otherPresent && password.equals(other.password); }
			return true;
		}
		return false;
	}
	
	/** Returns a string representation of this object */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("getGameResources_args(");
		sb.append("password:");
		if (password == null) sb.append("null");
		else
			sb.append(password);
		sb.append(")");
		return sb.toString();
	}
	
	public static void validate()
	{
	}
	
	private void writeObject(final ObjectOutputStream out) throws IOException
	{
		try
		{
			// A TException is rethrown as an IOException carrying only its message, because
			// writeObject may only declare IOException.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		}
		catch (final TException te)
		{
			throw new IOException(te.getMessage());
		}
	}
	
	private void readObject(final ObjectInputStream in) throws IOException
	{
		try
		{
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		}
		catch (final TException te)
		{
			throw new IOException(te.getMessage());
		}
	}
	

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TGameResourcesService$getGameResources_args(TGameResourcesService$getGameResources_args other) {
		if (other.isSetPassword()) {
			// Strings are immutable, so sharing the reference is enough for a deep copy.
			this.password = other.password;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TGameResourcesService$getGameResources_args(this);
	}

	@Override
	public void clear() {
		this.password = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// A constant from another struct's field enum fails this cast with ClassCastException. A
		// non-String value for PASSWORD fails the same way at the inner cast.
		switch ((TGameResourcesService$getGameResources_args$_Fields) field) {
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
		switch ((TGameResourcesService$getGameResources_args$_Fields) field) {
		case PASSWORD:
			return this.password;
		}
		// A null field never gets here, because switching on null throws NullPointerException
		// first.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TGameResourcesService$getGameResources_args$_Fields) field) {
		case PASSWORD:
			return this.isSetPassword();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for any id other than 1.
		return TGameResourcesService$getGameResources_args$_Fields.findByThriftId(fieldId);
	}
}
