/*
 * Holds one tournament rating entry, made of a nested rating data struct, a tournament stage and
 * an integer time, and lets Thrift read and write it. read and write pick a serialization scheme
 * from SCHEMES by the protocol's scheme class, and Java serialization is routed through the same
 * path over a compact protocol. The reference fields count as set when they are non-null. The
 * primitive time keeps its set state in bit 0 of __isset_bitfield, which setTimeIsSet, unsetTime,
 * setFieldValue and clear maintain. validate requires all three fields, and equals, hashCode,
 * compareTo and toString walk the fields in id order.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingData;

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
import org.apache.thrift.meta_data.EnumMetaData;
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

public class TTournamentRating implements Serializable, Cloneable, Comparable, TBase {
   static final TStruct STRUCT_DESC = new TStruct("TTournamentRating");
   /**
    * The byte is Thrift's type code: 12 (TType.STRUCT) here, and 8, a 32-bit int, for stage and
    * time, since Thrift sends enums as i32.
    */
   static final TField RATING_DATA_FIELD_DESC = new TField("ratingData", (byte)12, (short)1);
   static final TField STAGE_FIELD_DESC = new TField("stage", (byte)8, (short)2);
   static final TField TIME_FIELD_DESC = new TField("time", (byte)8, (short)3);
   /**
    * Keyed by scheme class. Only StandardScheme and TupleScheme are registered, in the static
    * block, and read and write look up the protocol's scheme here.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<>();
   public static final Map<TTournamentRating$_Fields, FieldMetaData> metaDataMap;
   TRatingData ratingData;
   TournamentStage stage;
   int time;
   // bit 0 records whether time has been set
   private byte __isset_bitfield = 0;

   private boolean hasRatingData() {
      return this.ratingData != null;
   }

   private boolean hasStage() {
      return this.stage != null;
   }

   /**
    * Reads the bit rather than the value, so a time of 0 can still count as set.
    */
   private boolean hasTime() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   // Java serialization goes through the Thrift compact protocol
   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         // Starts from a cleared bit, so only the incoming data decides whether time is set.
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         // Only the message of the TException is carried over into the IOException; the exception
         // itself is not attached as the cause.
         throw new IOException(e.getMessage());
      }
   }

   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   public final TRatingData getRatingData() {
      return this.ratingData;
   }

   @Override
   public final void read(TProtocol protocol) throws TException {
      // Selects the factory registered for this protocol's scheme class, and its scheme fills this
      // object's fields from the protocol.
      SCHEMES.get(protocol.getScheme()).getScheme().read(protocol, this);
   }

   public final TournamentStage getStage() {
      return this.stage;
   }

   @Override
   public final void write(TProtocol protocol) throws TException {
      SCHEMES.get(protocol.getScheme()).getScheme().write(protocol, this);
   }

   public final int getTime() {
      return this.time;
   }

   @Override
   public int compareTo(Object other) {
      TTournamentRating rating = (TTournamentRating)other;
      if(!this.getClass().equals(rating.getClass())) {
         return this.getClass().getName().compareTo(rating.getClass().getName());
      }
      // Presence is compared before values, and Boolean order puts unset before set. If this has
      // ratingData and the other lacks it, TRUE.compareTo(FALSE) gives 1, so this sorts after.
      int comparison = Boolean.valueOf(this.hasRatingData()).compareTo(Boolean.valueOf(rating.hasRatingData()));
      if(comparison != 0) {
         return comparison;
      }
      if(this.hasRatingData()) {
         comparison = TBaseHelper.compareTo(this.ratingData, rating.ratingData);
         if(comparison != 0) {
            return comparison;
         }
      }
      comparison = Boolean.valueOf(this.hasStage()).compareTo(Boolean.valueOf(rating.hasStage()));
      if(comparison != 0) {
         return comparison;
      }
      if(this.hasStage()) {
         comparison = TBaseHelper.compareTo(this.stage, rating.stage);
         if(comparison != 0) {
            return comparison;
         }
      }
      // Here presence of time comes from the set bit. For example, time 5 with the bit set sorts
      // after time 5 with the bit cleared.
      comparison = Boolean.valueOf(this.hasTime()).compareTo(Boolean.valueOf(rating.hasTime()));
      if(comparison != 0) {
         return comparison;
      }
      if(this.hasTime()) {
         comparison = TBaseHelper.compareTo(this.time, rating.time);
         if(comparison != 0) {
            return comparison;
         }
      }
      return 0;
   }

   public final void unsetTime() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   public final void setTimeIsSet() {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
   }

   /**
    * Reports only the first missing field, checked in the order ratingData, stage, time. Only
    * ratingData is validated recursively, because stage is an enum and time a primitive.
    */
   public final void validate() throws TProtocolException {
      if(!this.hasRatingData()) {
         throw new TProtocolException("Required field \'ratingData\' is unset! Struct:" + this.toString());
      } else if(!this.hasStage()) {
         throw new TProtocolException("Required field \'stage\' is unset! Struct:" + this.toString());
      } else if(!this.hasTime()) {
         throw new TProtocolException("Required field \'time\' is unset! Struct:" + this.toString());
      } else {
         if(this.ratingData != null) {
            this.ratingData.validate();
         }

      }
   }

   @Override
   public boolean equals(Object other) {
      // instanceof is already false for null, so null and other types give false.
      if(other != null && other instanceof TTournamentRating) {
         TTournamentRating rating = (TTournamentRating)other;
         boolean thisPresent = this.hasRatingData();
         boolean thatPresent = rating.hasRatingData();
         if(!thisPresent && !thatPresent || thisPresent && thatPresent && this.ratingData.equals(rating.ratingData)) {
            thisPresent = this.hasStage();
            thatPresent = rating.hasStage();
            // time is compared by value alone, without consulting its set bit.
            return (!thisPresent && !thatPresent || thisPresent && thatPresent && this.stage.equals(rating.stage)) && this.time == rating.time;
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();
      boolean present = this.hasRatingData();
      builder.append(present);
      if(present) {
         builder.append(this.ratingData);
      }

      present = this.hasStage();
      builder.append(present);
      if(present) {
         // stage contributes its integer Thrift value rather than the enum object, whose
         // identity-based hash can differ between JVM runs.
         builder.append(this.stage.getValue());
      }

      // time always counts as present for hashing, in line with equals comparing it by value
      // alone.
      present = true;
      builder.append(present);
      builder.append(this.time);
      return builder.toHashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TTournamentRating(");
      builder.append("ratingData:");
      if(this.ratingData == null) {
         builder.append("null");
      } else {
         builder.append(this.ratingData);
      }

      builder.append(", ");
      builder.append("stage:");
      if(this.stage == null) {
         builder.append("null");
      } else {
         builder.append(this.stage);
      }

      builder.append(", ");
      builder.append("time:");
      // time is printed even when its bit is clear, showing whatever value the field holds.
      builder.append(this.time);
      builder.append(")");
      return builder.toString();
   }

   static {
      SCHEMES.put(StandardScheme.class, new TournamentRatingStandardSchemeFactory((byte)0));
      SCHEMES.put(TupleScheme.class, new TournamentRatingTupleSchemeFactory((byte)0));
      Map<TTournamentRating$_Fields, FieldMetaData> fieldMap = new EnumMap<>(TTournamentRating$_Fields.class);
      // Requirement 1 on all three fields corresponds to the three checks in validate.
      fieldMap.put(TTournamentRating$_Fields.RATING_DATA, new FieldMetaData("ratingData", (byte)1, new StructMetaData(TType.STRUCT, TRatingData.class)));
      fieldMap.put(TTournamentRating$_Fields.STAGE, new FieldMetaData("stage", (byte)1, new EnumMetaData(TType.ENUM, TournamentStage.class)));
      fieldMap.put(TTournamentRating$_Fields.TIME, new FieldMetaData("time", (byte)1, new FieldValueMetaData((byte)8)));
      metaDataMap = Collections.unmodifiableMap(fieldMap);
      // Registers this field metadata with Thrift under the struct's class, so it can be found by
      // class as well as through metaDataMap.
      FieldMetaData.addStructMetaDataMap(TTournamentRating.class, metaDataMap);
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      return TTournamentRating$_Fields.findByThriftId(fieldId);
   }

   /**
    * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
    */
   @Override
   public boolean isSet(TFieldIdEnum fieldId) {
      // A null id is rejected before the cast and switch, which would otherwise fail on it.
      if (fieldId == null) {
         throw new IllegalArgumentException();
      }
      switch ((TTournamentRating$_Fields) fieldId) {
      case RATING_DATA:
         return hasRatingData();
      case STAGE:
         return hasStage();
      case TIME:
         return hasTime();
      }
      // The switch covers every constant, so this throw is reached only if the enum gains a
      // constant without a matching case.
      throw new IllegalStateException();
   }

   @Override
   public Object getFieldValue(TFieldIdEnum fieldId) {
      switch ((TTournamentRating$_Fields) fieldId) {
      case RATING_DATA:
         return this.ratingData;
      case STAGE:
         return this.stage;
      case TIME:
         // time is returned boxed, whether or not its bit is set.
         return Integer.valueOf(this.time);
      }
      throw new IllegalStateException();
   }

   @Override
   public void setFieldValue(TFieldIdEnum fieldId, Object value) {
      switch ((TTournamentRating$_Fields) fieldId) {
      case RATING_DATA:
         if (value == null) {
            this.ratingData = null;
         } else {
            this.ratingData = (TRatingData) value;
         }
         break;
      case STAGE:
         if (value == null) {
            this.stage = null;
         } else {
            this.stage = (TournamentStage) value;
         }
         break;
      case TIME:
         if (value == null) {
            // A null time only clears the bit; the field keeps its previous number.
            this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
         } else {
            // Unboxing means a value that is not an Integer fails with ClassCastException, and the
            // bit is then left unchanged.
            this.time = (Integer) value;
            this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
         }
         break;
      }
   }

   public TTournamentRating() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   public TTournamentRating(TTournamentRating other) {
      // Copies the bit directly, so time's set state carries over along with its value.
      this.__isset_bitfield = other.__isset_bitfield;
      if (other.hasRatingData()) {
         // ratingData gets its own copy through deepCopy; the stage enum constant is shared.
         this.ratingData = (TRatingData) other.ratingData.deepCopy();
      }
      if (other.hasStage()) {
         this.stage = other.stage;
      }
      this.time = other.time;
   }

   @Override
   public TBase deepCopy() {
      return new TTournamentRating(this);
   }

   @Override
   public void clear() {
      this.ratingData = null;
      this.stage = null;
      // Clears the bit and zeroes time, so a cleared object looks like a freshly constructed one.
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
      this.time = 0;
   }
}
