/*
 * Holds the three arguments of a saveRace call (a password string, a TRaceData struct and an int
 * time) and moves them to and from a Thrift protocol through scheme objects chosen by the
 * protocol's scheme class. The two object fields count as set when non-null. Time is a primitive,
 * so its set state lives in bit 0 of __isset_bitfield, and that bit has to be updated whenever
 * time is assigned or cleared. setTime, setFieldValue, clear, the copy constructor and readObject
 * each touch the bit. Java serialization goes through the Thrift compact protocol.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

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

/**
 * Instances are mutable and are filled through the setters, setFieldValue or read before use.
 */
@SuppressWarnings({ "serial", "unchecked" })
public class TBetAndRaceRaceService$saveRace_args implements Serializable, Cloneable, Comparable, TBase {
    // Descriptor that carries only the struct name, shared by every instance.
    static final TStruct STRUCT_DESC = new TStruct("saveRace_args");

    // Password is type 11 (string) with id 1, race is type 12 (struct) with id 2, and time is type
    // 8 (32-bit integer) with id 3. These ids must match _Fields.findByThriftId.
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
    static final TField RACE_FIELD_DESC = new TField("race", (byte)12, (short)2);
    static final TField TIME_FIELD_DESC = new TField("time", (byte)8, (short)3);

