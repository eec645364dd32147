/*
 * Holds one purchase record of eight optional string fields and converts it to and from Thrift
 * protocols. Each field counts as set exactly when it is non-null; equalsFields, compareTo,
 * hashCode, toString, the copy constructor and the generic isSet, getFieldValue and setFieldValue
 * accessors all build on that null test. read and write pick an encoding through a scheme factory
 * map filled by the static block, and Java serialization reuses them over a compact protocol.
 * Field ids 1 to 8 fix the order of comparison, hashing and string output.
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
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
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
import org.apache.thrift.TFieldIdEnum;

/**
 * purchase info
 */
public class PurchaseInfo implements Serializable, Cloneable, Comparable, TBase {
   static final TStruct structDesc = new TStruct("PurchaseInfo");
   /**
    * Field descriptors pair each wire name with its field id 1 to 8 and a shared type byte; the
    * ids match PurchaseInfo$_Fields.
    */
   static final TField orderIdFieldDesc = new TField("orderId", (byte)11, (short)1);
   static final TField packageNameFieldDesc = new TField("packageName", (byte)11, (short)2);
   static final TField productIdFieldDesc = new TField("productId", (byte)11, (short)3);
   static final TField advertisingIdFieldDesc = new TField("advertisingId", (byte)11, (short)4);
   static final TField purchaseTokenFieldDesc = new TField("purchaseToken", (byte)11, (short)5);
   static final TField developerPayloadFieldDesc = new TField("developerPayload", (byte)11, (short)6);
   static final TField originalJsonFieldDesc = new TField("originalJson", (byte)11, (short)7);
   static final TField signatureFieldDesc = new TField("signature", (byte)11, (short)8);
   /**
    * Scheme class to factory, filled once in the static block; read and write look their encoder
    * up here.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
   /**
    * Unmodifiable metadata for all eight fields, also registered with FieldMetaData under this
    * class for reflective Thrift code.
    */
   public static final Map<PurchaseInfo$_Fields, FieldMetaData> metaDataMap;
   /**
    * Each string field is unset when null; there are no separate presence flags, so assigning null
    * is how a field is unset.
    */
   public String orderId;
   public String packageName;
   public String productId;
   public String advertisingId;
   public String purchaseToken;
   public String developerPayload;
   public String originalJson;
   public String signature;
   /**
    * All eight constants in field-id order, assigned in the static block.
    */
   private static final PurchaseInfo$_Fields[] fieldsInOrder;

   /**
    * Walks the fields in id order; for each field, if either side is set, both must be set and
    * equal, or the block is left with result false. A field unset on both sides is skipped.
    * Example: this.orderId "A" and other.orderId null gives thisSet true and thatSet false, so
    * false is returned without checking the rest. A null other returns false.
    */
   public final boolean equalsFields(PurchaseInfo other) {
      boolean defaultResult = false;
      boolean result;
      if(other == null) {
         result = false;
      } else {
         // The label lets any mismatch jump past result = true, leaving result at false.
         fieldsCompared: {
            boolean thisSet = this.isSetOrderId();
            boolean thatSet = other.isSetOrderId();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               // String.equals makes the match exact and case-sensitive.
               if(!this.orderId.equals(other.orderId)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetPackageName();
            thatSet = other.isSetPackageName();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.packageName.equals(other.packageName)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetProductId();
            thatSet = other.isSetProductId();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.productId.equals(other.productId)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetAdvertisingId();
            thatSet = other.isSetAdvertisingId();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.advertisingId.equals(other.advertisingId)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetPurchaseToken();
            thatSet = other.isSetPurchaseToken();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.purchaseToken.equals(other.purchaseToken)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetDeveloperPayload();
            thatSet = other.isSetDeveloperPayload();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.developerPayload.equals(other.developerPayload)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetOriginalJson();
            thatSet = other.isSetOriginalJson();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.originalJson.equals(other.originalJson)) {
                  break fieldsCompared;
               }
            }

            thisSet = this.isSetSignature();
            thatSet = other.isSetSignature();
            if(thisSet || thatSet) {
               result = defaultResult;
               if(!thisSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!thatSet) {
                  break fieldsCompared;
               }

               result = defaultResult;
               if(!this.signature.equals(other.signature)) {
                  break fieldsCompared;
               }
            }

            // Only reachable when all eight fields passed without breaking out of the block.
            result = true;
         }
      }

