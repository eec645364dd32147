/*
 * Carries the arguments of a saveRace call and moves them over Thrift through the scheme factory
 * that matches the protocol: a password string (id 1), a TRaceData race (id 2) and an int time (id
 * 3). Password and race count as present when non-null. Time is a primitive, so its presence lives
 * in bit 0 of __isset_bitfield, which setTime and setFieldValue set and clear clears. compareTo
 * and isSet follow that bit, while equals and hashCode treat time as always present. Java
 * serialization goes through the Thrift compact protocol.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRaceData;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TFriendsService$saveRace_args implements Serializable, Cloneable, Comparable, TBase {
	
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = 
			new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static final TStruct STRUCT_DESC;
	static final TField PASSWORD_FIELD_DESC;
	static final TField RACE_FIELD_DESC;
	static final TField TIME_FIELD_DESC;
	
	static {
	    STRUCT_DESC = new TStruct("saveRace_args");
		// Type codes 11, 12 and 8 are the values of TType.STRING, TType.STRUCT and TType.I32; the
		// ids match the ones the _Fields enum resolves.
		PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
		RACE_FIELD_DESC = new TField("race", (byte) 12, (short) 2);
		TIME_FIELD_DESC = new TField("time", (byte) 8, (short) 3);
		TFriendsService$saveRace_args.schemeFactories.put(StandardScheme.class,
				new SaveRaceArgsSchemeFactory((byte) 0));
		TFriendsService$saveRace_args.schemeFactories.put(TupleScheme.class,
				new SaveRaceArgsTupleSchemeFactory((byte) 0));
		// Metadata map: password and time are described by type code only, and race by its struct
		// class TRaceData.
		EnumMap<TFriendsService$saveRace_args$_Fields, FieldMetaData> enumMap;
		(enumMap = new EnumMap<TFriendsService$saveRace_args$_Fields, FieldMetaData>(TFriendsService$saveRace_args$_Fields.class))
				.put(TFriendsService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3,
						new FieldValueMetaData((byte) 11)));
		enumMap.put(TFriendsService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte) 3,
				new StructMetaData(TType.STRUCT, TRaceData.class)));
		enumMap.put(TFriendsService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte) 3,
				new FieldValueMetaData((byte) 8)));
		FieldMetaData.addStructMetaDataMap(TFriendsService$saveRace_args.class,
				metaDataMap = Collections.unmodifiableMap(enumMap));
	}
	public static final Map<TFriendsService$saveRace_args$_Fields, FieldMetaData> metaDataMap;
	/**
	 * Only bit 0 is used, and it records whether time was assigned, since an int cannot be null.
	 */
	private byte __isset_bitfield;
	
	String password;
	
	TRaceData race;
	
	/**
	 * Holds 0 by default; only the bitfield tells a stored 0 apart from an unset time.
	 */
	int time;

	public TFriendsService$saveRace_args() {
		__isset_bitfield = 0;
	}

	/**
	 * Chain of presence-then-value comparisons over password, race and time in id order, where the
	 * first nonzero step becomes the result. A value is compared only when the field is set on
	 * both sides. For example, passwords "a" and "b" give presence 0, then String comparison gives
	 * -1, so this sorts first.
	 */
	@Override
	public int compareTo(final Object obj) {
		final TFriendsService$saveRace_args other;
		int result;
		if (!this.getClass().equals((other = (TFriendsService$saveRace_args) obj).getClass())) { 
				result = this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int compareTo;
			if ((compareTo = Boolean.valueOf(this.isPasswordSet()).compareTo(Boolean.valueOf(other.isPasswordSet()))) == 0) {
				
				if (!this.isPasswordSet() || (compareTo = TBaseHelper.compareTo(this.password, other.password)) == 0) {
					if ((compareTo = Boolean.valueOf(this.isRaceSet()).compareTo(Boolean.valueOf(other.isRaceSet()))) == 0) {
						
						if (!this.isRaceSet() || (compareTo = TBaseHelper.compareTo(this.race, other.race)) == 0) {
							if ((compareTo = Boolean.valueOf(this.isTimeSet()).compareTo(Boolean.valueOf(other.isTimeSet()))) == 0) {
								
								if (!this.isTimeSet() || (compareTo = TBaseHelper.compareTo(this.time, other.time)) == 0) {
									
									compareTo = 0;
								}
							}
						}
					}
				}
			}
			result = compareTo;
		}
		return result;
	}

	/**
	 * Password uses String.equals and race uses TRaceData.isEqualTo, each only when set on both
	 * sides. Time is compared by value alone, and its bit is not consulted.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof TFriendsService$saveRace_args) {
			final TFriendsService$saveRace_args other = (TFriendsService$saveRace_args) obj;
			if (other != null) {
				
				final boolean passwordSet = this.isPasswordSet();
				
				final boolean password_present_that = other.isPasswordSet();
				
				if (!passwordSet && !password_present_that
						|| passwordSet && password_present_that && this.password.equals(other.password)) {
					
					final boolean raceSet = this.isRaceSet();
					
					final boolean race_present_that = other.isRaceSet();
					if ((!raceSet && !race_present_that
							|| raceSet && race_present_that && this.race.isEqualTo(other.race))
							&& this.time == other.time) {
						equal = true;
					}
				}
			}
		}
		return equal;
	}

	@Override
	public final void read(final TProtocol tProtocol) throws TException {
		TFriendsService$saveRace_args.schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol,
				this);
	}

	/**
	 * Java deserialization does not run this class's constructors, so the bit is cleared here
	 * before read decides whether time is present.
	 */
	private void readObject(final ObjectInputStream objectInputStream) throws IOException {
		try {
			this.__isset_bitfield = 0;
			this.read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
		} catch (TException ex) {
			throw new IOException(ex.getMessage());
		}
	}

	/**
	 * The only typed setter that touches presence, marking time as set along with storing it;
	 * setRace and setPassword just assign, and their presence follows from null.
	 */
	public final void setTime(final int time) {
		this.time = time;
		this.setTimeIsSet();
	}

	public final void setRace(final TRaceData race) {
		this.race = race;
	}

	public final void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * Passes bit 0 of __isset_bitfield, the bit isTimeSet tests, to EncodingUtils.setBit.
	 */
	public final void setTimeIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
	}

	public final boolean isPasswordSet() {
		return this.password != null;
	}

	@Override
	public final void write(final TProtocol tProtocol) throws TException {
		TFriendsService$saveRace_args.schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
	}

	public final boolean isRaceSet() {
		return this.race != null;
	}

	public final boolean isTimeSet() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	/**
	 * Checks only the nested race, and only when it is present.
	 */
	public final void validate() throws TProtocolException {
		
		if (this.race != null) {
			this.race.validate();
		}
	}

	/**
	 * Writes Thrift compact bytes in place of default serialization, matching what readObject
	 * expects.
	 */
	private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
		} catch (TException ex) {
			throw new IOException(ex.getMessage());
		}
	}

	/**
	 * Presence flag then value for password and race, mirroring equals, which likewise does not
	 * consult time's bit.
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		final boolean passwordSet = this.isPasswordSet();
		builder.append(passwordSet);
		if (passwordSet) {
			builder.append(this.password);
		}
		final boolean raceSet = this.isRaceSet();
		builder.append(raceSet);
		if (raceSet) {
			builder.append(this.race);
		}
		// time is always counted as present
		builder.append(true);
		builder.append(this.time);
		return builder.toHashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("saveRace_args(");
		sb.append("password:");
		if (this.password == null) {
			sb.append("null");
		} else {
			sb.append(this.password);
		}
		sb.append(", ");
		sb.append("race:");
		if (this.race == null) {
			sb.append("null");
		} else {
			sb.append(this.race);
		}
		sb.append(", ");
		sb.append("time:");
		// Prints the stored int even when its bit is clear.
		sb.append(this.time);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Sets or clears bit 0 without touching the stored number, so clearing leaves the old time in
	 * place.
	 */
	public final void setTimeIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TFriendsService$saveRace_args(TFriendsService$saveRace_args other) {
		// Copies the bitfield wholesale so the copy keeps time's presence. The password reference
		// is shared, which is fine because String is immutable, and race is deep-copied.
		this.__isset_bitfield = other.__isset_bitfield;
		if (other.isPasswordSet()) {
			this.password = other.password;
		}
		if (other.isRaceSet()) {
			this.race = (TRaceData) other.race.deepCopy();
		}
		this.time = other.time;
	}

	@Override
	public TBase deepCopy() {
		return new TFriendsService$saveRace_args(this);
	}

	@Override
	public void clear() {
		this.password = null;
		this.race = null;
		// Clears the bit and then zeroes time, so a cleared object matches a freshly constructed
		// one.
		this.setTimeIsSet(false);
		this.time = 0;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// A null value for TIME only clears the bit and keeps the old number. A non-null value is
		// unboxed from Integer, so any other type throws ClassCastException.
		switch ((TFriendsService$saveRace_args$_Fields) field) {
		case PASSWORD:
			if (value == null) {
				this.password = null;
			} else {
				this.password = (String) value;
			}
			break;
		case RACE:
			if (value == null) {
				this.race = null;
			} else {
				this.race = (TRaceData) value;
			}
			break;
		case TIME:
			if (value == null) {
				this.setTimeIsSet(false);
			} else {
				this.time = (Integer) value;
				this.setTimeIsSet(true);
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		// Time comes back boxed even when its bit is clear, so callers must use isSet to tell 0
		// from unset.
		switch ((TFriendsService$saveRace_args$_Fields) field) {
		case PASSWORD:
			return this.password;
		case RACE:
			return this.race;
		case TIME:
			return Integer.valueOf(this.time);
		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TFriendsService$saveRace_args$_Fields) field) {
		case PASSWORD:
			return this.isPasswordSet();
		case RACE:
			return this.isRaceSet();
		case TIME:
			return this.isTimeSet();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Ids 1 to 3 resolve; any other id gives null.
		return TFriendsService$saveRace_args$_Fields.findByThriftId(fieldId);
	}
}
