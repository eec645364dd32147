/*
 * Carries the reply to saving a tournament race: a required race result and, optionally, a new
 * tournament stage and a nested top info struct. All three fields are references and count as set
 * when they are non-null, so no isset bitfield is needed. read and write dispatch through SCHEMES
 * by the protocol's scheme class, and Java serialization reuses that path over a compact protocol.
 * validate demands only result. equals, hashCode and compareTo check presence before values, field
 * by field, in the id order result, newStage, topInfo.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.RaceResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class TTournamentSaveRaceResponse implements Serializable, Cloneable, Comparable, TBase {
   static final TStruct STRUCT_DESC = new TStruct("TTournamentSaveRaceResponse");
   /**
    * result is an enum but travels as type 8, a 32-bit int; topInfo uses 12, Thrift's struct type.
    */
   static final TField RESULT_FIELD_DESC = new TField("result", (byte)8, (short)1);
   static final TField NEW_STAGE_FIELD_DESC = new TField("newStage", (byte)8, (short)2);
   static final TField TOP_INFO_FIELD_DESC = new TField("topInfo", (byte)12, (short)3);
   /**
    * Holds only the StandardScheme and TupleScheme factories put here by the static block; read
    * and write fetch from it by the protocol's scheme class.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<>();
   public static final Map<TTournamentSaveRaceResponse$_Fields, FieldMetaData> metaDataMap;
   TournamentStage newStage;
   RaceResult result;
   TTournamentTopInfo topInfo;
   /**
    * Names NEW_STAGE and TOP_INFO, the two fields with requirement 2 in metaDataMap; result is not
    * listed.
    */
   private TTournamentSaveRaceResponse$_Fields[] optionals;

   public TTournamentSaveRaceResponse() {
      this.optionals = new TTournamentSaveRaceResponse$_Fields[]{TTournamentSaveRaceResponse$_Fields.NEW_STAGE, TTournamentSaveRaceResponse$_Fields.TOP_INFO};
   }

   private boolean hasResult() {
      return this.result != null;
   }

   // Java serialization goes through the Thrift compact protocol
   private void readObject(ObjectInputStream stream) throws IOException {
      // Failures surface as IOException carrying only the TException's message.
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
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

   public final RaceResult getResult() {
      return this.result;
   }

   @Override
   public final void read(TProtocol protocol) throws TException {
      SCHEMES.get(protocol.getScheme()).getScheme().read(protocol, this);
   }

   /**
    * Returns false as soon as one field differs in presence or value. For example, if this has
    * newStage and the other does not, (true || false) && !(false) is true, so the method returns
    * false.
    */
   public final boolean equals(TTournamentSaveRaceResponse other) {
      if(other == null) {
         return false;
      } else {
         boolean thisPresent = this.hasResult();
         boolean thatPresent = other.hasResult();
         if((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.result.equals(other.result))) {
            return false;
         } else {
            thisPresent = this.hasNewStage();
            thatPresent = other.hasNewStage();
            if((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.newStage.equals(other.newStage))) {
               return false;
            } else {
               thisPresent = this.hasTopInfo();
               thatPresent = other.hasTopInfo();
               // Two absent topInfo values count as equal; otherwise both must be present and
               // equal.
               return !thisPresent && !thatPresent || thisPresent && thatPresent && this.topInfo.equals(other.topInfo);
            }
         }
      }
   }

   public final TournamentStage getNewStage() {
      return this.newStage;
   }

   @Override
   public final void write(TProtocol protocol) throws TException {
      SCHEMES.get(protocol.getScheme()).getScheme().write(protocol, this);
   }

   public final boolean hasNewStage() {
      return this.newStage != null;
   }

   @Override
   public int compareTo(Object other) {
      // A non-TTournamentSaveRaceResponse argument fails this cast with ClassCastException; a
      // subclass instance passes the cast and is then ordered by class name.
      TTournamentSaveRaceResponse response = (TTournamentSaveRaceResponse)other;
      if(!this.getClass().equals(response.getClass())) {
         return this.getClass().getName().compareTo(response.getClass().getName());
      }
      // Unset sorts before set for each field. If this lacks result and the other has it,
      // FALSE.compareTo(TRUE) is -1.
      int comparison = Boolean.valueOf(this.hasResult()).compareTo(Boolean.valueOf(response.hasResult()));
      if(comparison != 0) {
         return comparison;
      }
      if(this.hasResult()) {
         comparison = TBaseHelper.compareTo(this.result, response.result);
         if(comparison != 0) {
            return comparison;
         }
      }
      comparison = Boolean.valueOf(this.hasNewStage()).compareTo(Boolean.valueOf(response.hasNewStage()));
      if(comparison != 0) {
         return comparison;
      }
      if(this.hasNewStage()) {
         comparison = TBaseHelper.compareTo(this.newStage, response.newStage);
         if(comparison != 0) {
            return comparison;
         }
      }
      comparison = Boolean.valueOf(this.hasTopInfo()).compareTo(Boolean.valueOf(response.hasTopInfo()));
      if(comparison != 0) {
         return comparison;
      }
      if(this.hasTopInfo()) {
         comparison = TBaseHelper.compareTo(this.topInfo, response.topInfo);
         if(comparison != 0) {
            return comparison;
         }
      }
      return 0;
   }

   public final boolean hasTopInfo() {
      return this.topInfo != null;
   }

   /**
    * Only result must be present. topInfo, when present, is validated recursively, and newStage
    * needs no check.
    */
   public final void validate() throws TProtocolException {
      if(!this.hasResult()) {
         throw new TProtocolException("Required field \'result\' is unset! Struct:" + this.toString());
      } else {
         if(this.topInfo != null) {
            this.topInfo.validate();
         }

      }
   }

   @Override
   public boolean equals(Object other) {
      // Routes matching instances to the typed equals; null and other types give false.
      return other != null && other instanceof TTournamentSaveRaceResponse?this.equals((TTournamentSaveRaceResponse)other):false;
   }

   @Override
   public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();
      boolean present = this.hasResult();
      builder.append(present);
      if(present) {
         // Both enum fields contribute their integer Thrift values, while topInfo contributes its
         // own hashCode.
         builder.append(this.result.getValue());
      }

      present = this.hasNewStage();
      builder.append(present);
      if(present) {
         builder.append(this.newStage.getValue());
      }

      present = this.hasTopInfo();
      builder.append(present);
      if(present) {
         builder.append(this.topInfo);
      }

      return builder.toHashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TTournamentSaveRaceResponse(");
      builder.append("result:");
      if(this.result == null) {
         builder.append("null");
      } else {
         builder.append(this.result);
      }

      // Optional fields appear only when set, so an absent newStage or topInfo leaves no text.
      // result is always printed, as null when missing.
      if(this.hasNewStage()) {
         builder.append(", ");
         builder.append("newStage:");
         if(this.newStage == null) {
            builder.append("null");
         } else {
            builder.append(this.newStage);
         }
      }

      if(this.hasTopInfo()) {
         builder.append(", ");
         builder.append("topInfo:");
         if(this.topInfo == null) {
            builder.append("null");
         } else {
            builder.append(this.topInfo);
         }
      }

      builder.append(")");
      return builder.toString();
   }

   static {
      // The scheme factories must be registered here before read or write can find a scheme for a
      // protocol.
      SCHEMES.put(StandardScheme.class, new SaveRaceResponseStandardSchemeFactory((byte)0));
      SCHEMES.put(TupleScheme.class, new SaveRaceResponseTupleSchemeFactory((byte)0));
      Map<TTournamentSaveRaceResponse$_Fields, FieldMetaData> fieldMap = new EnumMap<>(TTournamentSaveRaceResponse$_Fields.class);
      // Requirement 1 for result and 2 for newStage and topInfo; this matches validate, which
      // checks only result.
      fieldMap.put(TTournamentSaveRaceResponse$_Fields.RESULT, new FieldMetaData("result", (byte)1, new EnumMetaData(TType.ENUM, RaceResult.class)));
      fieldMap.put(TTournamentSaveRaceResponse$_Fields.NEW_STAGE, new FieldMetaData("newStage", (byte)2, new EnumMetaData(TType.ENUM, TournamentStage.class)));
      fieldMap.put(TTournamentSaveRaceResponse$_Fields.TOP_INFO, new FieldMetaData("topInfo", (byte)2, new StructMetaData(TType.STRUCT, TTournamentTopInfo.class)));
      metaDataMap = Collections.unmodifiableMap(fieldMap);
      FieldMetaData.addStructMetaDataMap(TTournamentSaveRaceResponse.class, metaDataMap);
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      return TTournamentSaveRaceResponse$_Fields.findByThriftId(fieldId);
   }

   /**
    * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
    */
   @Override
   public boolean isSet(TFieldIdEnum fieldId) {
      // A null id is rejected up front rather than failing inside the cast and switch.
      if (fieldId == null) {
         throw new IllegalArgumentException();
      }
      switch ((TTournamentSaveRaceResponse$_Fields) fieldId) {
      case RESULT:
         return hasResult();
      case NEW_STAGE:
         return hasNewStage();
      case TOP_INFO:
         return hasTopInfo();
      }
      // Reached only if the enum gains a constant without a case here.
      throw new IllegalStateException();
   }

   @Override
   public Object getFieldValue(TFieldIdEnum fieldId) {
      switch ((TTournamentSaveRaceResponse$_Fields) fieldId) {
      case RESULT:
         return this.result;
      case NEW_STAGE:
         return this.newStage;
      case TOP_INFO:
         return this.topInfo;
      }
      throw new IllegalStateException();
   }

   @Override
   public void setFieldValue(TFieldIdEnum fieldId, Object value) {
      switch ((TTournamentSaveRaceResponse$_Fields) fieldId) {
      case RESULT:
         if (value == null) {
            this.result = null;
         } else {
            // A value of the wrong type fails this cast with ClassCastException, and result keeps
            // its previous value.
            this.result = (RaceResult) value;
         }
         break;
      case NEW_STAGE:
         if (value == null) {
            this.newStage = null;
         } else {
            this.newStage = (TournamentStage) value;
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
   public TTournamentSaveRaceResponse(TTournamentSaveRaceResponse other) {
      if (other.hasResult()) {
         // The enum constants result and newStage are shared with the source, not copied.
         this.result = other.result;
      }
      if (other.hasNewStage()) {
         this.newStage = other.newStage;
      }
      if (other.hasTopInfo()) {
         // topInfo gets its own copy through deepCopy, so changing it does not affect the source.
         this.topInfo = (TTournamentTopInfo) other.topInfo.deepCopy();
      }
   }

   @Override
   public TBase deepCopy() {
      return new TTournamentSaveRaceResponse(this);
   }

   @Override
   public void clear() {
      // Setting all three references to null leaves every field unset, so validate then fails on
      // result.
      this.result = null;
      this.newStage = null;
      this.topInfo = null;
   }
}
