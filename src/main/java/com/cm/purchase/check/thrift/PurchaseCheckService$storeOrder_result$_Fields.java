/*
 * Maps the two fields of the storeOrder result struct to their Thrift ids and wire names: success
 * has id 0 and exc has id 1. It also resolves an id or a name back to a constant. The id switch
 * and the name map filled at class initialization are independent, so each constant must appear in
 * both.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$storeOrder_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),
  EXC((short)1, "exc");

  /**
   * Populated in the static block, because enum constants are constructed before this static field
   * exists.
   */
  private static final Map<String, PurchaseCheckService$storeOrder_result$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Returns SUCCESS for 0, EXC for 1 and null for any other id; case 1 exits the switch and falls
   * to the final return.
   */
  public static PurchaseCheckService$storeOrder_result$_Fields findByThriftId(int paramInt)
  {
    switch (paramInt)
    {
    default:
      return null;
    case 0:
      return SUCCESS;
    case 1:
    }
    return EXC;
  }

  /**
   * Example: id 5 resolves to null, so this throws IllegalArgumentException with "Field 5 doesn't
   * exist!".
   */
  public static PurchaseCheckService$storeOrder_result$_Fields findByThriftIdOrThrow(int paramInt)
  {
    PurchaseCheckService$storeOrder_result$_Fields e = findByThriftId(paramInt);
    if (e == null)
      throw new IllegalArgumentException("Field " + paramInt + " doesn't exist!");
    return e;
  }

  /**
   * An unrecognized or null name yields null.
   */
  public static PurchaseCheckService$storeOrder_result$_Fields findByName(String paramString)
  {
    return (PurchaseCheckService$storeOrder_result$_Fields)BY_NAME.get(paramString);
  }

  private PurchaseCheckService$storeOrder_result$_Fields(short paramShort, String paramString)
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
    EnumSet<PurchaseCheckService$storeOrder_result$_Fields> localEnumSet = EnumSet.allOf(PurchaseCheckService$storeOrder_result$_Fields.class);
    for (PurchaseCheckService$storeOrder_result$_Fields localPurchaseCheckService$storeOrder_result$_Fields : localEnumSet)
      BY_NAME.put(localPurchaseCheckService$storeOrder_result$_Fields.getFieldName(), localPurchaseCheckService$storeOrder_result$_Fields);
  }
}
