/*
 * Carries the single version string sent with the getPrices call and encodes it through Thrift.
 * read and write hand the object to a standard or tuple scheme looked up by the protocol's scheme
 * class. The _Fields enum maps wire id 1 to version for the generic field accessors. A null
 * version means absent, and equals, hashCode, compareTo, the copy constructor and toString all
 * branch on that. Java serialization is redirected to the compact protocol through writeObject and
 * readObject.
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

public class TGameResourcesService$getPrices_args implements Serializable, Cloneable,
        Comparable,
        TBase
{
	/**
	 * Null when absent. setVersion(null) and clear() both unset it.
	 */
	String version;
	
	public TGameResourcesService$getPrices_args()
	{
	}
	
	static final TStruct STRUCT_DESC = new TStruct("getPrices_args");
	
	/**
	 * Id 1 with type STRING. The scheme writes this descriptor, so it has to match VERSION's id in
	 * the _Fields enum.
	 */
	static final TField VERSION_FIELD_DESC = new TField("version", TType.STRING, (short) 1);
	
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	
	/**
	 * Read-only view of the per-field metadata, built once when the class loads.
	 */
	public static final Map<TGameResourcesService$getPrices_args$_Fields, FieldMetaData> metaDataMap;
	static
	{
		schemes.put(StandardScheme.class, new GetPricesArgsStandardSchemeFactory((byte) 0));
		schemes.put(TupleScheme.class, new GetPricesArgsTupleSchemeFactory((byte) 0));
		final Map<TGameResourcesService$getPrices_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TGameResourcesService$getPrices_args$_Fields, FieldMetaData>(
		        TGameResourcesService$getPrices_args$_Fields.class);
		tmpMap.put(TGameResourcesService$getPrices_args$_Fields.VERSION,
		        new FieldMetaData("version", (byte) 3, new FieldValueMetaData(TType.STRING)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Published to Thrift's class-keyed registry so metadata lookups by class find this map.
		FieldMetaData.addStructMetaDataMap(TGameResourcesService$getPrices_args.class, metaDataMap);
	}
	
	@Override
	public final void read(final TProtocol iprot) throws TException
	{
		// The scheme is chosen on each call from the protocol, so the same object can go through
		// standard or tuple protocols. Any other scheme class gives null and a
		// NullPointerException.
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
		final TGameResourcesService$getPrices_args other = (TGameResourcesService$getPrices_args) o;
		// Only a subclass instance reaches this check, because any other class fails the cast.
		// Ordering then falls back to class names.
		if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = 0;
		// Absent sorts before present, so null against "1.0" gives a negative result. When both
		// are present, the strings are compared through TBaseHelper.
		lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
		if (lastComparison != 0) return lastComparison;
		if (isSetVersion())
		{
			lastComparison = TBaseHelper.compareTo(version, other.version);
			if (lastComparison != 0) return lastComparison;
		}
		return 0;
	}
	
	public final void setVersion(final String version)
	{
		this.version = version;
	}
	
	public final boolean isSetVersion()
	{
		return version != null;
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null) return false;
		if (obj instanceof TGameResourcesService$getPrices_args)
		{
			final TGameResourcesService$getPrices_args other = (TGameResourcesService$getPrices_args) obj;
			boolean thisPresent = true && version != null;
			boolean otherPresent = true && other.isSetVersion();
			// Both absent means equal, one absent means unequal, and both present falls back to
			// String.equals.
			if (thisPresent || otherPresent)
			{ return thisPresent && otherPresent && version.equals(other.version); }
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();
		// Hashes a presence flag and then the string, mirroring equals so that two absent versions
		// hash alike.
		boolean present = isSetVersion();
		builder.append(present);
		if (present) builder.append(version);
		return builder.toHashCode();
	}
	
	/** Returns a string representation of this object */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("getPrices_args(");
		sb.append("version:");
		// An absent version prints as the text null.
		if (version == null) sb.append("null");
		else
			sb.append(version);
		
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
			// Writes this object's Thrift compact encoding into the Java serialization stream,
			// turning any TException into an IOException carrying its message.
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
			// Fills this instance from the compact encoding in the stream. A TException becomes an
			// IOException carrying only its message.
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
        public TGameResourcesService$getPrices_args(TGameResourcesService$getPrices_args other) {
                if (other.isSetVersion()) {
                        // Shares the immutable String, which is all a deep copy of this field
                        // needs.
                        this.version = other.version;
                }
        }

        @Override
        public TBase deepCopy() {
                return new TGameResourcesService$getPrices_args(this);
        }

        @Override
        public void clear() {
                this.version = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // A constant from another struct's field enum fails this cast with
                // ClassCastException, and a non-String value fails the inner cast.
                switch ((TGameResourcesService$getPrices_args$_Fields) field) {
                case VERSION:
                        if (value == null) {
                                this.version = null;
                        } else {
                                this.version = (String) value;
                        }
                        break;
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                switch ((TGameResourcesService$getPrices_args$_Fields) field) {
                case VERSION:
                        return this.version;
                }
                // A null field never gets here, because the switch throws NullPointerException
                // first.
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // Null is rejected with IllegalArgumentException before the switch.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((TGameResourcesService$getPrices_args$_Fields) field) {
                case VERSION:
                        return this.isSetVersion();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                // Only id 1 resolves; every other id gives null.
                return TGameResourcesService$getPrices_args$_Fields.findByThriftId(fieldId);
        }
}
