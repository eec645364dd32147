/*
 * Carries a password string, a TRaceData race and an int time as the saveRace_args struct. The two
 * object fields are unset while null, but time is a primitive, so its presence is bit 0 of
 * __isset_bitfield. setTime, setTimeSet and setFieldValue set that bit, while clear and a null
 * setFieldValue clear it. Reads and writes go through the scheme registered for the protocol, and
 * Java serialization reuses them after zeroing the bit field. compareTo orders password, race,
 * then time, each by presence first, whereas equals and hashCode use time's value alone.
 */
package com.telrilin.drbikes.server.protocol.tournament;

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

public class TTournamentService$saveRace_args implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("saveRace_args");
	static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
	static final TField RACE_FIELD_DESC = new TField("race", (byte) 12, (short) 2);
	/**
	 * Time has id 4, so the struct's ids run 1, 2, 4 with no field at 3.
	 */
	static final TField TIME_FIELD_DESC = new TField("time", (byte) 8, (short) 4);
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
	public static final Map<TTournamentService$saveRace_args$_Fields, FieldMetaData> metaDataMap;
	/**
	 * Only bit 0 is read or written, and it alone tells an assigned time from the default 0.
	 */
	private byte __isset_bitfield = 0;
	String password;
	TRaceData race;
	/**
	 * Package-private fields. The int starts at 0, which looks the same as an assigned 0 unless
	 * the bit is checked.
	 */
	int time;

	@Override
	public int compareTo(Object other) {
		TTournamentService$saveRace_args typedOther = (TTournamentService$saveRace_args) other;

		int lastComparison;

		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetPassword()).compareTo(Boolean.valueOf(typedOther.isSetPassword()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPassword()) {
			lastComparison = TBaseHelper.compareTo(this.password, typedOther.password);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetRace()).compareTo(Boolean.valueOf(typedOther.isSetRace()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetRace()) {
			lastComparison = TBaseHelper.compareTo(this.race, typedOther.race);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Time is ordered by its bit first: an unset time sorts before a set one even when both
		// hold 0.
		lastComparison = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(typedOther.isSetTime()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTime()) {
			// Both times are set here. Two ints compare by value, so 10 against 25 gives a
			// negative result.
			lastComparison = TBaseHelper.compareTo(this.time, typedOther.time);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final boolean isSetPassword() {
		return this.password != null;
	}

	public final void setRace(TRaceData race) {
		this.race = race;
	}

	public final boolean isSetRace() {
		return this.race != null;
	}

	public final void setTime(int time) {
		this.time = time;
		// The value is stored first and then marked, so setTime(0) still counts as set.
		setTimeSet();
	}

	public final boolean isSetTime() {
		// A fresh instance reports false here until setTime, setTimeSet or setFieldValue marks the
		// bit.
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	// marks the time field as set
	public final void setTimeSet() {
		// Only the flag changes; time keeps whatever it held, which is 0 on a fresh instance.
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (!(object instanceof TTournamentService$saveRace_args)) {
			return false;
		}
		TTournamentService$saveRace_args that = (TTournamentService$saveRace_args) object;

		boolean this_present_password = isSetPassword();
		boolean that_present_password = that.isSetPassword();
		if ((this_present_password) || (that_present_password)) {
			if ((!this_present_password) || (!that_present_password)) {
				return false;
			}
			if (!this.password.equals(that.password)) {
				return false;
			}
		}

		boolean this_present_race = isSetRace();
		boolean that_present_race = that.isSetRace();
		if ((this_present_race) || (that_present_race)) {
			if ((!this_present_race) || (!that_present_race)) {
				return false;
			}
			if (!this.race.equals(that.race)) {
				return false;
			}
		}

		// Time is compared by value alone, without its set bit, so an unset time equals an
		// assigned 0.
		if (this.time != that.time) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();

		boolean present_password = isSetPassword();
		builder.append(present_password);
		if (present_password) {
			builder.append(this.password);
		}
		boolean present_race = isSetRace();
		builder.append(present_race);
		if (present_race) {
			builder.append(this.race);
		}
		// A constant true stands where a presence flag would go, so the hash depends on time's
		// value only, as equals does.
		builder.append(true);
		builder.append(this.time);
		return builder.toHashCode();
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
        // Time is printed even when its bit is clear, e.g. time:0 on a fresh instance.
        sb.append(this.time);
        sb.append(")");
        return sb.toString();
    }

	public final void validate() throws TProtocolException {
		// Only the race is checked, through its own validate; password and time have no rule here.
		if (this.race != null)
			this.race.validate();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Java serialization goes through a compact Thrift write; a TException becomes an
			// IOException carrying only its message.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
        try
        {
            // Java deserialization runs neither this constructor nor field initializers, so the
            // bit field is zeroed explicitly before read. Time then counts as set only if the read
            // marks it.
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
	}

	 static
	    {
	        // SCHEME_FACTORIES is initialized before this block runs, since static initializers
	        // execute in textual order.
	        SCHEME_FACTORIES.put(StandardScheme.class, new SaveRaceArgsStandardSchemeFactory((byte) 0));
	        SCHEME_FACTORIES.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte) 0));
	        Map tmpMap = new EnumMap(TTournamentService$saveRace_args$_Fields.class);
	        tmpMap.put(TTournamentService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));
	        tmpMap.put(TTournamentService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte)3, new StructMetaData(TType.STRUCT, TRaceData.class)));
	        tmpMap.put(TTournamentService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte)3, new FieldValueMetaData((byte)8)));
	        metaDataMap = Collections.unmodifiableMap(tmpMap);
	        // Registers the read-only metadata map under this class in Thrift's global registry.
	        FieldMetaData.addStructMetaDataMap(TTournamentService$saveRace_args.class, metaDataMap);
	    }

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Ids 1, 2 and 4 resolve; 3 and every other id give null.
		return TTournamentService$saveRace_args$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		// A null field has already thrown. For TIME, the answer comes from the bit, not from the
		// value.
		switch ((TTournamentService$saveRace_args$_Fields) fieldId) {
		case PASSWORD:
			return isSetPassword();
		case RACE:
			return isSetRace();
		case TIME:
			return isSetTime();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		switch ((TTournamentService$saveRace_args$_Fields) fieldId) {
		case PASSWORD:
			return this.password;
		case RACE:
			return this.race;
		case TIME:
			// Boxed into an Integer even when the bit is clear, so an unset time reads back as its
			// stored value, 0 by default.
			return Integer.valueOf(this.time);
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		switch ((TTournamentService$saveRace_args$_Fields) fieldId) {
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
				// Clears bit 0 only; the stored int keeps its old value, which getFieldValue and
				// equals still see.
				this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
			} else {
				// A value that is not an Integer throws ClassCastException before the bit is
				// touched.
				this.time = (Integer) value;
				this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
			}
			break;
		}
	}

	public TTournamentService$saveRace_args() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TTournamentService$saveRace_args(TTournamentService$saveRace_args other) {
		// Copying the bit field whole makes the copy report time as set exactly when other does;
		// time itself is a primitive copied by value.
		this.__isset_bitfield = other.__isset_bitfield;
		if (other.isSetPassword()) {
			this.password = other.password;
		}
		if (other.isSetRace()) {
			// The race is cloned through its own deepCopy; the password string is shared, being
			// immutable.
			this.race = (TRaceData) other.race.deepCopy();
		}
		this.time = other.time;
	}

	@Override
	public TBase deepCopy() {
		return new TTournamentService$saveRace_args(this);
	}

	@Override
	public void clear() {
		this.password = null;
		this.race = null;
		// Clears the bit and zeroes time, matching a fresh instance.
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
		this.time = 0;
	}
}
