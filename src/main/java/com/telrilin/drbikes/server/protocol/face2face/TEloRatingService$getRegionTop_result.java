/*
 * Carries the outcome of the region-top call: a success slot with id 0 holding a TEloTopResponse
 * and an exception slot with id 1 holding a TDragRacingBEException. Each slot counts as set
 * exactly when non-null, and equals, hashCode, compareTo and the deep-copy constructor apply that
 * test slot by slot in id order. Reading and writing go to the standard or tuple scheme picked by
 * the protocol, and Java serialization reuses the same write and read over a compact protocol. The
 * _Fields enum supplies ids for the generic isSet, getFieldValue and setFieldValue accessors.
 */
package com.telrilin.drbikes.server.protocol.face2face;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

@SuppressWarnings({ "rawtypes", "unchecked" })
public class TEloRatingService$getRegionTop_result implements Serializable, Cloneable, Comparable, TBase
{
	// The ids here must stay equal to those in the _Fields enum: the success slot uses id 0, the
	// exception slot id 1.
	static final TStruct STRUCT_DESC = new TStruct("getRegionTop_result");
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
	static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte) 12, (short) 1);
	// No typed setters exist; the slots are filled through setFieldValue or directly from within
	// this package, and null means unset.
	TEloTopResponse success;
	TDragRacingBEException dragRacingException;

	// Built in an EnumMap, wrapped read-only and registered with FieldMetaData under this class at
	// class load, so generic Thrift code can find this struct's field names and types.
	public static final Map<TEloRatingService$getRegionTop_result$_Fields, FieldMetaData> metaDataMap;
	static
	{
		Map<TEloRatingService$getRegionTop_result$_Fields, FieldMetaData> tmpMap = new EnumMap<TEloRatingService$getRegionTop_result$_Fields, FieldMetaData>(TEloRatingService$getRegionTop_result$_Fields.class);
		tmpMap.put(TEloRatingService$getRegionTop_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData(TType.STRUCT, TEloTopResponse.class)));
		tmpMap.put(TEloRatingService$getRegionTop_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte) 3, new FieldValueMetaData((byte) 12)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TEloRatingService$getRegionTop_result.class, metaDataMap);
	}

	// The cast runs first, so an argument of another type throws ClassCastException and the
	// class-name branch only separates subclasses. The success slot is compared before the
	// exception slot; in each, unset sorts before set, and two set values are compared by value.
	// Example: a result with only success set sorts after one with nothing set, since false
	// compares below true.
	@Override
	public int compareTo(Object o)
	{
		TEloRatingService$getRegionTop_result other = (TEloRatingService$getRegionTop_result) o;
		if (!getClass().equals(other.getClass()))
		{
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetSuccess())
		{
			lastComparison = TBaseHelper.compareTo(this.success, other.success);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDragRacingException()).compareTo(Boolean.valueOf(other.isSetDragRacingException()));
		if (lastComparison != 0)
		{
			return lastComparison;
		}
		if (isSetDragRacingException())
		{
			lastComparison = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
			if (lastComparison != 0)
			{
				return lastComparison;
			}
		}
		return 0;
	}

	public final boolean isSetSuccess()
	{
		return this.success != null;
	}

	public final boolean isSetDragRacingException()
	{
		return this.dragRacingException != null;
	}

	// Equal when each slot is unset on both sides or set on both with equal values; a slot set on
	// one side only returns false.
	@Override
	public boolean equals(Object that)
	{
		if (that == null)
		{
			return false;
		}
		if (!(that instanceof TEloRatingService$getRegionTop_result))
		{
			return false;
		}
		TEloRatingService$getRegionTop_result other = (TEloRatingService$getRegionTop_result) that;
		boolean this_present_success = true && this.isSetSuccess();
		boolean that_present_success = true && other.isSetSuccess();
		if (this_present_success || that_present_success)
		{
			if (!(this_present_success && that_present_success))
			{
				return false;
			}
			if (!this.success.equals(other.success))
			{
				return false;
			}
		}
		boolean this_present_dragRacingException = true && this.isSetDragRacingException();
		boolean that_present_dragRacingException = true && other.isSetDragRacingException();
		if (this_present_dragRacingException || that_present_dragRacingException)
		{
			if (!(this_present_dragRacingException && that_present_dragRacingException))
			{
				return false;
			}
			if (!this.dragRacingException.equals(other.dragRacingException))
			{
				return false;
			}
		}
		return true;
	}

	// Appends each slot's presence flag and, only when set, its value, following equals so equal
	// instances hash alike.
	@Override
	public int hashCode()
	{
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_success = true && (isSetSuccess());
		builder.append(present_success);
		if (present_success)
		{
			builder.append(success);
		}
		boolean present_dragRacingException = true && (isSetDragRacingException());
		builder.append(present_dragRacingException);
		if (present_dragRacingException)
		{
			builder.append(dragRacingException);
		}
		return builder.toHashCode();
	}

	// reads this struct from the protocol
	@Override
	public final void read(TProtocol iprot) throws TException
	{
		// The factory is looked up by the protocol's scheme class; only StandardScheme and
		// TupleScheme are registered, so any other scheme finds no factory.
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
		StringBuilder sb = new StringBuilder("getRegionTop_result(");
		sb.append("success:");
		if (this.success == null)
		{
			sb.append("null");
		} else
		{
			sb.append(this.success);
		}
		sb.append(", ");
		sb.append("dragRacingException:");
		if (this.dragRacingException == null)
		{
			sb.append("null");
		} else
		{
			sb.append(this.dragRacingException);
		}
		sb.append(")");
		return sb.toString();
	}

	// Does nothing when success is null; the exception slot is not checked here.
	public final void validate()
	{
		if (this.success != null)
		{
			TEloTopResponse.validate();
		}
	}

	// Java serialization writes the struct in Thrift compact form onto the object stream; a
	// TException becomes an IOException carrying only its message.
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

	// Reads the compact form back, so it must stay in step with writeObject.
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

	// Filled by the static block below at class load, before any instance can be read or written.
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static
	{
		SCHEME_FACTORIES.put(StandardScheme.class, new GetRegionTopResultStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new GetRegionTopResultTupleSchemeFactory((byte) 0));
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return TEloRatingService$getRegionTop_result$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		// A null id throws IllegalArgumentException; otherwise the matching slot's non-null test
		// decides.
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		switch ((TEloRatingService$getRegionTop_result$_Fields) fieldId) {
		case SUCCESS:
			return isSetSuccess();
		case DRAG_RACING_EXCEPTION:
			return isSetDragRacingException();
		}
		// Reached only if the enum gains a constant that has no case here.
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Returns the slot as stored, null when unset; a null fieldId makes the switch throw
		// NullPointerException.
		switch ((TEloRatingService$getRegionTop_result$_Fields) fieldId) {
		case SUCCESS:
			return this.success;
		case DRAG_RACING_EXCEPTION:
			return this.dragRacingException;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// A null value unsets the slot; a value of the wrong type throws ClassCastException from
		// the cast.
		switch ((TEloRatingService$getRegionTop_result$_Fields) fieldId) {
		case SUCCESS:
			if (value == null) {
				this.success = null;
			} else {
				this.success = (TEloTopResponse) value;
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

	public TEloRatingService$getRegionTop_result() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TEloRatingService$getRegionTop_result(TEloRatingService$getRegionTop_result other) {
		// Both slots are copied through their own deepCopy, so the new result holds new objects
		// rather than other's references; unset slots stay null.
		if (other.isSetSuccess()) {
			this.success = (TEloTopResponse) other.success.deepCopy();
		}
		if (other.isSetDragRacingException()) {
			this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TEloRatingService$getRegionTop_result(this);
	}

	@Override
	public void clear() {
		// Nulling both slots leaves the result equal to a freshly constructed one.
		this.success = null;
		this.dragRacingException = null;
	}
}
