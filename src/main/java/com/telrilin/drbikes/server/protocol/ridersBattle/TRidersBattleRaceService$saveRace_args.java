/*
 * Holds the three arguments of a saveRace call: a password string, a TRaceData struct and an int
 * time. The object fields are set when non-null, while time, a primitive, tracks its set state in
 * bit 0 of __isset_bitfield. read and write pass the struct to the scheme factory registered in
 * the static block for the protocol's scheme class, and Java serialization reuses that path with
 * the compact protocol. equals and hashCode use the time value alone, while compareTo also orders
 * by whether time is set.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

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

public class TRidersBattleRaceService$saveRace_args
   implements Serializable,
             Cloneable,
             Comparable,
             TBase {
   static final TStruct STRUCT_DESC = new TStruct("saveRace_args");
   /**
    * Type codes follow Thrift's TType: 11 is string, 12 struct and 8 a 32-bit integer; the ids
    * must match the _Fields enum.
    */
   static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
   static final TField RACE_FIELD_DESC = new TField("race", (byte)12, (short)2);
   static final TField TIME_FIELD_DESC = new TField("time", (byte)8, (short)3);
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   String password;
   TRaceData race;
   /**
    * An int cannot be null, so whether time was assigned is kept in __isset_bitfield rather than
    * in this value.
    */
   int time;
   /**
    * Bit 0 records whether time is set; it starts at 0, so time counts as unset until setTime or
    * setTimeIsSet(true) runs.
    */
   private byte __isset_bitfield = 0;
   public static final Map<TRidersBattleRaceService$saveRace_args$_Fields, FieldMetaData> metaDataMap;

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

   /**
    * Storing the value also marks it set, so setTime(0) is set while a never-assigned time is not,
    * even though both hold 0.
    */
   public final void setTime(int time) {
      this.time = time;
      this.setTimeIsSet();
   }

   /**
    * Reports bit 0 only; the time value plays no part.
    */
   public final boolean isSetTime() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   // Marks the time field as assigned.
   public final void setTimeIsSet() {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
   }

   @Override
   public boolean equals(Object o) {
      // password and race must agree in presence and, when both are set, in value via
      // String.equals and TRaceData.isEqualTo; time is then compared by value alone, with its
      // isset bit playing no part.
      if(o == null) {
         return false;
      } else if(o instanceof TRidersBattleRaceService$saveRace_args) {
         TRidersBattleRaceService$saveRace_args other = (TRidersBattleRaceService$saveRace_args)o;
         if(other == null) {
            return false;
         } else {
            boolean thisPresent = this.isSetPassword();
            boolean thatPresent = other.isSetPassword();
            if(!thisPresent && !thatPresent || thisPresent && thatPresent && this.password.equals(other.password)) {
               thisPresent = this.isSetRace();
               thatPresent = other.isSetRace();
               if(!thisPresent && !thatPresent || thisPresent && thatPresent && this.race.isEqualTo(other.race)) {
                  return this.time == other.time;
               } else {
                  return false;
               }
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();
      boolean present = this.isSetPassword();
      builder.append(present);
      if(present) {
         builder.append(this.password);
      }

      present = this.isSetRace();
      builder.append(present);
      if(present) {
         builder.append(this.race);
      }

      // Appends a constant true in place of a presence flag, then the raw time, matching equals,
      // which also ignores the isset bit.
      builder.append(true);
      builder.append(this.time);

      return builder.toHashCode();
   }

   @Override
   public int compareTo(Object o) {
      // A null argument throws NullPointerException at getClass, and an object of another type
      // throws ClassCastException at the cast.
      TRidersBattleRaceService$saveRace_args other = (TRidersBattleRaceService$saveRace_args)o;
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int result = Boolean.valueOf(this.isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
         if(result != 0) {
            return result;
         } else {
            if(this.isSetPassword()) {
               result = TBaseHelper.compareTo(this.password, other.password);
               if(result != 0) {
                  return result;
               }
            }

            result = Boolean.valueOf(this.isSetRace()).compareTo(Boolean.valueOf(other.isSetRace()));
            if(result != 0) {
               return result;
            } else {
               if(this.isSetRace()) {
                  result = TBaseHelper.compareTo(this.race, other.race);
                  if(result != 0) {
                     return result;
                  }
               }

               // Unlike equals, ordering uses the isset bit: unset time sorts first, and with both
               // set, 30 against 45 gives a negative result.
               result = Boolean.valueOf(this.isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
               if(result != 0) {
                  return result;
               } else {
                  if(this.isSetTime()) {
                     result = TBaseHelper.compareTo(this.time, other.time);
                     if(result != 0) {
                        return result;
                     }
                  }

                  return 0;
               }
            }
         }
      }
   }

   // Reads this struct with the scheme registered for the protocol.
   @Override
   public final void read(TProtocol protocol) throws TException {
      // Only StandardScheme and TupleScheme are registered; any other scheme class gives null here
      // and a NullPointerException.
      schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
   }

   // Writes this struct with the scheme registered for the protocol.
   @Override
   public final void write(TProtocol protocol) throws TException {
      schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
   }

   @Override
   public String toString() {
      // time is always printed, unset or not, so a cleared instance shows time:0.
      StringBuilder builder = new StringBuilder("saveRace_args(");
      builder.append("password:");
      if(this.password == null) {
         builder.append("null");
      } else {
         builder.append(this.password);
      }

      builder.append(", ");
      builder.append("race:");
      if(this.race == null) {
         builder.append("null");
      } else {
         builder.append(this.race);
      }

      builder.append(", ");
      builder.append("time:");
      builder.append(this.time);
      builder.append(")");
      return builder.toString();
   }

   /**
    * Only the nested race is validated; missing password, race or time raise nothing here.
    */
   public final void validate() throws TProtocolException {
      if(this.race != null) {
         this.race.validate();
      }

   }

   /**
    * Uses the compact Thrift encoding in place of default field serialization; a TException is
    * rethrown as IOException with its message alone.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         // Clears the bit before reading so isSetTime afterwards reflects only whether the stream
         // carried a time.
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   static {
      // read and write find their scheme only through this map, keyed by the scheme class a
      // protocol reports.
      schemes.put(StandardScheme.class, new SaveRaceArgsStandardSchemeFactory((byte)0));
      schemes.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte)0));
      // Builds metadata for all three fields, wraps it unmodifiable and registers it under this
      // class for Thrift's class-keyed lookups.
      EnumMap map = new EnumMap(TRidersBattleRaceService$saveRace_args$_Fields.class);
      map.put(TRidersBattleRaceService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));
      map.put(TRidersBattleRaceService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte)3, new StructMetaData(TType.STRUCT, TRaceData.class)));
      map.put(TRidersBattleRaceService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte)3, new FieldValueMetaData((byte)8)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(TRidersBattleRaceService$saveRace_args.class, metaDataMap);
   }

   /**
    * Sets or clears bit 0 without touching time, so clearing leaves the previous value in place.
    */
   public final void setTimeIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   public TRidersBattleRaceService$saveRace_args() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   public TRidersBattleRaceService$saveRace_args(TRidersBattleRaceService$saveRace_args other) {
      // The bitfield is copied first so the copy keeps the same set state for time; time itself is
      // a primitive and is copied by value.
      this.__isset_bitfield = other.__isset_bitfield;
      // Sharing the immutable password string is enough, while race gets its own deepCopy so edits
      // to the copy stay separate.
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
      return new TRidersBattleRaceService$saveRace_args(this);
   }

   @Override
   public void clear() {
      // Unsets every field; time is also reset to 0, so getFieldValue returns 0 after clear.
      this.password = null;
      this.race = null;
      this.setTimeIsSet(false);
      this.time = 0;
   }

   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      // A null field throws NullPointerException at the switch; a wrong value type throws
      // ClassCastException.
      switch ((TRidersBattleRaceService$saveRace_args$_Fields) field) {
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
         // A null value only clears the isset bit; time keeps its old value, which getFieldValue
         // will still return.
         if (value == null) {
            this.setTimeIsSet(false);
         } else {
            // The Integer is unboxed and the bit set, so setting 45 this way matches setTime(45).
            this.time = (Integer) value;
            this.setTimeIsSet(true);
         }
         break;
      }
   }

   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      switch ((TRidersBattleRaceService$saveRace_args$_Fields) field) {
      case PASSWORD:
         return this.password;
      case RACE:
         return this.race;
      case TIME:
         // Always returns a boxed Integer, even when time is unset, so check isSet(TIME) to tell
         // an unset 0 from an assigned one.
         return Integer.valueOf(this.time);
      }
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   @Override
   public boolean isSet(TFieldIdEnum field) {
      // A null field is rejected with IllegalArgumentException before the switch.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch ((TRidersBattleRaceService$saveRace_args$_Fields) field) {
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
      // Returns null for ids outside 1 to 3.
      return TRidersBattleRaceService$saveRace_args$_Fields.findByThriftId(fieldId);
   }
}
