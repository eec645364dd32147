/*
 * Maps the two fields of the getServerTime result struct to their Thrift field ids and wire names:
 * success has id 0 and exc has id 1. It also resolves an id or a name back to a constant. Id
 * lookup uses a fixed switch and name lookup uses a map filled once at class initialization, so
 * any new constant needs both a switch case and a distinct name.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$getServerTime_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),
  EXC((short)1, "exc");

  /**
   * Filled in the static block rather than the constructor, because enum constants are constructed
   * before this static field is initialized.
   */
  private static final Map<String, PurchaseCheckService$getServerTime_result$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Returns SUCCESS for 0, EXC for 1 and null for any other id; case 1 leaves the switch and
   * reaches the final return.
   */
  public static PurchaseCheckService$getServerTime_result$_Fields findByThriftId(int paramInt)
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
   * Example: id 2 matches nothing, so this throws IllegalArgumentException with "Field 2 doesn't
   * exist!".
   */
  public static PurchaseCheckService$getServerTime_result$_Fields findByThriftIdOrThrow(int paramInt)
  {
    PurchaseCheckService$getServerTime_result$_Fields e = findByThriftId(paramInt);
    if (e == null)
      throw new IllegalArgumentException("Field " + paramInt + " doesn't exist!");
    return e;
  }

  /**
   * An unknown or null name gives null.
   */
  public static PurchaseCheckService$getServerTime_result$_Fields findByName(String paramString)
  {
    return (PurchaseCheckService$getServerTime_result$_Fields)BY_NAME.get(paramString);
  }

  private PurchaseCheckService$getServerTime_result$_Fields(short paramShort, String paramString)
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
    EnumSet<PurchaseCheckService$getServerTime_result$_Fields> localEnumSet = EnumSet.allOf(PurchaseCheckService$getServerTime_result$_Fields.class);
    for (PurchaseCheckService$getServerTime_result$_Fields localPurchaseCheckService$getServerTime_result$_Fields : localEnumSet)
      BY_NAME.put(localPurchaseCheckService$getServerTime_result$_Fields.getFieldName(), localPurchaseCheckService$getServerTime_result$_Fields);
  }
}
