/*
 * Maps each field of the SecureOrderInfo struct to its Thrift field id and wire name, and finds a
 * field again from either key. Ids 1 to 5 are resolved through a fixed switch. Names go through a
 * HashMap that the static block fills from every constant when the class loads, and findByName
 * returns null for any unknown name.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum SecureOrderInfo$_Fields implements TFieldIdEnum
{
  PACKAGE_NAME((short) 1, "packageName"), 

  PRODUCT_ID((short) 2, "productId"), 

  ADVERTISING_ID((short) 3, "advertisingId"), 

  ORDER_CREATION_TIME((short) 4, "orderCreationTime"), 

  PAYMENT_DELAY((short) 5, "paymentDelay");

  private static final Map<String, SecureOrderInfo$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  public static SecureOrderInfo$_Fields findByThriftId(int fieldId)
  {
    // The ids must match the (short) ids given to the constants above, and any other value, such
    // as 0 or 6, falls through to null.
    switch (fieldId) {
    case 1:
      return PACKAGE_NAME;
    case 2:
      return PRODUCT_ID;
    case 3:
      return ADVERTISING_ID;
    case 4:
      return ORDER_CREATION_TIME;
    case 5:
      return PAYMENT_DELAY;
    }
    return null;
  }

  public static SecureOrderInfo$_Fields findByThriftIdOrThrow(int fieldId)
  {
    SecureOrderInfo$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static SecureOrderInfo$_Fields findByName(String name)
  {
    return (SecureOrderInfo$_Fields)BY_NAME.get(name);
  }

  private SecureOrderInfo$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  static
  {
    // This runs after the constants and BY_NAME have been created, so each getFieldName call is
    // valid, and it keys each constant by its name, for example "paymentDelay" to PAYMENT_DELAY.
    for (SecureOrderInfo$_Fields field : EnumSet.allOf(SecureOrderInfo$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }
}
