/*
 * Holds the reply to getGameResources: a resource container in field 0 or a drag-racing exception
 * in field 1, each null when absent. As with the argument struct, read and write delegate to a
 * scheme chosen by the protocol's scheme class, and the generic accessors are driven by the
 * result's _Fields enum. Equality, hashing and ordering walk the two fields in id order, treating
 * null as unset. Copies go through deepCopy of each nested struct, and Java serialization goes
 * through the compact protocol.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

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
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$getGameResources_result implements Serializable, Cloneable,
        Comparable,
        TBase
{
	/**
	 * Holds the returned container; null when the reply carries none.
	 */
	TResourceContainer success;
	/**
	 * Holds the declared exception; null when none was reported. Nothing in this class stops both
	 * fields from being set at once.
	 */
	TDragRacingBEException dragRacingException;
	
	public TGameResourcesService$getGameResources_result()
	{
	}
		
	static final TStruct STRUCT_DESC = new TStruct("getGameResources_result");
	
	/**
	 * The return value uses id 0 and the exception uses id 1, matching the result _Fields enum.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
	
	static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", TType.STRUCT,
	        (short) 1);
	
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	
	public static final Map<TGameResourcesService$getGameResources_result$_Fields, FieldMetaData> metaDataMap;
	static
	{
		schemes.put(StandardScheme.class, new GetGameResourcesResultStandardSchemeFactory((byte) 0));
		schemes.put(TupleScheme.class, new GetGameResourcesResultTupleSchemeFactory((byte) 0));
		final Map<TGameResourcesService$getGameResources_result$_Fields, FieldMetaData> tmpMap = new EnumMap<TGameResourcesService$getGameResources_result$_Fields, FieldMetaData>(
		        TGameResourcesService$getGameResources_result$_Fields.class);
		tmpMap.put(TGameResourcesService$getGameResources_result$_Fields.SUCCESS,
		        new FieldMetaData("success", (byte) 3, new StructMetaData(TType.STRUCT, TResourceContainer.class)));
		tmpMap.put(TGameResourcesService$getGameResources_result$_Fields.DRAG_RACING_EXCEPTION,
		        new FieldMetaData("dragRacingException", (byte) 3, new FieldValueMetaData(TType.STRUCT)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TGameResourcesService$getGameResources_result.class, metaDataMap);
	}
	
	/**
	 * Only the success container is checked. The exception field is not validated, and a result
	 * with both fields null passes.
	 */
	public final void validate() throws TProtocolException
	{
		// check for sub-struct validity
		if (success != null)
			success.validate();
	}
	
	@Override
	public final void read(final TProtocol iprot) throws TException
	{
		// Uses the same scheme lookup as the argument struct. An unregistered scheme class yields
		// null and then a NullPointerException.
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
		final TGameResourcesService$getGameResources_result other = (TGameResourcesService$getGameResources_result) o;
		if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = 0;
		// Fields are compared in id order: success presence, then its value, then exception
		// presence and its value. The first nonzero step decides. For example, with equal
		// containers, a result without an exception sorts before one that has an exception.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
		if (lastComparison != 0) return lastComparison;
		if (isSetSuccess())
		{
			lastComparison = TBaseHelper.compareTo(success, other.success);
			if (lastComparison != 0) return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(other.isSetDragRacingException());
		if (lastComparison != 0) return lastComparison;
		if (isSetDragRacingException())
		{
			lastComparison = TBaseHelper.compareTo(dragRacingException, other.dragRacingException);
			if (lastComparison != 0) return lastComparison;
		}
		return 0;
	}
	
	public final boolean isSetSuccess()
	{
		return success != null;
	}
	
	public final boolean isSetDragRacingException()
	{
		return dragRacingException != null;
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null) return false;
		if (obj instanceof TGameResourcesService$getGameResources_result)
		{
			final TGameResourcesService$getGameResources_result other = (TGameResourcesService$getGameResources_result) obj;
			
			boolean thisPresent = true && isSetSuccess();
			boolean otherPresent = true && other.isSetSuccess();
			// For each field, both unset passes, exactly one unset fails, and both set requires
			// equals on the nested struct. Both fields must pass for the results to be equal.
			if (thisPresent || otherPresent) { if (!(thisPresent && otherPresent)) return false; if (!success.equals(other.success)) return false; }
			
			thisPresent = true && isSetDragRacingException();
			otherPresent = true && other.isSetDragRacingException();
			if (thisPresent || otherPresent) { if (!(thisPresent && otherPresent)) return false; if (!dragRacingException.equals(other.dragRacingException)) return false; }
			
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();
		
		// Hashes a presence flag and then the value for each field, in the same order as equals,
		// so equal results hash alike.
		boolean present = true && isSetSuccess();
		builder.append(present);
		if (present) builder.append(success);
		
		present = true && isSetDragRacingException();
		builder.append(present);
		if (present) builder.append(dragRacingException);
		
		return builder.toHashCode();
	}
	
	/** Returns a string representation of this object */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("getGameResources_result(");
		sb.append("success:");
		if (success == null) sb.append("null");
		else
			sb.append(success);
		sb.append(", ");
		sb.append("dragRacingException:");
		// Nested structs are printed through their own toString, and an absent one prints as null.
		if (dragRacingException == null) sb.append("null");
		else
			sb.append(dragRacingException);
		sb.append(")");
		return sb.toString();
	}
	
	private void writeObject(final ObjectOutputStream out) throws IOException
	{
		try
		{
			// The compact protocol makes Java serialization produce the Thrift encoding. A
			// TException surfaces as an IOException carrying only its message.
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
        public TGameResourcesService$getGameResources_result(TGameResourcesService$getGameResources_result other) {
                if (other.isSetSuccess()) {
                        // Nested structs are copied with deepCopy and cast back, so the new result
                        // shares no container or exception instance with other.
                        this.success = (TResourceContainer) other.success.deepCopy();
                }
                if (other.isSetDragRacingException()) {
                        this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
                }
        }

        @Override
        public TBase deepCopy() {
                return new TGameResourcesService$getGameResources_result(this);
        }

        @Override
        public void clear() {
                // Clearing both fields leaves the result in the same state as a freshly
                // constructed one.
                this.success = null;
                this.dragRacingException = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // A null value clears the chosen field. A value of the wrong class throws
                // ClassCastException at the cast.
                switch ((TGameResourcesService$getGameResources_result$_Fields) field) {
                case SUCCESS:
                        if (value == null) {
                                this.success = null;
                        } else {
                                this.success = (TResourceContainer) value;
                        }
                        break;
                case DRAG_RACING_EXCEPTION:
                        if (value == null) {
                                this.dragRacingException = null;
                        } else {
                                this.dragRacingException = (TDragRacingBEException) value;
                        }
                        break;
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                switch ((TGameResourcesService$getGameResources_result$_Fields) field) {
                case SUCCESS:
                        return this.success;
                case DRAG_RACING_EXCEPTION:
                        return this.dragRacingException;
                }
                // Not reached for either constant of this enum, since both cases return.
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // Null is rejected here with IllegalArgumentException, whereas getFieldValue would
                // fail on the switch itself.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((TGameResourcesService$getGameResources_result$_Fields) field) {
                case SUCCESS:
                        return this.isSetSuccess();
                case DRAG_RACING_EXCEPTION:
                        return this.isSetDragRacingException();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                // Ids 0 and 1 resolve; any other id yields null.
                return TGameResourcesService$getGameResources_result$_Fields.findByThriftId(fieldId);
        }
}
