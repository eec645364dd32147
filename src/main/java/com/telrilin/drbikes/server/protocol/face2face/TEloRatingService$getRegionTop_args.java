/*
 * Holds the password, rating type and country sent as arguments of the region-top call and moves
 * them to and from a Thrift protocol. A field counts as set exactly when it is non-null, and
 * equals, hashCode, compareTo and the copy constructor all apply that presence test field by field
 * in id order. Reading and writing go to the standard or tuple scheme picked by the protocol, and
 * Java serialization is routed through the same write and read over a compact protocol.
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

@SuppressWarnings({ "rawtypes", "unchecked" })
public class TEloRatingService$getRegionTop_args implements Serializable, Cloneable, Comparable, TBase
{
	// Descriptors give each field's wire name, type code and id; the ids must stay equal to those
	// in the _Fields enum, which is how incoming ids are resolved.
	static final TStruct STRUCT_DESC = new TStruct("getRegionTop_args");
	static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
	static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte) 12, (short) 2);
	static final TField COUNTRY_FIELD_DESC = new TField("country", (byte) 11, (short) 3);
	// There are no separate isset flags: a field is unset while null, so storing null through a
	// setter or setFieldValue unsets it.
	String password;
	TRatingType ratingType;
	String country;

	// Built in an EnumMap, wrapped read-only and registered with FieldMetaData under this class at
	// class load, so generic Thrift code can look up this struct's field names and types.
	public static final Map<TEloRatingService$getRegionTop_args$_Fields, FieldMetaData> metaDataMap;
	static
	{
		Map<TEloRatingService$getRegionTop_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TEloRatingService$getRegionTop_args$_Fields, FieldMetaData>(TEloRatingService$getRegionTop_args$_Fields.class);
		tmpMap.put(TEloRatingService$getRegionTop_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, new FieldValueMetaData((byte) 11)));
		tmpMap.put(TEloRatingService$getRegionTop_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte) 3, new StructMetaData(TType.STRUCT, TRatingType.class)));
		tmpMap.put(TEloRatingService$getRegionTop_args$_Fields.COUNTRY, new FieldMetaData("country", (byte) 3, new FieldValueMetaData((byte) 11)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TEloRatingService$getRegionTop_args.class, metaDataMap);
	}

	// The cast runs first, so an argument of another type throws ClassCastException and the
	// class-name branch only separates subclasses. Fields are then compared in id order: an unset
	// field sorts before a set one because false compares below true, and two set fields are
	// compared by value. Example: password unset here but set in other gives a negative result
	// before ratingType is looked at.
	@Override
	public int compareTo(Object o)
	{
		TEloRatingService$getRegionTop_args other = (TEloRatingService$getRegionTop_args) o;
		if (!getClass().equals(other.getClass()))
		{
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetPassword())
		{
			lastComparison = TBaseHelper.compareTo(this.password, other.password);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRatingType()).compareTo(Boolean.valueOf(other.isSetRatingType()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetRatingType())
		{
			lastComparison = TBaseHelper.compareTo(this.ratingType, other.ratingType);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCountry()).compareTo(Boolean.valueOf(other.isSetCountry()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetCountry())
		{
			lastComparison = TBaseHelper.compareTo(this.country, other.country);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		return 0;
	}

	// Stores the reference as given; passing null makes isSetPassword return false.
	public final void setPassword(String password)
	{
		this.password = password;
	}

	public final boolean isSetPassword()
	{
		return this.password != null;
	}

	public final void setRatingType(TRatingType ratingType)
	{
		this.ratingType = ratingType;
	}

	public final boolean isSetRatingType()
	{
		return this.ratingType != null;
	}

	public final void setCountry(String country)
	{
		this.country = country;
	}

	public final boolean isSetCountry()
	{
		return this.country != null;
	}

	// Equal when each field is either unset on both sides or set on both with equal values; a
	// field set on one side only returns false.
	@Override
	public boolean equals(Object that)
	{
		if (that == null)
		{
			return false;
		}
		if (!(that instanceof TEloRatingService$getRegionTop_args))
		{
			return false;
		}
		TEloRatingService$getRegionTop_args other = (TEloRatingService$getRegionTop_args) that;
		boolean this_present_password = true && this.isSetPassword();
		boolean that_present_password = true && other.isSetPassword();
		if (this_present_password || that_present_password)
		{
			if (!(this_present_password && that_present_password))
			{
				return false;
			}
			if (!this.password.equals(other.password))
			{
				return false;
			}
		}
		boolean this_present_ratingType = true && this.isSetRatingType();
		boolean that_present_ratingType = true && other.isSetRatingType();
		if (this_present_ratingType || that_present_ratingType)
		{
			if (!(this_present_ratingType && that_present_ratingType))
			{
				return false;
			}
			if (!this.ratingType.equals(other.ratingType))
			{
				return false;
			}
		}
		boolean this_present_country = true && this.isSetCountry();
		boolean that_present_country = true && other.isSetCountry();
		if (this_present_country || that_present_country)
		{
			if (!(this_present_country && that_present_country))
			{
				return false;
			}
			if (!this.country.equals(other.country))
			{
				return false;
			}
		}
		return true;
	}

	// Appends each field's presence flag and, only when set, its value, in the same order as
	// equals, so equal instances hash alike.
	@Override
	public int hashCode()
	{
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_password = true && (isSetPassword());
		builder.append(present_password);
		if (present_password)
		{
			builder.append(password);
		}
		boolean present_ratingType = true && (isSetRatingType());
		builder.append(present_ratingType);
		if (present_ratingType)
		{
			builder.append(ratingType);
		}
		boolean present_country = true && (isSetCountry());
		builder.append(present_country);
		if (present_country)
		{
			builder.append(country);
		}
		return builder.toHashCode();
	}

	// reads this struct from the protocol
	@Override
	public final void read(TProtocol iprot) throws TException
	{
		// The factory is looked up by the protocol's scheme class; only StandardScheme and
		// TupleScheme are registered, so a protocol reporting another scheme finds no factory.
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	// writes this struct to the protocol
	@Override
	public final void write(TProtocol oprot) throws TException
	{
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("getRegionTop_args(");
		sb.append("password:");
		if (this.password == null)
		{
			sb.append("null");
		} else
		{
			sb.append(this.password);
		}
		sb.append(", ");
		sb.append("ratingType:");
		if (this.ratingType == null)
		{
			sb.append("null");
		} else
		{
			sb.append(this.ratingType);
		}
		sb.append(", ");
		sb.append("country:");
		if (this.country == null)
		{
			sb.append("null");
		} else
		{
			sb.append(this.country);
		}
		sb.append(")");
		return sb.toString();
	}

	// Checks only the nested rating type through its own validate; password and country may be
	// null without error.
	public final void validate() throws TProtocolException
	{
		if (this.ratingType != null)
		{
			this.ratingType.validate();
		}
	}

	// Java serialization writes the struct in Thrift compact form onto the object stream; a
	// TException is rethrown as IOException carrying only its message.
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		try
		{
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te)
		{
			throw new IOException(te.getMessage());
		}
	}

	// Reads back what writeObject wrote, through the same compact protocol, so both must keep the
	// same format.
	private void readObject(ObjectInputStream in) throws IOException
	{
		try
		{
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te)
		{
			throw new IOException(te.getMessage());
		}
	}

	// Both entries are put in by the static block below at class load, before read or write can
	// run on any instance.
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static
	{
		SCHEME_FACTORIES.put(StandardScheme.class, new GetRegionTopArgsStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new GetRegionTopArgsTupleSchemeFactory((byte) 0));
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return TEloRatingService$getRegionTop_args$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		// A null id throws IllegalArgumentException; otherwise the answer is the non-null test of
		// the matching field.
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		switch ((TEloRatingService$getRegionTop_args$_Fields) fieldId) {
		case PASSWORD:
			return isSetPassword();
		case RATING_TYPE:
			return isSetRatingType();
		case COUNTRY:
			return isSetCountry();
		}
		// Reached only if the enum gains a constant that has no case here.
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Returns the field as stored, null when unset; a null fieldId makes the switch throw
		// NullPointerException.
		switch ((TEloRatingService$getRegionTop_args$_Fields) fieldId) {
		case PASSWORD:
			return this.password;
		case RATING_TYPE:
			return this.ratingType;
		case COUNTRY:
			return this.country;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// A null value unsets the field, a value of the wrong type throws ClassCastException, and
		// other values are stored as given.
		switch ((TEloRatingService$getRegionTop_args$_Fields) fieldId) {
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
		case COUNTRY:
			if (value == null) {
				this.country = null;
			} else {
				this.country = (String) value;
			}
			break;
		}
	}

	public TEloRatingService$getRegionTop_args() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TEloRatingService$getRegionTop_args(TEloRatingService$getRegionTop_args other) {
		// Strings are shared since they are immutable, while the rating type is replaced by the
		// result of its own deepCopy; fields unset in other stay null here.
		if (other.isSetPassword()) {
			this.password = other.password;
		}
		if (other.isSetRatingType()) {
			this.ratingType = (TRatingType) other.ratingType.deepCopy();
		}
		if (other.isSetCountry()) {
			this.country = other.country;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TEloRatingService$getRegionTop_args(this);
	}

	@Override
	public void clear() {
		this.password = null;
		this.ratingType = null;
		this.country = null;
	}
}
