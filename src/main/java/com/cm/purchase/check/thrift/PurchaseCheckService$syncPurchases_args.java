/*
 * Carries the single argument of a syncPurchases call, a list of PurchaseInfo records, and moves
 * it between Java objects and Thrift protocols. read and write look up a scheme factory by the
 * protocol's scheme class in a map that the static block fills, so class initialization must
 * finish before either is called; staticInit is a way to force it. Java serialization routes
 * through write and read over a compact protocol. compareTo, equals and hashCode all treat a null
 * list as unset, and compareTo orders unset ahead of set.
 */
package com.cm.purchase.check.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class PurchaseCheckService$syncPurchases_args implements Serializable, Cloneable, Comparable, TBase {
   static final TStruct structDesc = new TStruct("syncPurchases_args");
   /**
    * Descriptor for the single field here, id 1; the schemes encode the list under this name, id
    * and type byte.
    */
   static final TField purchasesFieldDesc = new TField("purchases", (byte)15, (short)1);
   /**
    * Keyed by scheme class, StandardScheme or TupleScheme, so read and write can choose the
    * encoding from protocol.getScheme(); filled once in the static block and only read afterwards.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
   /**
    * Unmodifiable per-field metadata, also registered globally with FieldMetaData so generic
    * Thrift code can look up this struct's field description by class.
    */
   public static final Map<PurchaseCheckService$syncPurchases_args$_Fields, FieldMetaData> metaDataMap;
   /**
    * Null means unset; isSetPurchases, equals, hashCode, compareTo and toString all test this
    * field for null rather than tracking a separate flag.
    */
   public List<PurchaseInfo> purchases;

   // Java serialization goes through the compact Thrift protocol.
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         // writeObject may only throw IOException, so the Thrift failure is wrapped with the
         // original kept as its cause.
         throw new IOException(e);
      }
   }

   /**
    * Delegates all decoding to the scheme produced by the factory registered for the protocol's
    * scheme class, so the wire layout lives in that scheme rather than in this class.
    */
   @Override
   public final void read(TProtocol protocol) throws TException {
      ((SchemeFactory)schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
   }

   public final boolean isSetPurchases() {
      return this.purchases != null;
   }

   /**
    * Mirror of read: the same factory lookup picks the encoder, so the protocol must report one of
    * the two scheme classes registered in the static block.
    */
   @Override
   public final void write(TProtocol protocol) throws TException {
      ((SchemeFactory)schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
   }

   /**
    * Orders by class name when the runtime classes differ, then unset before set (Boolean false
    * sorts before true), then by list contents via TBaseHelper. Example: this unset and other set
    * gives Boolean.FALSE.compareTo(TRUE) = -1. The argument is cast unconditionally, so an object
    * of another type throws ClassCastException.
    */
   @Override
   public int compareTo(Object o) {
      PurchaseCheckService$syncPurchases_args other = (PurchaseCheckService$syncPurchases_args)o;
      boolean sameClass = this.getClass().equals(other.getClass());
      int result;
      if(!sameClass) {
         result = this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         result = Boolean.valueOf(this.isSetPurchases()).compareTo(Boolean.valueOf(other.isSetPurchases()));
         if(result == 0) {
            if(this.isSetPurchases()) {
               result = TBaseHelper.compareTo(this.purchases, other.purchases);
               if(result != 0) {
                  return result;
               }
            }

            // Reached when both lists are unset or compare equal, so the result is 0.
            result = 0;
         }
      }

      return result;
   }

   /**
    * Equal when both lists are unset, or both are set and List.equals holds, which compares
    * elements pairwise with PurchaseInfo.equals; null or another type gives false.
    */
   @Override
   public boolean equals(Object o) {
      boolean result = false;
      if(o != null) {
         if(!(o instanceof PurchaseCheckService$syncPurchases_args)) {
            result = false;
         } else {
            PurchaseCheckService$syncPurchases_args other = (PurchaseCheckService$syncPurchases_args)o;
            if(other == null) {
               result = false;
            } else {
               boolean thisSet = this.isSetPurchases();
               boolean thatSet = other.isSetPurchases();
               if(!thisSet && !thatSet || thisSet && thatSet && this.purchases.equals(other.purchases)) {
                  result = true;
               } else {
                  result = false;
               }
            }
         }
      }

      return result;
   }

   /**
    * Hashes a list holding the presence flag plus the list itself when set, so two unset instances
    * both hash [false], consistent with equals treating them as equal.
    */
   @Override
   public int hashCode() {
      ArrayList list = new ArrayList();
      boolean present = this.isSetPurchases();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.purchases);
      }

      return list.hashCode();
   }

   static {
      // One factory per scheme class; read and write depend on these entries, which is why
      // initialization must complete before use.
      schemeFactories.put(StandardScheme.class, new SyncPurchasesArgsSchemeFactory((byte)0));
      schemeFactories.put(TupleScheme.class, new SyncPurchasesArgsTupleSchemeFactory((byte)0));
      Map map = new EnumMap(PurchaseCheckService$syncPurchases_args$_Fields.class);
      // Describes purchases as a list of PurchaseInfo structs for reflective Thrift code.
      map.put(PurchaseCheckService$syncPurchases_args$_Fields.PURCHASES, new FieldMetaData("purchases", (byte)3, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PurchaseInfo.class))));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(PurchaseCheckService$syncPurchases_args.class, metaDataMap);
   }

   /**
    * Empty body: calling it only forces class initialization, which runs the static block above if
    * it has not run yet.
    */
   public static void staticInit() {
   }

   @Override
   public String toString() {
      // Produces syncPurchases_args(purchases:null) when unset, otherwise appends the list's own
      // toString, which renders each PurchaseInfo in turn.
      StringBuilder builder = new StringBuilder("syncPurchases_args(");
      builder.append("purchases:");
      if(this.purchases == null) {
         builder.append("null");
      } else {
         builder.append(this.purchases);
      }

      builder.append(")");
      return builder.toString();
   }

   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         // Must use the same compact protocol as writeObject, or the bytes written there would not
         // decode here; TException is wrapped as IOException.
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   public PurchaseCheckService$syncPurchases_args() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   public PurchaseCheckService$syncPurchases_args(PurchaseCheckService$syncPurchases_args other) {
      // other must be non-null; when its list is unset this copy stays unset too.
      if (other.isSetPurchases()) {
         // A fresh ArrayList with each element passed through deepCopy, so editing either object's
         // records leaves the other's untouched; every element must be non-null for deepCopy to be
         // called on it.
         List<PurchaseInfo> __this__purchases = new ArrayList<PurchaseInfo>();
         for (PurchaseInfo other_element : other.purchases) {
            __this__purchases.add((PurchaseInfo) other_element.deepCopy());
         }
         this.purchases = __this__purchases;
      }
   }

   /**
    * Returns a new instance through the copy constructor, so both the list and its PurchaseInfo
    * elements are fresh.
    */
   @Override
   public TBase deepCopy() {
      return new PurchaseCheckService$syncPurchases_args(this);
   }

   /**
    * Returns the struct to the unset state of a newly constructed instance.
    */
   @Override
   public void clear() {
      this.purchases = null;
   }

   /**
    * Null unsets the list; any other value is cast to List, so a non-List value throws
    * ClassCastException, while element types are not checked at this point.
    */
   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      switch ((PurchaseCheckService$syncPurchases_args$_Fields) field) {
      case PURCHASES:
         if (value == null) {
            this.purchases = null;
         } else {
            this.purchases = (List<PurchaseInfo>) value;
         }
         break;
      }
   }

   /**
    * Returns the list, or null when unset; a constant the switch does not match falls through to
    * IllegalStateException.
    */
   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      switch ((PurchaseCheckService$syncPurchases_args$_Fields) field) {
      case PURCHASES:
         return this.purchases;
      }
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   @Override
   public boolean isSet(TFieldIdEnum field) {
      // Null is rejected before the switch, which would otherwise throw NullPointerException on a
      // null enum.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch ((PurchaseCheckService$syncPurchases_args$_Fields) field) {
      case PURCHASES:
         return this.isSetPurchases();
      }
      throw new IllegalStateException();
   }

   /**
    * Maps a wire field id to its enum constant through the companion _Fields enum.
    */
   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      return PurchaseCheckService$syncPurchases_args$_Fields.findByThriftId(fieldId);
   }
}