    // Maps each scheme class to its factory; only StandardScheme and TupleScheme have entries for
    // read and write to find.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemeFactories.put(StandardScheme.class, new SaveRaceArgsStandardSchemeFactory((byte) 0));
      schemeFactories.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte) 0));
    }

    // Null password or race means unset. Time starts at 0, and only the bitfield tells that
    // default apart from an assigned 0.
    String password;
    TRaceData race;
    int time;
    // bit 0 tracks whether time has been assigned
    private byte __isset_bitfield = 0;

    /**
     * The set of fields this struct contains.
     */
    public final static Map<TBetAndRaceRaceService$saveRace_args$_Fields, FieldMetaData> metaDataMap;
    static {
      // Every entry uses requirement type 3, Thrift's default, and repeats the type code of its
      // field descriptor.
      Map<TBetAndRaceRaceService$saveRace_args$_Fields, FieldMetaData> tmpMap = new EnumMap<TBetAndRaceRaceService$saveRace_args$_Fields, FieldMetaData>(TBetAndRaceRaceService$saveRace_args$_Fields.class);
      tmpMap.put(TBetAndRaceRaceService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte) 3, 
          new FieldValueMetaData((byte) 11)));
      tmpMap.put(TBetAndRaceRaceService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte) 3, 
          new StructMetaData(TType.STRUCT, TRaceData.class)));
      tmpMap.put(TBetAndRaceRaceService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte) 3, 
          new FieldValueMetaData((byte) 8)));
      // The unmodifiable map is registered under this class so reflective code can find the field
      // list by class.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(TBetAndRaceRaceService$saveRace_args.class, metaDataMap);
    }

    // The object setters store the reference as given, and null makes the field unset.
    public final void setPassword(String password) {
      this.password = password;
    }

    /** Returns true if field password is set (has been assigned a value) and false otherwise */
    public final boolean isSetPassword() {
      return this.password != null;
    }

    public final void setRace(TRaceData race) {
      this.race = race;
    }

    /** Returns true if field race is set (has been assigned a value) and false otherwise */
    public final boolean isSetRace() {
      return this.race != null;
    }

    // Storing the value and raising the bit go together. Assigning the package field time directly
    // leaves the bit as it was.
    public final void setTime(int time) {
      this.time = time;
      setTimeIsSet();
    }

    /** Returns true if field time is set (has been assigned a value) and false otherwise */
    public final boolean isSetTime() {
      // Reads bit 0; after setTime(0) this returns true even though time still reads 0.
      return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    // This form only raises the bit; lowering it needs setTimeIsSet(false).
    public final void setTimeIsSet() {
      __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof TBetAndRaceRaceService$saveRace_args))
        return false;
      TBetAndRaceRaceService$saveRace_args that = (TBetAndRaceRaceService$saveRace_args)o;

      // A field present on one side only makes the objects unequal, and values are compared only
      // when both sides have the field.
      boolean this_present_password = true && this.isSetPassword();
      boolean that_present_password = true && that.isSetPassword();
      if (this_present_password || that_present_password) {
        if (!(this_present_password && that_present_password))
          return false;
        if (!this.password.equals(that.password))
          return false;
      }

      boolean this_present_race = true && this.isSetRace();
      boolean that_present_race = true && that.isSetRace();
      if (this_present_race || that_present_race) {
        if (!(this_present_race && that_present_race))
          return false;
        // The race struct is compared through its own isEqualTo.
        if (!this.race.isEqualTo(that.race))
          return false;
      }

      // Time is compared by value alone, without the set bit. An instance with unset time and one
      // where setTime(0) was called are equal here.
      if (this.time != that.time)
        return false;

      return true;
    }

    @Override
    public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();

      boolean present_password = true && (isSetPassword());
      builder.append(present_password);
      if (present_password)
        builder.append(password);

      boolean present_race = true && (isSetRace());
      builder.append(present_race);
      if (present_race)
        builder.append(race);

      // Time always adds true as its presence flag, then its value, whatever the bit says.
      builder.append(true);
      builder.append(time);

      return builder.toHashCode();
    }

    @Override
    public int compareTo(Object otherObject) {
      // Arguments of another type throw ClassCastException at this cast; a subclass instance is
      // ordered by class name.
      TBetAndRaceRaceService$saveRace_args other = (TBetAndRaceRaceService$saveRace_args)otherObject;
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison;

      // Fields are compared in id order, presence first; Boolean false sorts before true, so an
      // unset password returns -1 against a set one.
      lastComparison = Boolean.valueOf(isSetPassword()).compareTo(other.isSetPassword());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetPassword()) {        lastComparison = TBaseHelper.compareTo(this.password, other.password);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetRace()).compareTo(other.isSetRace());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRace()) {        lastComparison = TBaseHelper.compareTo(this.race, other.race);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      // For time, the ordering checks the set bit. An unset time sorts before a set one even when
      // both values are 0.
      lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
      if (lastComparison != 0) {
        return lastComparison;
      }
      // Values are compared only when both bits are set.
      if (isSetTime()) {        lastComparison = TBaseHelper.compareTo(this.time, other.time);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    // Reads this struct from the protocol.
    @Override
    public final void read(TProtocol iprot) throws TException {
      // The scheme for the protocol's scheme class decodes the incoming fields into this instance.
      schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct to the protocol.
    @Override
    public final void write(TProtocol oprot) throws TException {
      // The matching scheme encodes the current fields.
      schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
      // Time is printed as its number even when unset, for example time:0.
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
      sb.append(this.time);
      sb.append(")");
      return sb.toString();
    }

    // Only race is validated, through its own validate; no field is required here.
    public final void validate() throws TProtocolException {
      // check for sub-struct validity
      if (race != null) {
        race.validate();
      }
    }

    // Java serialization writes the compact Thrift form over the object stream. A TException
    // becomes an IOException that keeps only its message.
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }

    private void readObject(ObjectInputStream in) throws IOException {
      try {
        // The bit is cleared before read runs, so time's set state starts out unset rather than
        // carrying any earlier value.
        __isset_bitfield = 0;
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te.getMessage());
      }
    }

    // Sets or clears bit 0 without touching the stored time.
    public final void setTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    // Time starts at 0 with its bit clear, and both object fields are null.
    public TBetAndRaceRaceService$saveRace_args() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TBetAndRaceRaceService$saveRace_args(TBetAndRaceRaceService$saveRace_args other) {
        // The whole bitfield is copied, so the copy keeps time's set state. Time itself is copied
        // as a plain int, the password string reference is shared, and race is copied through its
        // own deepCopy.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetPassword()) {
            this.password = other.password;
        }
        if (other.isSetRace()) {
            this.race = (TRaceData) other.race.deepCopy();
        }
        this.time = other.time;
    }

    @Override
    public TBase deepCopy() {
        return new TBetAndRaceRaceService$saveRace_args(this);
    }

    @Override
    public void clear() {
        // Clearing the bit and zeroing time together leave the instance in the same state as one
        // from the no-argument constructor.
        this.password = null;
        this.race = null;
        this.setTimeIsSet(false);
        this.time = 0;
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // A null value clears an object field. For time, the value must be an Integer, which is
        // unboxed. A null value lowers only the bit and keeps the stored number: after setTime(5)
        // and then null, getFieldValue still returns 5 while isSetTime is false.
        switch ((TBetAndRaceRaceService$saveRace_args$_Fields) field) {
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
        switch ((TBetAndRaceRaceService$saveRace_args$_Fields) field) {
        case PASSWORD:
            return this.password;
        case RACE:
            return this.race;
        case TIME:
            // Boxes the current time whether or not its bit is set.
            return Integer.valueOf(this.time);
        }
        // Reached only if the enum gains a constant without a case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field gets IllegalArgumentException rather than a NullPointerException from the
        // switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch ((TBetAndRaceRaceService$saveRace_args$_Fields) field) {
        case PASSWORD:
            return this.isSetPassword();
        case RACE:
            return this.isSetRace();
        case TIME:
            return this.isSetTime();
        }
        throw new IllegalStateException();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Ids 1 to 3 map to the three fields; any other id, for example 0, gives null.
        return TBetAndRaceRaceService$saveRace_args$_Fields.findByThriftId(fieldId);
    }
}
