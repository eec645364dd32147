/*
 * Holds one battle reply (its battle type, raw race bytes, and an optional name and uid) and moves
 * it through Thrift. read and write look up the protocol's scheme class in SCHEMES, which the
 * static block fills, and hand the work to that scheme's factory. battleType, race and name count
 * as set when non-null; uid is a primitive, so bit 0 of __isset_bit_vector records whether it is
 * set. setFieldValue, clear, the copy constructor and readObject keep that bit in step with the
 * value. Java serialization goes through the Thrift compact protocol via writeObject and
 * readObject.
 */
package com.seldavan.drbikes.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class BattleResponse implements Serializable, Cloneable, TBase {
   /**
    * Each descriptor pairs a Thrift type code (8 is a 32-bit int, which carries the enum; 11 is a
    * string or binary; 10 is a 64-bit int) with the field id that BattleResponse$_Fields also
    * uses.
    */
   static final TStruct STRUCT_DESC = new TStruct("BattleResponse");
   static final TField BATTLE_TYPE_FIELD_DESC = new TField("battleType", (byte)8, (short)1);
   static final TField RACE_FIELD_DESC = new TField("race", (byte)11, (short)2);
   static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)3);
   static final TField UID_FIELD_DESC = new TField("uid", (byte)10, (short)4);
   /**
    * Keyed by the scheme class that TProtocol.getScheme() returns; a protocol reporting a scheme
    * not registered here gets null from get, so the chained call in read or write throws.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap();
   public BattleType battleType;
   public ByteBuffer race;
   public String name;
   public long uid;
   // Bit 0 tracks whether uid has been set.
   private BitSet __isset_bit_vector = new BitSet(1);
   /**
    * Names the two fields that META_DATA_MAP marks as optional.
    */
   private BattleResponse$_Fields[] optionals = new BattleResponse$_Fields[]{BattleResponse$_Fields.NAME, BattleResponse$_Fields.UID};
   public static final Map<BattleResponse$_Fields, FieldMetaData> META_DATA_MAP;

   public BattleResponse() {
   }

   /**
    * Copies the set-bits first, so uid's set state carries over even though its value is copied
    * unconditionally below.
    */
   private BattleResponse(BattleResponse other) {
      this.__isset_bit_vector.clear();
      this.__isset_bit_vector.or(other.__isset_bit_vector);
      // The enum and String values are immutable, so the copy can share their references.
      if(other.isSetBattleType()) {
         this.battleType = other.battleType;
      }

      if(other.isSetRace()) {
         // copyBinary gives the copy its own buffer, so later changes to one object's bytes do not
         // show in the other.
         this.race = TBaseHelper.copyBinary(other.race);
      }

      if(other.isSetName()) {
         this.name = other.name;
      }

      this.uid = other.uid;
   }

   @Override
   public TBase deepCopy() {
      return new BattleResponse(this);
   }

   @Override
   public void clear() {
      this.battleType = null;
      this.race = null;
      this.name = null;
      // Dropping the bit makes isSetUid false afterwards, even though 0 is itself a valid uid.
      this.setUidIsSet(false);
      this.uid = 0L;
   }

   public final boolean isSetBattleType() {
      return this.battleType != null;
   }

   public final void setBattleTypeIsSet(boolean value) {
   }

   public final byte[] getRace() {
      // rightSize reassigns race to a buffer whose backing array holds exactly the readable bytes,
      // so array() returns only the race data and later calls reuse the trimmed buffer.
      this.race = TBaseHelper.rightSize(this.race);
      return this.race == null?null:this.race.array();
   }

   public final boolean isSetRace() {
      return this.race != null;
   }

   public final void setRaceIsSet(boolean value) {
   }

   public final boolean isSetName() {
      return this.name != null;
   }

   public final void setNameIsSet(boolean value) {
   }

   public final boolean isSetUid() {
      return this.__isset_bit_vector.get(0);
   }

   public final void setUidIsSet(boolean value) {
      this.__isset_bit_vector.set(0, value);
   }

   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      // A null value unsets the field. Otherwise the value is cast to the field's type, and a
      // value of the wrong type throws ClassCastException.
      switch((BattleResponse$_Fields)field) {
      case BATTLE_TYPE:
         if(value == null) {
            this.battleType = null;
         } else {
            this.battleType = (BattleType)value;
         }
         break;
      case RACE:
         if(value == null) {
            this.race = null;
         } else {
            this.race = (ByteBuffer)value;
         }
         break;
      case NAME:
         if(value == null) {
            this.name = null;
         } else {
            this.name = (String)value;
         }
         break;
      case UID:
         if(value == null) {
            // Only the bit is cleared and the old number stays in uid, so getFieldValue still
            // returns it while isSetUid is false.
            this.__isset_bit_vector.clear(0);
         } else {
            // The value must be a Long; it is unboxed and then marked set.
            this.uid = ((Long)value).longValue();
            this.setUidIsSet(true);
         }
         break;
      default:
         break;
      }

   }

   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      switch((BattleResponse$_Fields)field) {
      case BATTLE_TYPE:
         return this.battleType;
      case RACE:
         // Goes through getRace, so callers get a byte[] here although setFieldValue takes a
         // ByteBuffer.
         return this.getRace();
      case NAME:
         return this.name;
      case UID:
         // Returned boxed whether or not uid is set; an unset uid reads as its stored number, 0
         // after clear.
         return Long.valueOf(this.uid);
      default:
         throw new IllegalStateException();
      }
   }

   @Override
   public boolean isSet(TFieldIdEnum field) {
      // Casting null yields null, so a null argument reaches the IllegalArgumentException branch
      // rather than the switch.
      BattleResponse$_Fields fields = (BattleResponse$_Fields)field;
      if(fields == null) {
         throw new IllegalArgumentException();
      } else {
         switch(fields) {
         case BATTLE_TYPE:
            return this.isSetBattleType();
         case RACE:
            return this.isSetRace();
         case NAME:
            return this.isSetName();
         case UID:
            return this.isSetUid();
         default:
            throw new IllegalStateException();
         }
      }
   }

   @Override
   public boolean equals(Object that) {
      if(that == null) {
         return false;
      } else if(that instanceof BattleResponse) {
         BattleResponse other = (BattleResponse)that;
         if(other == null) {
            return false;
         } else {
            // Each field matches when both sides lack it, or when both have it with equal values,
            // and the first mismatch returns false. For example, two responses that both hold uid
            // 7, with only one marked set, are unequal. race is compared with ByteBuffer.equals,
            // which looks at the remaining bytes.
            boolean this_present_battleType = this.isSetBattleType();
            boolean that_present_battleType = other.isSetBattleType();
            if(!this_present_battleType && !that_present_battleType || this_present_battleType && that_present_battleType && this.battleType.equals(other.battleType)) {
               boolean this_present_race = this.isSetRace();
               boolean that_present_race = other.isSetRace();
               if(!this_present_race && !that_present_race || this_present_race && that_present_race && this.race.equals(other.race)) {
                  boolean this_present_name = this.isSetName();
                  boolean that_present_name = other.isSetName();
                  if(!this_present_name && !that_present_name || this_present_name && that_present_name && this.name.equals(other.name)) {
                     boolean this_present_uid = this.isSetUid();
                     boolean that_present_uid = other.isSetUid();
                     return !this_present_uid && !that_present_uid || this_present_uid && that_present_uid && this.uid == other.uid;
                  } else {
                     return false;
                  }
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
      // A constant hash stays consistent with equals whatever the field values are.
      return 0;
   }

   @Override
   public int compareTo(Object other) {
      // Passing anything other than a BattleResponse throws ClassCastException here; the class
      // check below only separates subclasses, by class name.
      BattleResponse typedOther = (BattleResponse)other;
      if(!this.getClass().equals(typedOther.getClass())) {
         return this.getClass().getName().compareTo(typedOther.getClass().getName());
      } else {
         // Fields are compared in id order. For each field, an unset value sorts before a set one
         // (Boolean false before true), and values are compared only when both are set. For
         // example, if this lacks battleType and the other has it, the result is -1 without
         // looking further.
         int lastComparison = Boolean.valueOf(this.isSetBattleType()).compareTo(Boolean.valueOf(typedOther.isSetBattleType()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetBattleType()) {
               // Enums compare by declaration order, which here matches their wire values 1 to 5.
               lastComparison = TBaseHelper.compareTo((Comparable)this.battleType, (Comparable)typedOther.battleType);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetRace()).compareTo(Boolean.valueOf(typedOther.isSetRace()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetRace()) {
                  lastComparison = TBaseHelper.compareTo((Comparable)this.race, (Comparable)typedOther.race);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(typedOther.isSetName()));
               if(lastComparison != 0) {
                  return lastComparison;
               } else {
                  if(this.isSetName()) {
                     lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetUid()).compareTo(Boolean.valueOf(typedOther.isSetUid()));
                  if(lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if(this.isSetUid()) {
                        lastComparison = TBaseHelper.compareTo(this.uid, typedOther.uid);
                        if(lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     return 0;
                  }
               }
            }
         }
      }
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      return BattleResponse$_Fields.findByThriftId(fieldId);
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      // Dispatches on the protocol's scheme, so the same struct can be read through either the
      // standard or the tuple scheme registered in SCHEMES.
      SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("BattleResponse(");
      sb.append("battleType:");
      // battleType and race are always printed, even when null.
      if(this.battleType == null) {
         sb.append("null");
      } else {
         sb.append(this.battleType);
      }

      sb.append(", ");
      sb.append("race:");
      if(this.race == null) {
         sb.append("null");
      } else {
         TBaseHelper.toString(this.race, sb);
      }

      // name and uid appear only when set, so an unset uid is left out rather than shown as 0.
      if(this.isSetName()) {
         sb.append(", ");
         sb.append("name:");
         if(this.name == null) {
            sb.append("null");
         } else {
            sb.append(this.name);
         }
      }

      if(this.isSetUid()) {
         sb.append(", ");
         sb.append("uid:");
         sb.append(this.uid);
      }

      sb.append(")");
      return sb.toString();
   }

   public static void validate() throws TException {
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         // TException is wrapped because writeObject may only throw IOException.
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException ex) {
         throw new IOException(ex);
      }
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         // Deserialization runs neither this class's field initializers nor defaultReadObject, so
         // the bit vector has to be created here before read can set uid's bit.
         this.__isset_bit_vector = new BitSet(1);
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException ex) {
         throw new IOException(ex);
      }
   }

   static {
      // SCHEMES is declared above this block, so it already exists when these entries go in at
      // class load, before read or write can run.
      SCHEMES.put(StandardScheme.class, new BattleResponseStandardSchemeFactory((byte)0));
      SCHEMES.put(TupleScheme.class, new BattleResponseTupleSchemeFactory((byte)0));
      Map tmpMap = new EnumMap(BattleResponse$_Fields.class);
      // The requirement byte is 3 (default) for battleType and race and 2 (optional) for name and
      // uid, matching the optionals array; the true on race marks the string type as binary.
      tmpMap.put(BattleResponse$_Fields.BATTLE_TYPE, new FieldMetaData("battleType", (byte)3, new EnumMetaData((byte)16, BattleType.class)));
      tmpMap.put(BattleResponse$_Fields.RACE, new FieldMetaData("race", (byte)3, new FieldValueMetaData((byte)11, true)));
      tmpMap.put(BattleResponse$_Fields.NAME, new FieldMetaData("name", (byte)2, new FieldValueMetaData((byte)11)));
      tmpMap.put(BattleResponse$_Fields.UID, new FieldMetaData("uid", (byte)2, new FieldValueMetaData((byte)10)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Registers the map under this class, so Thrift can look up the struct's metadata by class.
      FieldMetaData.addStructMetaDataMap(BattleResponse.class, META_DATA_MAP);
   }
}
