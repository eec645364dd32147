/*
 * Thrift struct pairing a required week number with a nested tournament top-info struct.
 * Serialization is delegated: read and write look up the scheme class reported by the protocol in
 * SCHEMES and hand themselves to that factory's scheme. Java serialization reuses the same path
 * through a compact protocol over the object stream. Whether week was assigned is tracked in bit 0
 * of __isset_bitfield, while topInfo counts as set when non-null; compareTo, validate and the
 * generic field accessors read those two flags.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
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

public class TReward implements Serializable, Cloneable, Comparable, TBase {

	static final TStruct STRUCT_DESC;
	static final TField WEEK_FIELD_DESC;
	static final TField TOP_INFO_FIELD_DESC;
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
	public static final Map<TReward$_Fields, FieldMetaData> metaDataMap;
	/**
	 * Bit 0 records whether week was assigned; a primitive int cannot be null, so this bit is the
	 * only way to tell an unset week from 0.
	 */
	private byte __isset_bitfield;
	TTournamentTopInfo topInfo;
	int week;

	static {
		STRUCT_DESC = new TStruct("TReward");
		// In Thrift's type codes 8 is a 32-bit integer and 12 a nested struct; ids 1 and 2 must
		// agree with TReward$_Fields.
		WEEK_FIELD_DESC = new TField("week", (byte) 8, (short) 1);
		TOP_INFO_FIELD_DESC = new TField("topInfo", (byte) 12, (short) 2);
		SCHEMES = new HashMap<>();
		// Both encodings must be registered, because read and write fetch the factory by the
		// protocol's scheme class and a missing entry leaves getScheme called on null.
		SCHEMES.put(org.apache.thrift.scheme.StandardScheme.class, new TRewardStandardSchemeFactory((byte) 0));
		SCHEMES.put(TupleScheme.class, new RewardTupleSchemeFactory((byte) 0));
		Map map = new EnumMap(TReward$_Fields.class);
		// Requirement byte 1 marks week as required; topInfo gets 3, Thrift's default requirement.
		map.put(TReward$_Fields.WEEK,
				new FieldMetaData("week", (byte) 1, new FieldValueMetaData((byte) 8)));
		map.put(TReward$_Fields.TOP_INFO, new FieldMetaData("topInfo", (byte) 3,
				new StructMetaData(TType.STRUCT, TTournamentTopInfo.class)));
		metaDataMap = Collections.unmodifiableMap(map);
		// Registers this map under TReward.class so Thrift metadata lookups by class can find the
		// fields.
		FieldMetaData.addStructMetaDataMap(TReward.class, metaDataMap);
	}

	public TReward() {
		__isset_bitfield = 0;
	}

	private boolean isWeekSet() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Java deserialization bypasses the constructor, so the set-bits are cleared here before the
	 * Thrift read fills them.
	 */
	private void readObject(ObjectInputStream objectinputstream) throws IOException {
		try {
			__isset_bitfield = 0;
			read(new TCompactProtocol(
					new TIOStreamTransport(objectinputstream)));
		} catch (TException texception) {
			throw new IOException(texception.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream objectoutputstream)
			throws IOException {
		try {
			// TException is rewrapped as IOException keeping only its message, since writeObject
			// may throw only IOException.
			write(new TCompactProtocol(new TIOStreamTransport(
					objectoutputstream)));
		} catch (TException texception) {
			throw new IOException(texception.getMessage());
		}
	}

	public final void setWeekIsSet() {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
	}

	@Override
	public final void read(TProtocol tprotocol) throws TException {
		SCHEMES.get(tprotocol.getScheme()).getScheme().read(tprotocol, this);
	}

	public final TTournamentTopInfo getTopInfo() {
		return topInfo;
	}

	@Override
	public final void write(TProtocol tprotocol) throws TException {
		SCHEMES.get(tprotocol.getScheme()).getScheme()
				.write(tprotocol, this);
	}

	public final boolean isSetTopInfo() {
		return topInfo != null;
	}

	/**
	 * Orders by class name when classes differ, otherwise field by field in id order: an unset
	 * field sorts before a set one, and values are compared only when both are set. Example: this
	 * with week set against one without gives Boolean true versus false, so 1.
	 */
	@Override
	public int compareTo(Object obj) {
		int i = 0;
		TReward treward;
		if (!getClass().equals(
				(treward = (TReward) obj).getClass())) {
			i = getClass().getName().compareTo(treward.getClass().getName());
		} else {
			i = Boolean.valueOf(isWeekSet()).compareTo(
					Boolean.valueOf(treward.isWeekSet()));
			if (i == 0) {
				if (isWeekSet()) {
					i = TBaseHelper.compareTo(week, treward.week);
					if (i != 0)
						return i;
				}
				i = Boolean.valueOf(isSetTopInfo()).compareTo(
						Boolean.valueOf(treward.isSetTopInfo()));
				if (i == 0) {
					if (isSetTopInfo()) {
						i = TBaseHelper.compareTo(topInfo, treward.topInfo);
						if (i != 0)
							return i;
					}
					// Reached only when every field tied, so the two compare equal.
					i = 0;
				}
			}
		}
		return i;
	}

	/**
	 * Only week is enforced; topInfo may be null, but when present its own validate runs so nested
	 * required fields are checked too.
	 */
	public final void validate() throws TProtocolException {
		if (!isWeekSet())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'week' is unset! Struct:")
							.append(toString()).toString());
		if (topInfo != null)
			topInfo.validate();
	}

	/**
	 * Week is compared by value without consulting its set bit, so an unset week equals one set to
	 * 0; topInfo must be absent on both sides or present on both and equal by isEqualTo.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean flag = false;
		if (obj != null && (obj instanceof TReward)) {
			TReward treward;
			if ((treward = (TReward) obj) != null && week == treward.week) {
				boolean thisTopInfoSet = isSetTopInfo();
				boolean otherTopInfoSet = treward.isSetTopInfo();
				if (!thisTopInfoSet && !otherTopInfoSet || thisTopInfoSet && otherTopInfoSet
						&& topInfo.isEqualTo(treward.topInfo))
					flag = true;
			}
		}
		return flag;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
		// The constant true takes the place of a presence flag for week, in line with equals
		// ignoring week's set bit, so objects equal there hash alike.
		hashcodebuilder.append(true);
		hashcodebuilder.append(week);
		boolean flag = isSetTopInfo();
		hashcodebuilder.append(flag);
		if (flag)
			hashcodebuilder.append(topInfo);
		return hashcodebuilder.toHashCode();
	}

	@Override
	public String toString() {
		StringBuilder stringbuilder = new StringBuilder("TReward(");
		stringbuilder.append("week:");
		stringbuilder.append(week);
		stringbuilder.append(", ");
		stringbuilder.append("topInfo:");
		if (topInfo == null)
			stringbuilder.append("null");
		else
			stringbuilder.append(topInfo);
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for any id other than 1 and 2.
		return TReward$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		switch ((TReward$_Fields) fieldId) {
		case WEEK:
			return isWeekSet();
		case TOP_INFO:
			return isSetTopInfo();
		}
		// Reached only by a TReward$_Fields constant with no case above; both current constants
		// return earlier.
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Week is boxed as Integer whether or not it is set, so an unset week reads as 0; use
		// isSet to tell the two apart.
		switch ((TReward$_Fields) fieldId) {
		case WEEK:
			return Integer.valueOf(this.week);
		case TOP_INFO:
			return this.topInfo;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// Null clears a field: for week only the set bit is cleared and the old int stays, for
		// topInfo the reference is dropped. A non-null week must be an Integer or the cast throws
		// ClassCastException.
		switch ((TReward$_Fields) fieldId) {
		case WEEK:
			if (value == null) {
				this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
			} else {
				this.week = (Integer) value;
				this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
			}
			break;
		case TOP_INFO:
			if (value == null) {
				this.topInfo = null;
			} else {
				this.topInfo = (TTournamentTopInfo) value;
			}
			break;
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TReward(TReward other) {
		// Copying the whole bitfield carries week's set flag over; topInfo is copied through its
		// own deepCopy so the two rewards share no nested struct.
		this.__isset_bitfield = other.__isset_bitfield;
		this.week = other.week;
		if (other.isSetTopInfo()) {
			this.topInfo = (TTournamentTopInfo) other.topInfo.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TReward(this);
	}

	@Override
	public void clear() {
		// Clearing bit 0 and zeroing week returns the object to the state of a new instance.
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
		this.week = 0;
		this.topInfo = null;
	}
}
