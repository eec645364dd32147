/*
 * Maps each PurchaseInfo field to its Thrift field id, 1 to 8, and its name, with lookups in both
 * directions. Name lookups go through a map built once when the enum initializes. Id lookups use a
 * switch that returns null for unknown ids, and findByThriftIdOrThrow turns that null into an
 * exception.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseInfo$_Fields implements TFieldIdEnum {
   ORDER_ID((short)1, "orderId"),
   PACKAGE_NAME((short)2, "packageName"),
   PRODUCT_ID((short)3, "productId"),
   ADVERTISING_ID((short)4, "advertisingId"),
   PURCHASE_TOKEN((short)5, "purchaseToken"),
   DEVELOPER_PAYLOAD((short)6, "developerPayload"),
   ORIGINAL_JSON((short)7, "originalJson"),
   SIGNATURE((short)8, "signature");

   /**
    * Enum constants are created first and this field is declared before the static block, so both
    * the map and every constant exist when the block fills it.
    */
   private static final Map<String, PurchaseInfo$_Fields> fieldsByName = new HashMap();
   private final String _fieldName;
   private final short _thriftId;

   static {
      Iterator iterator = EnumSet.allOf(PurchaseInfo$_Fields.class).iterator();

      while(iterator.hasNext()) {
         PurchaseInfo$_Fields field = (PurchaseInfo$_Fields)iterator.next();
         fieldsByName.put(field.getFieldName(), field);
      }

   }

   private PurchaseInfo$_Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
   }

   /**
    * Returns null for a name no constant carries; HashMap string keys are case-sensitive, so
    * findByName("orderID") finds nothing.
    */
   public static PurchaseInfo$_Fields findByName(String name) {
      return (PurchaseInfo$_Fields)fieldsByName.get(name);
   }

   public static PurchaseInfo$_Fields findByThriftId(int fieldId) {
      PurchaseInfo$_Fields field;
      switch(fieldId) {
      case 1:
         field = ORDER_ID;
         break;
      case 2:
         field = PACKAGE_NAME;
         break;
      case 3:
         field = PRODUCT_ID;
         break;
      case 4:
         field = ADVERTISING_ID;
         break;
      case 5:
         field = PURCHASE_TOKEN;
         break;
      case 6:
         field = DEVELOPER_PAYLOAD;
         break;
      case 7:
         field = ORIGINAL_JSON;
         break;
      case 8:
         field = SIGNATURE;
         break;
      default:
         field = null;
      }

      return field;
   }

   /**
    * Example: findByThriftIdOrThrow(9) hits no case, gets null and throws IllegalArgumentException
    * with the message Field 9 doesn't exist!
    */
   public static PurchaseInfo$_Fields findByThriftIdOrThrow(int fieldId) {
      PurchaseInfo$_Fields field = findByThriftId(fieldId);
      if(field == null) {
         throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
      } else {
         return field;
      }
   }

   public final String getFieldName() {
      return this._fieldName;
   }

   public final short getThriftFieldId() {
      return this._thriftId;
   }
}
