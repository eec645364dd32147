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

/**
 * Argument struct for saveRace: a password, race data and an int time. Object fields use null for
 * unset; the primitive time tracks presence in bit 0 of __isset_bitfield.
 */
public class TRidersBattleRaceService$saveRace_args
   implements Serializable,
             Cloneable,
             Comparable,
             TBase {
   static final TStruct STRUCT_DESC = new TStruct("saveRace_args");
   static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
   static final TField RACE_FIELD_DESC = new TField("race", (byte)12, (short)2);
   /**
    * Type 8 is Thrift I32, matching the int time. Types 11 and 12 above are STRING and STRUCT.
    */
   static final TField TIME_FIELD_DESC = new TField("time", (byte)8, (short)3);
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   String password;
   TRaceData race;
   int time;
   /**
    * Bit 0 records whether time was assigned. A time of 0 can therefore be either set or unset.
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
    * Any assignment marks time as set, including 0. No method shown here clears the bit; only
    * readObject resets it.
    */
   public final void setTime(int time) {
      this.time = time;
      this.setTimeIsSet();
   }

   public final boolean isSetTime() {
      return EncodingUtils.a(this.__isset_bitfield, 0);
   }

   // Marks the time field as assigned.
   public final void setTimeIsSet() {
      this.__isset_bitfield = EncodingUtils.b(this.__isset_bitfield, 0);
   }

   @Override
   public boolean equals(Object o) {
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
                  // time is compared by value alone, ignoring its set bit, so an unset time equals
                  // an explicit 0.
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
      builder.a(present);
      if(present) {
         builder.a(this.password);
      }

      present = this.isSetRace();
      builder.a(present);
      if(present) {
         builder.a(this.race);
      }

      // time is hashed as always present, which agrees with equals ignoring the set bit.
      builder.a(true);
      builder.a(this.time);

      return builder.a();
   }

   @Override
   public int compareTo(Object o) {
      TRidersBattleRaceService$saveRace_args other = (TRidersBattleRaceService$saveRace_args)o;
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         // An unset field sorts before a set one, and values are compared only when both are set.
         int result = Boolean.valueOf(this.isSetPassword()).compareTo(Boolean.valueOf(other.isSetPassword()));
         if(result != 0) {
            return result;
         } else {
            if(this.isSetPassword()) {
               result = TBaseHelper.a(this.password, other.password);
               if(result != 0) {
                  return result;
               }
            }

            result = Boolean.valueOf(this.isSetRace()).compareTo(Boolean.valueOf(other.isSetRace()));
            if(result != 0) {
               return result;
            } else {
               if(this.isSetRace()) {
                  result = TBaseHelper.a(this.race, other.race);
                  if(result != 0) {
                     return result;
                  }
               }

               // Unlike equals, ordering does use the set bit, so an unset time sorts before a
               // time explicitly set to 0.
               result = Boolean.valueOf(this.isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
               if(result != 0) {
                  return result;
               } else {
                  if(this.isSetTime()) {
                     result = TBaseHelper.a(this.time, other.time);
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
   public final void a(TProtocol protocol) throws TException {
      schemes.get(protocol.t()).a().b(protocol, this);
   }

   // Writes this struct with the scheme registered for the protocol.
   @Override
   public final void b(TProtocol protocol) throws TException {
      schemes.get(protocol.t()).a().a(protocol, this);
   }

   @Override
   public String toString() {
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
    * Only the nested race is checked. Password and time are optional, so missing values pass.
    */
   public final void validate() throws TProtocolException {
      if(this.race != null) {
         this.race.validate();
      }

   }

   /**
    * Java serialization writes the Thrift compact encoding, including time only as the scheme
    * decides.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.b(new TCompactProtocol(new TIOStreamTransport(stream), (byte)0));
      } catch (TException e) {
         // The hook may only throw IOException, so the TException is rewrapped and only its
         // message survives.
         throw new IOException(e.getMessage());
      }
   }

   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         // Deserialization does not run field initializers, so the set bit is cleared explicitly
         // before the stream is read.
         this.__isset_bitfield = 0;
         this.a(new TCompactProtocol(new TIOStreamTransport(stream), (byte)0));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   static {
      // Reads and writes take their scheme from this map, so both factories must be registered
      // before first use.
      schemes.put(StandardScheme.class, new SaveRaceArgsStandardSchemeFactory((byte)0));
      schemes.put(TupleScheme.class, new SaveRaceArgsTupleSchemeFactory((byte)0));
      EnumMap map = new EnumMap(TRidersBattleRaceService$saveRace_args$_Fields.class);
      // Requirement 3 is Thrift's default requirement, applied to all three arguments.
      map.put(TRidersBattleRaceService$saveRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));
      map.put(TRidersBattleRaceService$saveRace_args$_Fields.RACE, new FieldMetaData("race", (byte)3, new StructMetaData(TRaceData.class)));
      map.put(TRidersBattleRaceService$saveRace_args$_Fields.TIME, new FieldMetaData("time", (byte)3, new FieldValueMetaData((byte)8)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.a(TRidersBattleRaceService$saveRace_args.class, metaDataMap);
   }
}
