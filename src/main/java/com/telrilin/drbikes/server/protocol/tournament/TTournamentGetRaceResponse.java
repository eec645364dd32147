/*
 * Thrift struct for a tournament race reply: a required nested race-data struct plus an optional
 * ticket count and an optional time-to-recover value. As in TReward, read and write pick a scheme
 * factory from SCHEMES by the protocol's scheme class, and Java serialization goes through a
 * compact protocol over the object stream. responseData counts as set when non-null; tickets and
 * timeToRecover, being primitives, track assignment in bits 0 and 1 of __isset_bitfield. Equality,
 * ordering, hashing and toString consult these set flags, so an unset number is treated as absent
 * rather than as zero.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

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

public class TTournamentGetRaceResponse implements Serializable, Cloneable, Comparable, TBase {

	static final TStruct STRUCT_DESC;
	static final TField RESPONSE_DATA_FIELD_DESC;
	static final TField TICKETS_FIELD_DESC;
	static final TField TIME_TO_RECOVER_FIELD_DESC;
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
	public static final Map<TTournamentGetRaceResponse$_Fields, FieldMetaData> metaDataMap;
	/**
	 * Bit 0 marks tickets as assigned and bit 1 timeToRecover; responseData needs no bit since
	 * null means unset.
	 */
	private byte __isset_bitfield;
	TGetRaceResponseData responseData;
	int tickets;
	long timeToRecover;
	private TTournamentGetRaceResponse$_Fields optionals[];

	static {
		STRUCT_DESC = new TStruct("TTournamentGetRaceResponse");
		// Type codes: 12 is a nested struct, 8 a 32-bit int and 10 a 64-bit long; ids 1, 3 and 4
		// must agree with the _Fields enum, and id 2 is not used.
		RESPONSE_DATA_FIELD_DESC = new TField("responseData", (byte) 12,
				(short) 1);
		TICKETS_FIELD_DESC = new TField("tickets", (byte) 8, (short) 3);
		TIME_TO_RECOVER_FIELD_DESC = new TField("timeToRecover", (byte) 10,
				(short) 4);
		SCHEMES = new HashMap<>();
		// Both encodings must be present, or read and write would call getScheme on a null factory
		// for that protocol.
		SCHEMES.put(StandardScheme.class,
				new TournamentGetRaceResponseStandardSchemeFactory((byte) 0));
		SCHEMES.put(org.apache.thrift.scheme.TupleScheme.class,
				new TournamentGetRaceResponseTupleSchemeFactory((byte) 0));
		Map map = new EnumMap(TTournamentGetRaceResponse$_Fields.class);
		// Requirement 1 makes responseData required; 2 makes tickets and timeToRecover optional.
		map.put(
				TTournamentGetRaceResponse$_Fields.RESPONSE_DATA,
				new FieldMetaData(
						"responseData",
						(byte) 1,
						new StructMetaData(TType.STRUCT, 
								TGetRaceResponseData.class)));
		map.put(TTournamentGetRaceResponse$_Fields.TICKETS, new FieldMetaData(
				"tickets", (byte) 2, new FieldValueMetaData((byte) 8)));
		map.put(TTournamentGetRaceResponse$_Fields.TIME_TO_RECOVER,
				new FieldMetaData("timeToRecover", (byte) 2,
						new FieldValueMetaData((byte) 10)));
		metaDataMap = Collections.unmodifiableMap(map);
		FieldMetaData.addStructMetaDataMap(TTournamentGetRaceResponse.class, metaDataMap);
	}

	/**
	 * Both numeric set-bits start clear, so a new response reports only what is assigned later.
	 */
	public TTournamentGetRaceResponse() {
		__isset_bitfield = 0;
		optionals = (new TTournamentGetRaceResponse$_Fields[] {
				TTournamentGetRaceResponse$_Fields.TICKETS,
				TTournamentGetRaceResponse$_Fields.TIME_TO_RECOVER
		});
	}

	private boolean isSetResponseData() {
		return responseData != null;
	}

	private void readObject(ObjectInputStream objectinputstream)
			throws IOException {
		try {
			// Cleared because Java deserialization skips the constructor; the Thrift read then
			// sets the bits of the fields it finds.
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
			write(new TCompactProtocol(new TIOStreamTransport(
					objectoutputstream)));
		} catch (TException texception) {
			throw new IOException(texception.getMessage());
		}
	}

	public final TGetRaceResponseData getResponseData() {
		return responseData;
	}

	@Override
	public final void read(TProtocol tprotocol) throws TException {
		SCHEMES.get(tprotocol.getScheme()).getScheme().read(tprotocol,
				this);
	}

	/**
	 * Compares field by field in id order; each pair matches only when both sides are unset, or
	 * both set with equal values. Values of unset numbers are ignored: tickets 5 with bit 0 clear
	 * on both sides still matches tickets 0 with bit 0 clear.
	 */
	public final boolean isEqualTo(TTournamentGetRaceResponse other) {
		boolean flag = false;
		if (other != null) {
			boolean thisSet = isSetResponseData();
			boolean otherSet = other.isSetResponseData();
			if (!thisSet && !otherSet || thisSet && otherSet
					&& responseData.isEqualTo(other.responseData)) {
				thisSet = isSetTickets();
				otherSet = other.isSetTickets();
				if (!thisSet && !otherSet || thisSet && otherSet
						&& tickets == other.tickets) {
					thisSet = isSetTimeToRecover();
					otherSet = other.isSetTimeToRecover();
					if (!thisSet && !otherSet || thisSet && otherSet
							&& timeToRecover == other.timeToRecover)
						flag = true;
				}
			}
		}
		return flag;
	}

	@Override
	public final void write(TProtocol tprotocol) throws TException {
		SCHEMES.get(tprotocol.getScheme()).getScheme()
				.write(tprotocol, this);
	}

	public final boolean isSetTickets() {
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	/**
	 * Flips only bit 0; the tickets value itself is assigned elsewhere, for example through
	 * setFieldValue, which stores the value and sets the bit together.
	 */
	public final void setTicketsIsSet() {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
	}

	/**
	 * Orders by class name if classes differ, otherwise field by field in id order: unset sorts
	 * before set, values are compared only when both sides are set, and the first difference
	 * decides. Example: with equal responseData and tickets set only on the other side, Boolean
	 * false versus true gives -1.
	 */
	@Override
	public int compareTo(Object obj) {
		int i = 0;
		TTournamentGetRaceResponse ttournamentgetraceresponse;
		if (!getClass().equals(
				(ttournamentgetraceresponse = (TTournamentGetRaceResponse) obj)
						.getClass())) {
			i = getClass().getName().compareTo(
					ttournamentgetraceresponse.getClass().getName());
		} else {
			i = Boolean.valueOf(isSetResponseData()).compareTo(
					Boolean.valueOf(ttournamentgetraceresponse
							.isSetResponseData()));
			if (i == 0) {
				if (isSetResponseData()) {
					i = TBaseHelper.compareTo(responseData,
							ttournamentgetraceresponse.responseData);
					if (i != 0)
						return i;
				}
				i = Boolean.valueOf(isSetTickets()).compareTo(
						Boolean.valueOf(ttournamentgetraceresponse
								.isSetTickets()));
				if (i == 0) {
					if (isSetTickets()) {
						i = TBaseHelper.compareTo(tickets,
								ttournamentgetraceresponse.tickets);
						if (i != 0)
							return i;
					}
					i = Boolean.valueOf(isSetTimeToRecover()).compareTo(
							Boolean.valueOf(ttournamentgetraceresponse
									.isSetTimeToRecover()));
					if (i == 0) {
						if (isSetTimeToRecover()) {
							i = TBaseHelper.compareTo(timeToRecover,
									ttournamentgetraceresponse.timeToRecover);
							if (i != 0)
								return i;
						}
						// All three fields tied, so the responses compare equal.
						i = 0;
					}
				}
			}
		}
		return i;
	}

	public final long getTimeToRecover() {
		return timeToRecover;
	}

	public final boolean isSetTimeToRecover() {
		// Bit 1 belongs to timeToRecover, bit 0 to tickets.
		return EncodingUtils.testBit(__isset_bitfield, 1);
	}

	@Override
	public boolean equals(Object obj) {
		// A type check comes first, so null or any non-response object is never equal; the field
		// rules are those of isEqualTo.
		if (obj == null || !(obj instanceof TTournamentGetRaceResponse))
			return false;
		else
			return isEqualTo((TTournamentGetRaceResponse) obj);
	}

	public final void setTimeToRecoverIsSet() {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, true);
	}

	/**
	 * Only responseData is required; the optional numbers need no check. Its own validate runs
	 * after the presence check, so a missing required field inside it fails here too.
	 */
	public final void validate() throws TProtocolException {
		if (!isSetResponseData())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'responseData' is unset! Struct:")
							.append(toString()).toString());
		if (responseData != null)
			responseData.validate();
	}

	@Override
	public int hashCode() {
		// A presence flag is mixed in before each value, and values of unset fields are skipped,
		// keeping the hash consistent with isEqualTo, which also ignores unset values.
		HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
		boolean flag = isSetResponseData();
		hashcodebuilder.append(flag);
		if (flag)
			hashcodebuilder.append(responseData);
		flag = isSetTickets();
		hashcodebuilder.append(flag);
		if (flag)
			hashcodebuilder.append(tickets);
		flag = isSetTimeToRecover();
		hashcodebuilder.append(flag);
		if (flag)
			hashcodebuilder.append(timeToRecover);
		return hashcodebuilder.toHashCode();
	}

	@Override
	public String toString() {
		StringBuilder stringbuilder = new StringBuilder(
				"TTournamentGetRaceResponse(");
		stringbuilder.append("responseData:");
		if (responseData == null)
			stringbuilder.append("null");
		else
			stringbuilder.append(responseData);
		// Optional numbers appear only when set, while responseData is always printed, as null if
		// absent. Example: tickets 2 set and timeToRecover unset gives
		// "TTournamentGetRaceResponse(responseData:null, tickets:2)" when responseData is null.
		if (isSetTickets()) {
			stringbuilder.append(", ");
			stringbuilder.append("tickets:");
			stringbuilder.append(tickets);
		}
		if (isSetTimeToRecover()) {
			stringbuilder.append(", ");
			stringbuilder.append("timeToRecover:");
			stringbuilder.append(timeToRecover);
		}
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for any id other than 1, 3 and 4, including 2.
		return TTournamentGetRaceResponse$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		switch ((TTournamentGetRaceResponse$_Fields) fieldId) {
		case RESPONSE_DATA:
			return isSetResponseData();
		case TICKETS:
			return isSetTickets();
		case TIME_TO_RECOVER:
			return isSetTimeToRecover();
		}
		// Reached only by a constant with no case above; all three current constants return
		// earlier.
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		switch ((TTournamentGetRaceResponse$_Fields) fieldId) {
		case RESPONSE_DATA:
			return this.responseData;
		case TICKETS:
			// Numbers are boxed whether set or not, so an unset field reads as 0; check isSet to
			// tell that from a real 0.
			return Integer.valueOf(this.tickets);
		case TIME_TO_RECOVER:
			return Long.valueOf(this.timeToRecover);
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// Null clears a field: responseData drops its reference, and the numbers clear their set
		// bit and keep the old value. Non-null values are cast, so tickets needs an Integer and
		// timeToRecover a Long; an Integer passed for timeToRecover throws ClassCastException.
		switch ((TTournamentGetRaceResponse$_Fields) fieldId) {
		case RESPONSE_DATA:
			if (value == null) {
				this.responseData = null;
			} else {
				this.responseData = (TGetRaceResponseData) value;
			}
			break;
		case TICKETS:
			if (value == null) {
				this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
			} else {
				this.tickets = (Integer) value;
				this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
			}
			break;
		case TIME_TO_RECOVER:
			if (value == null) {
				this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
			} else {
				this.timeToRecover = (Long) value;
				this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
			}
			break;
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TTournamentGetRaceResponse(TTournamentGetRaceResponse other) {
		// The bitfield is copied whole so both numeric flags carry over; responseData goes through
		// its own deepCopy, while the primitives copy by value.
		this.__isset_bitfield = other.__isset_bitfield;
		if (other.isSetResponseData()) {
			this.responseData = (TGetRaceResponseData) other.responseData.deepCopy();
		}
		this.tickets = other.tickets;
		this.timeToRecover = other.timeToRecover;
	}

	@Override
	public TBase deepCopy() {
		return new TTournamentGetRaceResponse(this);
	}

	@Override
	public void clear() {
		// Resets to the state of a fresh instance: no response data, and both numeric fields unset
		// and zeroed.
		this.responseData = null;
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
		this.tickets = 0;
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
		this.timeToRecover = 0L;
	}
}
