/*
 * Maps the single field of the storeOrder argument struct, order with id 1, to its Thrift id and
 * wire name. It also resolves an id or a name back to that constant. The name map is filled once
 * when the enum class initializes, after the constant exists.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$storeOrder_args$_Fields implements TFieldIdEnum
{
  ORDER((short)1, "order");

  /**
   * Populated in the static block, because the enum constant is constructed before this map is
   * created.
   */
  private static final Map<String, PurchaseCheckService$storeOrder_args$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Only id 1 resolves to ORDER; every other id returns null.
   */
  public static PurchaseCheckService$storeOrder_args$_Fields findByThriftId(int paramInt)
  {
    switch (paramInt) {
    case 1:
      return ORDER;
    }
    return null;
  }

  /**
   * Turns the null result into an IllegalArgumentException; for example, id 0 throws "Field 0
   * doesn't exist!".
   */
  public static PurchaseCheckService$storeOrder_args$_Fields findByThriftIdOrThrow(int paramInt)
  {
    PurchaseCheckService$storeOrder_args$_Fields e = findByThriftId(paramInt);
    if (e == null)
      throw new IllegalArgumentException("Field " + paramInt + " doesn't exist!");
    return e;
  }

  /**
   * Gives ORDER for "order" and null for any other name.
   */
  public static PurchaseCheckService$storeOrder_args$_Fields findByName(String paramString)
  {
    return (PurchaseCheckService$storeOrder_args$_Fields)BY_NAME.get(paramString);
  }

  private PurchaseCheckService$storeOrder_args$_Fields(short paramShort, String paramString)
  {
    this._thriftId = paramShort;
    this._fieldName = paramString;
  }

  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  public final String getFieldName()
  {
    return this._fieldName;
  }

  static
  {
    EnumSet<PurchaseCheckService$storeOrder_args$_Fields> localEnumSet = EnumSet.allOf(PurchaseCheckService$storeOrder_args$_Fields.class);
    for (PurchaseCheckService$storeOrder_args$_Fields localPurchaseCheckService$storeOrder_args$_Fields : localEnumSet)
      BY_NAME.put(localPurchaseCheckService$storeOrder_args$_Fields.getFieldName(), localPurchaseCheckService$storeOrder_args$_Fields);
  }
}
