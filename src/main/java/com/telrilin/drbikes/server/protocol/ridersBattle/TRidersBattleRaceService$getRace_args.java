/*
 * Holds the two arguments of a getRace call, a password string and a TRatingType struct, and moves
 * them to and from a Thrift protocol through the scheme factory that the static block registers
 * for the protocol's scheme class. Each field counts as set exactly when it is non-null. equals,
 * hashCode, compareTo, toString and the copy constructor all walk the fields in id order, password
 * first and then ratingType. Java serialization goes through the same Thrift read and write, using
 * the compact protocol over the object stream. Field metadata is published to Thrift's class-keyed
 * registry when the class loads.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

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

public class TRidersBattleRaceService$getRace_args
   implements Serializable,
             Cloneable,
             Comparable,
             TBase {
   /**
    * Descriptor type codes follow Thrift's TType: 11 is string and 12 is struct; the ids 1 and 2
    * must match the _Fields enum.
    */
   static final TStruct STRUCT_DESC = new TStruct("getRace_args");
   static final TField PASSWORD_FIELD_DESC = new TField("password", (byte)11, (short)1);
   static final TField RATING_TYPE_FIELD_DESC = new TField("ratingType", (byte)12, (short)2);
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   /**
    * Package-private, so code in this package can read and assign the fields directly; null is the
    * only "unset" marker, as neither field has an isset bit.
    */
   String password;
   TRatingType ratingType;
   public static final Map<TRidersBattleRaceService$getRace_args$_Fields, FieldMetaData> metaDataMap;

   /**
    * Passing null unsets the password, because isSetPassword only tests for null.
    */
   public final void setPassword(String password) {
      this.password = password;
   }

   public final boolean isSetPassword() {
      return this.password != null;
   }

   /**
    * Stores the reference as given with no copy, so later changes to the caller's object show
    * through here.
    */
   public final void setRatingType(TRatingType ratingType) {
      this.ratingType = ratingType;
   }

   public final boolean isSetRatingType() {
      return this.ratingType != null;
   }

   @Override
   public boolean equals(Object o) {
      // Fields are compared pairwise in id order: both unset counts as equal, one set and one
      // unset differs, and both set compares with String.equals for the password and
      // TRatingType.isEqualTo for the rating type.
      if(o == null) {
         return false;
      } else if(o instanceof TRidersBattleRaceService$getRace_args) {
         TRidersBattleRaceService$getRace_args other = (TRidersBattleRaceService$getRace_args)o;
         if(other == null) {
            return false;
         } else {
            boolean thisPresent = this.isSetPassword();
            boolean thatPresent = other.isSetPassword();
            if(!thisPresent && !thatPresent || thisPresent && thatPresent && this.password.equals(other.password)) {
               thisPresent = this.isSetRatingType();
               thatPresent = other.isSetRatingType();
               return !thisPresent && !thatPresent?true:(thisPresent && thatPresent?this.ratingType.isEqualTo(other.ratingType):false);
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
      // The presence flag goes in before the value, so an unset field and a set one feed different
      // input to the builder.
      builder.append(present);
      if(present) {
         builder.append(this.password);
      }

      present = this.isSetRatingType();
      builder.append(present);
      if(present) {
         builder.append(this.ratingType);
      }

      return builder.toHashCode();
   }

   @Override
   public int compareTo(Object o) {
      // A non-instance argument throws ClassCastException at this cast, and a null one throws
      // NullPointerException at getClass.
      TRidersBattleRaceService$getRace_args other = (TRidersBattleRaceService$getRace_args)o;
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         // Unset orders before set, since Boolean false sorts below true: if this password is
         // unset and the other's is set, the result is -1 and ratingType is never examined.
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

            result = Boolean.valueOf(this.isSetRatingType()).compareTo(Boolean.valueOf(other.isSetRatingType()));
            if(result != 0) {
               return result;
            } else {
               if(this.isSetRatingType()) {
                  result = TBaseHelper.compareTo(this.ratingType, other.ratingType);
                  if(result != 0) {
                     return result;
                  }
               }

               return 0;
            }
         }
      }
   }

   // Reads this struct with the scheme registered for the protocol.
   @Override
   public final void read(TProtocol protocol) throws TException {
      // Only StandardScheme and TupleScheme have factories; a protocol reporting any other scheme
      // class gets null from the map and a NullPointerException.
      schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
   }

   // Writes this struct with the scheme registered for the protocol.
   @Override
   public final void write(TProtocol protocol) throws TException {
      schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
   }

   @Override
   public String toString() {
      // Unset fields print as the word null, so a fresh instance renders as
      // getRace_args(password:null, ratingType:null).
      StringBuilder builder = new StringBuilder("getRace_args(");
      builder.append("password:");
      if(this.password == null) {
         builder.append("null");
      } else {
         builder.append(this.password);
      }

      builder.append(", ");
      builder.append("ratingType:");
      if(this.ratingType == null) {
         builder.append("null");
      } else {
         builder.append(this.ratingType);
      }

      builder.append(")");
      return builder.toString();
   }

   /**
    * Only the nested rating type is checked; an unset password or an unset ratingType passes
    * without error.
    */
   public final void validate() throws TProtocolException {
      if(this.ratingType != null) {
         this.ratingType.validate();
      }

   }

   /**
    * Replaces default Java field serialization with the Thrift compact encoding; a TException
    * becomes an IOException carrying only its message, not its cause.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   /**
    * Fills this instance from the compact encoding, so the stream must hold bytes written by
    * writeObject.
    */
   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   static {
      // Keys are the scheme classes that a protocol reports through getScheme; read and write find
      // their scheme nowhere else, so both entries are required.
      schemes.put(StandardScheme.class, new TRidersBattleGetRaceArgsStandardSchemeFactory((byte)0));
      schemes.put(TupleScheme.class, new TRidersBattleGetRaceArgsTupleSchemeFactory((byte)0));
      // Builds per-field metadata, wraps it unmodifiable and registers it under this class so
      // Thrift helpers can look it up by class.
      EnumMap map = new EnumMap(TRidersBattleRaceService$getRace_args$_Fields.class);
      map.put(TRidersBattleRaceService$getRace_args$_Fields.PASSWORD, new FieldMetaData("password", (byte)3, new FieldValueMetaData((byte)11)));
      map.put(TRidersBattleRaceService$getRace_args$_Fields.RATING_TYPE, new FieldMetaData("ratingType", (byte)3, new StructMetaData(TType.STRUCT, TRatingType.class)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(TRidersBattleRaceService$getRace_args.class, metaDataMap);
   }

   public TRidersBattleRaceService$getRace_args() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   public TRidersBattleRaceService$getRace_args(TRidersBattleRaceService$getRace_args other) {
      // Strings are immutable, so sharing the password reference is enough; the rating type gets
      // its own deepCopy so later edits to either object stay separate.
      if (other.isSetPassword()) {
         this.password = other.password;
      }
      if (other.isSetRatingType()) {
         this.ratingType = (TRatingType) other.ratingType.deepCopy();
      }
   }

   @Override
   public TBase deepCopy() {
      return new TRidersBattleRaceService$getRace_args(this);
   }

   @Override
   public void clear() {
      this.password = null;
      this.ratingType = null;
   }

   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      // A null field throws NullPointerException at this switch; a null value unsets the chosen
      // field, and a value of the wrong type throws ClassCastException.
      switch ((TRidersBattleRaceService$getRace_args$_Fields) field) {
      case PASSWORD:
         if (value == null) {
            this.password = null;
         } else {
            this.password = (String) value;
         }
         break;
      case RATING_TYPE:
         if (value == null) {
            this.ratingType = null;
         } else {
            this.ratingType = (TRatingType) value;
         }
         break;
      }
   }

   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      // An unset field returns null; the IllegalStateException is reached only if no case matches.
      switch ((TRidersBattleRaceService$getRace_args$_Fields) field) {
      case PASSWORD:
         return this.password;
      case RATING_TYPE:
         return this.ratingType;
      }
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   @Override
   public boolean isSet(TFieldIdEnum field) {
      // Unlike setFieldValue, a null field is rejected up front with IllegalArgumentException.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch ((TRidersBattleRaceService$getRace_args$_Fields) field) {
      case PASSWORD:
         return this.isSetPassword();
      case RATING_TYPE:
         return this.isSetRatingType();
      }
      throw new IllegalStateException();
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      // Gives null for ids other than 1 and 2, so an unknown field id yields no enum constant.
      return TRidersBattleRaceService$getRace_args$_Fields.findByThriftId(fieldId);
   }
}
