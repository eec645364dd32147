/*
 * Maps the single field of the syncPurchases argument struct, purchases with id 1, to its Thrift
 * id and wire name. It also turns an id or a name back into that constant. Id lookup is a switch,
 * and name lookup uses a map populated in the static block once the constant exists.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$syncPurchases_args$_Fields implements TFieldIdEnum
{
  PURCHASES((short)1, "purchases");

  /**
   * Filled in the static block, because the enum constant is built before this map is initialized.
   */
  private static final Map<String, PurchaseCheckService$syncPurchases_args$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Id 1 gives PURCHASES and every other id gives null.
   */
  public static PurchaseCheckService$syncPurchases_args$_Fields findByThriftId(int paramInt)
  {
    switch (paramInt) {
    case 1:
      return PURCHASES;
    }
    return null;
  }

  /**
   * Converts a failed lookup into an exception; for example, id 3 throws IllegalArgumentException
   * with "Field 3 doesn't exist!".
   */
  public static PurchaseCheckService$syncPurchases_args$_Fields findByThriftIdOrThrow(int paramInt)
  {
    PurchaseCheckService$syncPurchases_args$_Fields e = findByThriftId(paramInt);
    if (e == null)
      throw new IllegalArgumentException("Field " + paramInt + " doesn't exist!");
    return e;
  }

  /**
   * Returns PURCHASES for "purchases" and null for anything else.
   */
  public static PurchaseCheckService$syncPurchases_args$_Fields findByName(String paramString)
  {
    return (PurchaseCheckService$syncPurchases_args$_Fields)BY_NAME.get(paramString);
  }

  private PurchaseCheckService$syncPurchases_args$_Fields(short paramShort, String paramString)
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

  /**
   * Indexes each constant by its field name so that findByName needs no switch.
   */
  static
  {
    EnumSet<PurchaseCheckService$syncPurchases_args$_Fields> localEnumSet = EnumSet.allOf(PurchaseCheckService$syncPurchases_args$_Fields.class);
    for (PurchaseCheckService$syncPurchases_args$_Fields localPurchaseCheckService$syncPurchases_args$_Fields : localEnumSet)
      BY_NAME.put(localPurchaseCheckService$syncPurchases_args$_Fields.getFieldName(), localPurchaseCheckService$syncPurchases_args$_Fields);
  }
}