      return result;
   }

   // Java serialization goes through the compact Thrift protocol.
   private void writeObject(ObjectOutputStream stream) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         // Java serialization allows only IOException here, so the TException is wrapped with its
         // cause kept.
         throw new IOException(e);
      }
   }

   /**
    * Decoding is delegated to the scheme from the factory registered for protocol.getScheme();
    * this class holds no wire logic of its own.
    */
   @Override
   public final void read(TProtocol protocol) throws TException {
      ((SchemeFactory)schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
   }

   /**
    * Set means non-null; the string's content is not inspected.
    */
   public final boolean isSetOrderId() {
      return this.orderId != null;
   }

   public final boolean isSetPackageName() {
      return this.packageName != null;
   }

   public final boolean isSetProductId() {
      return this.productId != null;
   }

   /**
    * Same factory lookup as read, so writing and reading through one protocol use the same scheme.
    */
   @Override
   public final void write(TProtocol protocol) throws TException {
      ((SchemeFactory)schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
   }

   /**
    * Compares field by field in id order: first the presence flags, where unset sorts before set,
    * then the values through TBaseHelper when both are set; the first nonzero result is returned.
    * Example: with equal orderIds, a null this.packageName against other's "p" gives
    * FALSE.compareTo(TRUE) = -1. Different runtime classes order by class name, and an argument of
    * another type makes the cast throw ClassCastException.
    */
   @Override
   public int compareTo(Object o) {
      PurchaseInfo other = (PurchaseInfo)o;
      boolean sameClass = this.getClass().equals(other.getClass());
      int result = 0;
      if(!sameClass) {
         result = this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         result = Boolean.valueOf(this.isSetOrderId()).compareTo(Boolean.valueOf(other.isSetOrderId()));
         if(result != 0) {
            return result;
         }

         if(this.isSetOrderId()) {
            // TBaseHelper.compareTo on two Strings falls back to their natural, case-sensitive
            // lexicographic order.
            result = TBaseHelper.compareTo(this.orderId, other.orderId);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetPackageName()).compareTo(Boolean.valueOf(other.isSetPackageName()));
         if(result != 0) {
            return result;
         }

         if(this.isSetPackageName()) {
            result = TBaseHelper.compareTo(this.packageName, other.packageName);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetProductId()).compareTo(Boolean.valueOf(other.isSetProductId()));
         if(result != 0) {
            return result;
         }

         if(this.isSetProductId()) {
            result = TBaseHelper.compareTo(this.productId, other.productId);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetAdvertisingId()).compareTo(Boolean.valueOf(other.isSetAdvertisingId()));
         if(result != 0) {
            return result;
         }

         if(this.isSetAdvertisingId()) {
            result = TBaseHelper.compareTo(this.advertisingId, other.advertisingId);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetPurchaseToken()).compareTo(Boolean.valueOf(other.isSetPurchaseToken()));
         if(result != 0) {
            return result;
         }

         if(this.isSetPurchaseToken()) {
            result = TBaseHelper.compareTo(this.purchaseToken, other.purchaseToken);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetDeveloperPayload()).compareTo(Boolean.valueOf(other.isSetDeveloperPayload()));
         if(result != 0) {
            return result;
         }

         if(this.isSetDeveloperPayload()) {
            result = TBaseHelper.compareTo(this.developerPayload, other.developerPayload);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetOriginalJson()).compareTo(Boolean.valueOf(other.isSetOriginalJson()));
         if(result != 0) {
            return result;
         }

         if(this.isSetOriginalJson()) {
            result = TBaseHelper.compareTo(this.originalJson, other.originalJson);
            if(result != 0) {
               return result;
            }
         }

         result = Boolean.valueOf(this.isSetSignature()).compareTo(Boolean.valueOf(other.isSetSignature()));
         if(result != 0) {
            return result;
         }

         if(this.isSetSignature()) {
            result = TBaseHelper.compareTo(this.signature, other.signature);
            if(result != 0) {
               return result;
            }
         }
      }

      // Holds 0 after all eight fields tie, or the class-name order when the classes differ.
      return result;
   }

   public final boolean isSetAdvertisingId() {
      return this.advertisingId != null;
   }

   public final boolean isSetPurchaseToken() {
      return this.purchaseToken != null;
   }

   /**
    * Delegates to equalsFields for any PurchaseInfo; null and other types are unequal.
    */
   @Override
   public boolean equals(Object o) {
      boolean result;
      if(o != null && o instanceof PurchaseInfo) {
         result = this.equalsFields((PurchaseInfo)o);
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isSetDeveloperPayload() {
      return this.developerPayload != null;
   }

   public final boolean isSetOriginalJson() {
      return this.originalJson != null;
   }

   public final boolean isSetSignature() {
      return this.signature != null;
   }

   /**
    * Builds a list with a presence flag per field, each followed by the value when set, then
    * hashes it with List.hashCode, so objects equal under equalsFields hash alike. With no field
    * set the list is eight false flags; with only orderId "A" it is [true, "A"] followed by seven
    * false flags.
    */
   @Override
   public int hashCode() {
      ArrayList list = new ArrayList();
      boolean present = this.isSetOrderId();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.orderId);
      }

      present = this.isSetPackageName();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.packageName);
      }

      present = this.isSetProductId();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.productId);
      }

      present = this.isSetAdvertisingId();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.advertisingId);
      }

      present = this.isSetPurchaseToken();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.purchaseToken);
      }

      present = this.isSetDeveloperPayload();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.developerPayload);
      }

      present = this.isSetOriginalJson();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.originalJson);
      }

      present = this.isSetSignature();
      list.add(Boolean.valueOf(present));
      if(present) {
         list.add(this.signature);
      }

      return list.hashCode();
   }

   static {
      // One factory per scheme class; these entries are what read and write look up.
      schemeFactories.put(StandardScheme.class, new PurchaseInfoSchemeFactory((byte)0));
      schemeFactories.put(TupleScheme.class, new PurchaseInfoTupleSchemeFactory((byte)0));
      PurchaseInfo$_Fields[] optionals = new PurchaseInfo$_Fields[]{PurchaseInfo$_Fields.ORDER_ID, PurchaseInfo$_Fields.PACKAGE_NAME, PurchaseInfo$_Fields.PRODUCT_ID, PurchaseInfo$_Fields.ADVERTISING_ID, PurchaseInfo$_Fields.PURCHASE_TOKEN, PurchaseInfo$_Fields.DEVELOPER_PAYLOAD, PurchaseInfo$_Fields.ORIGINAL_JSON, PurchaseInfo$_Fields.SIGNATURE};
      fieldsInOrder = optionals;
      Map map = new EnumMap(PurchaseInfo$_Fields.class);
      // Each field's metadata uses the same requirement byte and a value type byte equal to the
      // one in its TField descriptor.
      map.put(PurchaseInfo$_Fields.ORDER_ID, new FieldMetaData("orderId", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.PACKAGE_NAME, new FieldMetaData("packageName", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.PRODUCT_ID, new FieldMetaData("productId", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.ADVERTISING_ID, new FieldMetaData("advertisingId", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.PURCHASE_TOKEN, new FieldMetaData("purchaseToken", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.DEVELOPER_PAYLOAD, new FieldMetaData("developerPayload", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.ORIGINAL_JSON, new FieldMetaData("originalJson", (byte)2, new FieldValueMetaData((byte)11)));
      map.put(PurchaseInfo$_Fields.SIGNATURE, new FieldMetaData("signature", (byte)2, new FieldValueMetaData((byte)11)));
      // Made read-only before it is published and registered globally under PurchaseInfo.class.
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(PurchaseInfo.class, metaDataMap);
   }

   /**
    * Empty body: calling it only forces class initialization, which runs the static block if it
    * has not run yet.
    */
   public static void staticInit() {
   }

   private void readObject(ObjectInputStream stream) throws IOException {
      try {
         // Must pair with writeObject's compact protocol so the bytes written there decode here; a
         // TException becomes an IOException with its cause.
         this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Lists only set fields, in id order, as name:value pairs joined by ", "; unset fields are left
    * out. first stays true until some field is printed, and each later set field checks it to
    * decide whether a separator goes in front. Example: orderId "1" and signature "s" set gives
    * PurchaseInfo(orderId:1, signature:s); nothing set gives PurchaseInfo().
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("PurchaseInfo(");
      boolean stillFirst = true;
      boolean first = stillFirst;
      if(this.isSetOrderId()) {
         builder.append("orderId:");
         if(this.orderId == null) {
            builder.append("null");
            first = stillFirst;
         } else {
            builder.append(this.orderId);
            first = false;
         }
      }

      // stillFirst carries the flag into each block; once a field is printed, first becomes false
      // for every later field.
      stillFirst = first;
      if(this.isSetPackageName()) {
         if(first) {
            stillFirst = false;
         } else {
            builder.append(", ");
            stillFirst = first;
         }

         builder.append("packageName:");
         if(this.packageName == null) {
            builder.append("null");
         } else {
            builder.append(this.packageName);
         }

         first = stillFirst;
      }

      stillFirst = first;
      if(this.isSetProductId()) {
         if(first) {
            stillFirst = false;
         } else {
            builder.append(", ");
            stillFirst = first;
         }

         builder.append("productId:");
         if(this.productId == null) {
            builder.append("null");
         } else {
            builder.append(this.productId);
         }

         first = stillFirst;
      }

      stillFirst = first;
      if(this.isSetAdvertisingId()) {
         if(first) {
            stillFirst = false;
         } else {
            builder.append(", ");
            stillFirst = first;
         }

         builder.append("advertisingId:");
         if(this.advertisingId == null) {
            builder.append("null");
         } else {
            builder.append(this.advertisingId);
         }

         first = stillFirst;
      }

      stillFirst = first;
      if(this.isSetPurchaseToken()) {
         if(first) {
            stillFirst = false;
         } else {
            builder.append(", ");
            stillFirst = first;
         }

         builder.append("purchaseToken:");
         if(this.purchaseToken == null) {
            builder.append("null");
         } else {
            builder.append(this.purchaseToken);
         }

         first = stillFirst;
      }

      stillFirst = first;
      if(this.isSetDeveloperPayload()) {
         if(first) {
            stillFirst = false;
         } else {
            builder.append(", ");
            stillFirst = first;
         }

         builder.append("developerPayload:");
         if(this.developerPayload == null) {
            builder.append("null");
         } else {
            builder.append(this.developerPayload);
         }

         first = stillFirst;
      }

      stillFirst = first;
      if(this.isSetOriginalJson()) {
         if(first) {
            stillFirst = false;
         } else {
            builder.append(", ");
            stillFirst = first;
         }

         builder.append("originalJson:");
         if(this.originalJson == null) {
            builder.append("null");
         } else {
            builder.append(this.originalJson);
         }

         first = stillFirst;
      }

      // Last field: no flag update follows because nothing is printed after it.
      if(this.isSetSignature()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append("signature:");
         if(this.signature == null) {
            builder.append("null");
         } else {
            builder.append(this.signature);
         }
      }

      builder.append(")");
      return builder.toString();
   }

   public PurchaseInfo() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   public PurchaseInfo(PurchaseInfo other) {
      // Strings are immutable, so copying the references yields an independent copy; unset fields
      // stay null. other must be non-null.
      if (other.isSetOrderId()) {
         this.orderId = other.orderId;
      }
      if (other.isSetPackageName()) {
         this.packageName = other.packageName;
      }
      if (other.isSetProductId()) {
         this.productId = other.productId;
      }
      if (other.isSetAdvertisingId()) {
         this.advertisingId = other.advertisingId;
      }
      if (other.isSetPurchaseToken()) {
         this.purchaseToken = other.purchaseToken;
      }
      if (other.isSetDeveloperPayload()) {
         this.developerPayload = other.developerPayload;
      }
      if (other.isSetOriginalJson()) {
         this.originalJson = other.originalJson;
      }
      if (other.isSetSignature()) {
         this.signature = other.signature;
      }
   }

   /**
    * Fresh instance via the copy constructor; syncPurchases_args deep copies its list elements
    * through this method.
    */
   @Override
   public TBase deepCopy() {
      return new PurchaseInfo(this);
   }

   /**
    * Unsets all eight fields, leaving the state of a newly constructed instance.
    */
   @Override
   public void clear() {
      this.orderId = null;
      this.packageName = null;
      this.productId = null;
      this.advertisingId = null;
      this.purchaseToken = null;
      this.developerPayload = null;
      this.originalJson = null;
      this.signature = null;
   }

   /**
    * Assigns the matching field; null unsets it and a non-String value throws ClassCastException.
    * A null field argument makes the enum switch throw NullPointerException.
    */
   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      switch ((PurchaseInfo$_Fields) field) {
      case ORDER_ID:
         if (value == null) {
            this.orderId = null;
         } else {
            this.orderId = (String) value;
         }
         break;
      case PACKAGE_NAME:
         if (value == null) {
            this.packageName = null;
         } else {
            this.packageName = (String) value;
         }
         break;
      case PRODUCT_ID:
         if (value == null) {
            this.productId = null;
         } else {
            this.productId = (String) value;
         }
         break;
      case ADVERTISING_ID:
         if (value == null) {
            this.advertisingId = null;
         } else {
            this.advertisingId = (String) value;
         }
         break;
      case PURCHASE_TOKEN:
         if (value == null) {
            this.purchaseToken = null;
         } else {
            this.purchaseToken = (String) value;
         }
         break;
      case DEVELOPER_PAYLOAD:
         if (value == null) {
            this.developerPayload = null;
         } else {
            this.developerPayload = (String) value;
         }
         break;
      case ORIGINAL_JSON:
         if (value == null) {
            this.originalJson = null;
         } else {
            this.originalJson = (String) value;
         }
         break;
      case SIGNATURE:
         if (value == null) {
            this.signature = null;
         } else {
            this.signature = (String) value;
         }
         break;
      }
   }

   /**
    * Returns the string for the given constant, or null when that field is unset.
    */
   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      switch ((PurchaseInfo$_Fields) field) {
      case ORDER_ID:
         return this.orderId;
      case PACKAGE_NAME:
         return this.packageName;
      case PRODUCT_ID:
         return this.productId;
      case ADVERTISING_ID:
         return this.advertisingId;
      case PURCHASE_TOKEN:
         return this.purchaseToken;
      case DEVELOPER_PAYLOAD:
         return this.developerPayload;
      case ORIGINAL_JSON:
         return this.originalJson;
      case SIGNATURE:
         return this.signature;
      }
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   @Override
   public boolean isSet(TFieldIdEnum field) {
      // Null is rejected with IllegalArgumentException before the switch could throw
      // NullPointerException.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch ((PurchaseInfo$_Fields) field) {
      case ORDER_ID:
         return this.isSetOrderId();
      case PACKAGE_NAME:
         return this.isSetPackageName();
      case PRODUCT_ID:
         return this.isSetProductId();
      case ADVERTISING_ID:
         return this.isSetAdvertisingId();
      case PURCHASE_TOKEN:
         return this.isSetPurchaseToken();
      case DEVELOPER_PAYLOAD:
         return this.isSetDeveloperPayload();
      case ORIGINAL_JSON:
         return this.isSetOriginalJson();
      case SIGNATURE:
         return this.isSetSignature();
      }
      throw new IllegalStateException();
   }

   /**
    * Returns null for ids outside 1 to 8, since findByThriftId has no case for them; callers
    * needing an exception use findByThriftIdOrThrow.
    */
   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      return PurchaseInfo$_Fields.findByThriftId(fieldId);
   }

   /**
    * Every field is optional, so there is nothing to check.
    */
   public static void validate() {
   }
}
