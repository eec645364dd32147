/*
 * Carries the outcome of a getRace call as two optional struct fields: success holds a
 * TRidersBattleGetRaceResponse and dragRacingException holds a TDragRacingBEException. Each field
 * counts as set when it is non-null, and read and write hand the whole struct to the scheme
 * factory registered for the protocol's scheme class in the static block. equals, hashCode and
 * compareTo look at success first and the exception second. Java serialization reuses the Thrift
 * compact encoding, and the field metadata is registered under this class at load time.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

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

public class TRidersBattleRaceService$getRace_result
   implements Serializable,
             Cloneable,
             Comparable,
             TBase {
   /**
    * Both descriptors use type code 12, Thrift's struct type; the ids 0 and 1 must agree with the
    * _Fields enum.
    */
   static final TStruct STRUCT_DESC = new TStruct("getRace_result");
   static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
   static final TField DRAG_RACING_EXCEPTION_FIELD_DESC = new TField("dragRacingException", (byte)12, (short)1);
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   /**
    * No public setters appear here, so these package-private fields are filled either by code in
    * this package or through setFieldValue.
    */
   TRidersBattleGetRaceResponse success;
   TDragRacingBEException dragRacingException;
   public static final Map<TRidersBattleRaceService$getRace_result$_Fields, FieldMetaData> metaDataMap;

   public final boolean isSetSuccess() {
      return this.success != null;
   }

   public final boolean isSetDragRacingException() {
      return this.dragRacingException != null;
   }

   @Override
   public boolean equals(Object o) {
      // Both fields unset counts as a match; when both are set, success uses equalsResponse and
      // the exception uses isSameAs, and a field set on only one side makes the objects unequal.
      if(o == null) {
         return false;
      } else if(o instanceof TRidersBattleRaceService$getRace_result) {
         TRidersBattleRaceService$getRace_result other = (TRidersBattleRaceService$getRace_result)o;
         if(other == null) {
            return false;
         } else {
            boolean thisPresent = this.isSetSuccess();
            boolean thatPresent = other.isSetSuccess();
            if(!thisPresent && !thatPresent || thisPresent && thatPresent && this.success.equalsResponse(other.success)) {
               thisPresent = this.isSetDragRacingException();
               thatPresent = other.isSetDragRacingException();
               return !thisPresent && !thatPresent?true:(thisPresent && thatPresent?this.dragRacingException.isSameAs(other.dragRacingException):false);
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
      boolean present = this.isSetSuccess();
      // The presence flag precedes each value, so objects with different sets of fields feed
      // different input to the builder.
      builder.append(present);
      if(present) {
         builder.append(this.success);
      }

      present = this.isSetDragRacingException();
      builder.append(present);
      if(present) {
         builder.append(this.dragRacingException);
      }

      return builder.toHashCode();
   }

   @Override
   public int compareTo(Object o) {
      // A null argument fails at getClass with NullPointerException; an object of another type
      // fails earlier at the cast with ClassCastException.
      TRidersBattleRaceService$getRace_result other = (TRidersBattleRaceService$getRace_result)o;
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         // Unset sorts before set: a result without success compares as -1 against one with
         // success, before any response content is examined.
         int result = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
         if(result != 0) {
            return result;
         } else {
            if(this.isSetSuccess()) {
               result = TBaseHelper.compareTo(this.success, other.success);
               if(result != 0) {
                  return result;
               }
            }

            result = Boolean.valueOf(this.isSetDragRacingException()).compareTo(Boolean.valueOf(other.isSetDragRacingException()));
            if(result != 0) {
               return result;
            } else {
               if(this.isSetDragRacingException()) {
                  result = TBaseHelper.compareTo(this.dragRacingException, other.dragRacingException);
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
      // The map holds only StandardScheme and TupleScheme; any other reported scheme class returns
      // null here and the call throws NullPointerException.
      schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
   }

   // Writes this struct with the scheme registered for the protocol.
   @Override
   public final void write(TProtocol protocol) throws TException {
      schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
   }

   @Override
   public String toString() {
      // Unset fields print as null, so an empty result renders as getRace_result(success:null,
      // dragRacingException:null).
      StringBuilder builder = new StringBuilder("getRace_result(");
      builder.append("success:");
      if(this.success == null) {
         builder.append("null");
      } else {
         builder.append(this.success);
      }

      builder.append(", ");
      builder.append("dragRacingException:");
      if(this.dragRacingException == null) {
         builder.append("null");
      } else {
         builder.append(this.dragRacingException);
      }

      builder.append(")");
      return builder.toString();
   }

   /**
    * Validates the success response only; the exception field and the absence of both fields are
    * not checked.
    */
   public final void validate() throws TProtocolException {
      if(this.success != null) {
         this.success.validate();
      }

   }

   /**
    * Serializes by writing the compact Thrift encoding to the object stream; any TException is
    * rethrown as an IOException with its message only.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   /**
    * Reads the compact encoding back into this instance, so the stream must hold what writeObject
    * produced.
    */
   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e.getMessage());
      }
   }

   static {
      // Read and write look up their scheme only in this map, keyed by the scheme class a protocol
      // reports; removing either entry breaks that scheme.
      schemes.put(StandardScheme.class, new TRidersBattleGetRaceResultStandardSchemeFactory((byte)0));
      schemes.put(TupleScheme.class, new TRidersBattleGetRaceResultTupleSchemeFactory((byte)0));
      // The exception field is described only by its type code 12, with no class, whereas success
      // carries a StructMetaData naming its response class.
      EnumMap map = new EnumMap(TRidersBattleRaceService$getRace_result$_Fields.class);
      map.put(TRidersBattleRaceService$getRace_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData(TType.STRUCT, TRidersBattleGetRaceResponse.class)));
      map.put(TRidersBattleRaceService$getRace_result$_Fields.DRAG_RACING_EXCEPTION, new FieldMetaData("dragRacingException", (byte)3, new FieldValueMetaData((byte)12)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(TRidersBattleRaceService$getRace_result.class, metaDataMap);
   }

   public TRidersBattleRaceService$getRace_result() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   public TRidersBattleRaceService$getRace_result(TRidersBattleRaceService$getRace_result other) {
      // Both fields are structs, so each is copied with its own deepCopy; an unset field stays
      // null in the copy.
      if (other.isSetSuccess()) {
         this.success = (TRidersBattleGetRaceResponse) other.success.deepCopy();
      }
      if (other.isSetDragRacingException()) {
         this.dragRacingException = (TDragRacingBEException) other.dragRacingException.deepCopy();
      }
   }

   @Override
   public TBase deepCopy() {
      return new TRidersBattleRaceService$getRace_result(this);
   }

   @Override
   public void clear() {
      this.success = null;
      this.dragRacingException = null;
   }

   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      // A null field throws NullPointerException at this switch; a null value clears the field,
      // and a value of the wrong type throws ClassCastException.
      switch ((TRidersBattleRaceService$getRace_result$_Fields) field) {
      case SUCCESS:
         if (value == null) {
            this.success = null;
         } else {
            this.success = (TRidersBattleGetRaceResponse) value;
         }
         break;
      case DRAG_RACING_EXCEPTION:
         if (value == null) {
            this.dragRacingException = null;
         } else {
            this.dragRacingException = (TDragRacingBEException) value;
         }
         break;
      }
   }

   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      // Returns the stored reference, or null when the field is unset; IllegalStateException is
      // reached only if no case matches.
      switch ((TRidersBattleRaceService$getRace_result$_Fields) field) {
      case SUCCESS:
         return this.success;
      case DRAG_RACING_EXCEPTION:
         return this.dragRacingException;
      }
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   @Override
   public boolean isSet(TFieldIdEnum field) {
      // A null field is refused before the switch with IllegalArgumentException.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch ((TRidersBattleRaceService$getRace_result$_Fields) field) {
      case SUCCESS:
         return this.isSetSuccess();
      case DRAG_RACING_EXCEPTION:
         return this.isSetDragRacingException();
      }
      throw new IllegalStateException();
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      // Any id other than 0 or 1 yields null.
      return TRidersBattleRaceService$getRace_result$_Fields.findByThriftId(fieldId);
   }
}
