/*
 * Carries a required list of TTournamentRating entries, a required TTournamentTopInfo and an
 * optional long endOfPeriod. Encoding goes through the scheme registered for the protocol's scheme
 * class, and Java serialization reuses that path over a compact protocol. The list and the nested
 * struct count as present when non-null, while endOfPeriod uses bit 0 of a presence byte. validate
 * also validates the nested TTournamentTopInfo. Copying, equality and hashing reach into the list
 * elements and the nested struct.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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

public class TTournamentTopResponse implements Serializable, Cloneable, Comparable, TBase  {
	static final TStruct STRUCT_DESC = new TStruct("TTournamentTopResponse");

	/**
	 * Type codes follow Thrift TType: top is a LIST (15), topInfo is a STRUCT (12) and endOfPeriod
	 * is an I64 (10).
	 */
	static final TField TOP_FIELD_DESC = new TField("top", (byte)15, (short)1);
	static final TField TOP_INFO_FIELD_DESC = new TField("topInfo", (byte)12, (short)2);
	static final TField END_OF_PERIOD_FIELD_DESC = new TField("endOfPeriod", (byte)10, (short)3);

	/**
	 * Only protocols reporting StandardScheme or TupleScheme find a scheme here; for any other
	 * scheme, read and write fail on a null lookup.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new TopResponseStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new TournamentTopResponseTupleSchemeFactory((byte) 0));
	}

	List<TTournamentRating> top; 
	TTournamentTopInfo topInfo; 
	long endOfPeriod; 

	/**
	 * endOfPeriod is the only primitive field, so only bit 0 of __isset_bitfield is used.
	 */
	private static final int __ENDOFPERIOD_ISSET_ID = 0;
	private byte __isset_bitfield = 0;
	private TTournamentTopResponse$_Fields[] optionals = {TTournamentTopResponse$_Fields.END_OF_PERIOD};
	public static final Map<TTournamentTopResponse$_Fields, FieldMetaData> metaDataMap;
	static {
		Map<TTournamentTopResponse$_Fields, FieldMetaData> tmpMap = new EnumMap<TTournamentTopResponse$_Fields, FieldMetaData>(TTournamentTopResponse$_Fields.class);
		// Requirement byte 1 marks top and topInfo as required and 2 marks endOfPeriod as
		// optional. The list metadata records TTournamentRating as the element struct.
		tmpMap.put(TTournamentTopResponse$_Fields.TOP, new FieldMetaData("top", (byte)1, 
				new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TTournamentRating.class))));
		tmpMap.put(TTournamentTopResponse$_Fields.TOP_INFO, new FieldMetaData("topInfo", (byte)1, 
				new StructMetaData(TType.STRUCT, TTournamentTopInfo.class)));
		tmpMap.put(TTournamentTopResponse$_Fields.END_OF_PERIOD, new FieldMetaData("endOfPeriod", (byte)2, 
				new FieldValueMetaData((byte)10)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TTournamentTopResponse.class, metaDataMap);
	}

	public final List<TTournamentRating> getTop() {
		return this.top;
	}

	/**
	 * Only null counts as missing, so an empty list is set and validate accepts a reply with zero
	 * ratings.
	 */
	private boolean isSetTop() {
		return this.top != null;
	}

	public final TTournamentTopInfo getTopInfo() {
		return this.topInfo;
	}

	private boolean isSetTopInfo() {
		return this.topInfo != null;
	}

	public final long getEndOfPeriod() {
		return this.endOfPeriod;
	}

	public final boolean isSetEndOfPeriod() {
		return EncodingUtils.testBit(__isset_bitfield, __ENDOFPERIOD_ISSET_ID);
	}

	public final void setEndOfPeriodIsSet() {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENDOFPERIOD_ISSET_ID, true);
	}

	/**
	 * Presence bits are cleared before reading so that only decoded fields end up marked. A
	 * TException becomes an IOException that carries its message only.
	 */
	private void readObject(ObjectInputStream iprot) throws IOException {
		try {
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(iprot)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream oprot) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(oprot)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	@Override
	public final void read(TProtocol iprot) throws TException {
		SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TTournamentTopResponse(");

		sb.append("top:");
		if (this.top == null) {
			sb.append("null");
		} else {
			sb.append(this.top);
		}
		sb.append(", ");
		sb.append("topInfo:");
		if (this.topInfo == null) {
			sb.append("null");
		} else {
			sb.append(this.topInfo);
		}
		// endOfPeriod is printed only when its bit is set. top prints through the list's own
		// toString, which shows each rating through its toString.
		if (isSetEndOfPeriod()) {
			sb.append(", ");
			sb.append("endOfPeriod:");
			sb.append(this.endOfPeriod);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks run in order: top, then topInfo, then the nested struct. A reply whose topInfo lacks
	 * place therefore fails with the nested message about place.
	 */
	public final void validate() throws TProtocolException {
		if (!isSetTop()) {
			throw new TProtocolException("Required field 'top' is unset! Struct:" + toString());
		}

		if (!isSetTopInfo()) {
			throw new TProtocolException("Required field 'topInfo' is unset! Struct:" + toString());
		}

		if (topInfo != null) {
			topInfo.validate();
		}
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();

		// The list and the nested struct are hashed through their own hashCode. List hashing
		// depends on order, so the same ratings in a different order usually hash differently.
		boolean present_top = true && (isSetTop());
		builder.append(present_top);
		if (present_top)
			builder.append(top);

		boolean present_topInfo = true && (isSetTopInfo());
		builder.append(present_topInfo);
		if (present_topInfo)
			builder.append(topInfo);

		boolean present_endOfPeriod = true && (isSetEndOfPeriod());
		builder.append(present_endOfPeriod);
		if (present_endOfPeriod)
			builder.append(endOfPeriod);

		return builder.toHashCode();
	}

	@Override
	public int compareTo(Object other) {
		// The cast runs first, so an argument of another type throws ClassCastException; the
		// class-name check only orders subclasses.
		TTournamentTopResponse typedOther = (TTournamentTopResponse)other;
		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}

		int lastComparison = 0;

		// Fields compare in id order, an unset field sorts before a set one, and the first
		// difference decides. For example, with equal top lists, a reply without topInfo sorts
		// before one that has it.
		lastComparison = Boolean.valueOf(isSetTop()).compareTo(typedOther.isSetTop());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTop()) {
			lastComparison = TBaseHelper.compareTo(this.top, typedOther.top);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTopInfo()).compareTo(typedOther.isSetTopInfo());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTopInfo()) {
			// For two set infos, TBaseHelper hands the work to TTournamentTopInfo.compareTo, which
			// compares place, standing and percent in the same way.
			lastComparison = TBaseHelper.compareTo(this.topInfo, typedOther.topInfo);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEndOfPeriod()).compareTo(typedOther.isSetEndOfPeriod());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEndOfPeriod()) {
			lastComparison = TBaseHelper.compareTo(this.endOfPeriod, typedOther.endOfPeriod);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof TTournamentTopResponse)
			return this.isEqualTo((TTournamentTopResponse)that);
		return false;
	}

	public final boolean isEqualTo(TTournamentTopResponse that) {
		if (that == null)
			return false;

		boolean this_present_top = true && this.isSetTop();
		boolean that_present_top = true && that.isSetTop();
		if (this_present_top || that_present_top) {
			if (!(this_present_top && that_present_top))
				return false;
			// List equality needs the same size and pairwise equal elements in the same order,
			// using each TTournamentRating's equals.
			if (!this.top.equals(that.top))
				return false;
		}

		boolean this_present_topInfo = true && this.isSetTopInfo();
		boolean that_present_topInfo = true && that.isSetTopInfo();
		if (this_present_topInfo || that_present_topInfo) {
			if (!(this_present_topInfo && that_present_topInfo))
				return false;
			// Calls isEqualTo directly, so the null and type checks in equals are skipped.
			if (!this.topInfo.isEqualTo(that.topInfo))
				return false;
		}

		boolean this_present_endOfPeriod = true && this.isSetEndOfPeriod();
		boolean that_present_endOfPeriod = true && that.isSetEndOfPeriod();
		if (this_present_endOfPeriod || that_present_endOfPeriod) {
			if (!(this_present_endOfPeriod && that_present_endOfPeriod))
				return false;
			if (this.endOfPeriod != that.endOfPeriod)
				return false;
		}

		return true;
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return TTournamentTopResponse$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		// A field enum from another struct fails this cast with ClassCastException.
		switch ((TTournamentTopResponse$_Fields) fieldId) {
		case TOP:
			return isSetTop();
		case TOP_INFO:
			return isSetTopInfo();
		case END_OF_PERIOD:
			return isSetEndOfPeriod();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		switch ((TTournamentTopResponse$_Fields) fieldId) {
		case TOP:
			return this.top;
		case TOP_INFO:
			return this.topInfo;
		case END_OF_PERIOD:
			// Boxed even when unset, so an unset endOfPeriod reads as 0L.
			return Long.valueOf(this.endOfPeriod);
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		switch ((TTournamentTopResponse$_Fields) fieldId) {
		case TOP:
			// For top and topInfo, a null clears the field itself, and a non-null list is stored
			// by reference, so later changes to the caller's list show here. For endOfPeriod, a
			// null clears only the bit and the old number stays.
			if (value == null) {
				this.top = null;
			} else {
				this.top = (List<TTournamentRating>) value;
			}
			break;
		case TOP_INFO:
			if (value == null) {
				this.topInfo = null;
			} else {
				this.topInfo = (TTournamentTopInfo) value;
			}
			break;
		case END_OF_PERIOD:
			if (value == null) {
				this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __ENDOFPERIOD_ISSET_ID);
			} else {
				this.endOfPeriod = (Long) value;
				this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __ENDOFPERIOD_ISSET_ID, true);
			}
			break;
		}
	}

	public TTournamentTopResponse() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TTournamentTopResponse(TTournamentTopResponse other) {
		// Builds its own ArrayList and calls deepCopy on each rating and on topInfo, so the copy
		// never shares the list object with the source.
		this.__isset_bitfield = other.__isset_bitfield;
		if (other.isSetTop()) {
			List<TTournamentRating> __this__top = new ArrayList<TTournamentRating>();
			for (TTournamentRating other_element : other.top) {
				__this__top.add((TTournamentRating) other_element.deepCopy());
			}
			this.top = __this__top;
		}
		if (other.isSetTopInfo()) {
			this.topInfo = (TTournamentTopInfo) other.topInfo.deepCopy();
		}
		this.endOfPeriod = other.endOfPeriod;
	}

	@Override
	public TBase deepCopy() {
		return new TTournamentTopResponse(this);
	}

	@Override
	public void clear() {
		// Resets every field to unset, so validate afterwards fails on top first.
		this.top = null;
		this.topInfo = null;
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __ENDOFPERIOD_ISSET_ID);
		this.endOfPeriod = 0L;
	}
}
