/*
 * Maps the two fields of the checkPurchase result, success with id 0 and exc with id 1, to and
 * from their Thrift ids and names. findByThriftId switches on the number. findByName reads a map
 * that the static block fills from every constant at class load.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$checkPurchase_result$_Fields implements TFieldIdEnum
{
  /**
   * Id 0 holds the call's return value, following Thrift's result layout; the exception field exc
   * uses id 1.
   */
  SUCCESS((short)0, "success"),

  EXC((short)1, "exc");

  /**
   * Contains "success" and "exc" after the static block runs; other names give null.
   */
  private static final Map<String, PurchaseCheckService$checkPurchase_result$_Fields> byName = new HashMap<String, PurchaseCheckService$checkPurchase_result$_Fields>();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids other than 0 and 1, such as 2, return null.
   */
  public static PurchaseCheckService$checkPurchase_result$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 0:
      return SUCCESS;
    case 1:
      return EXC;
    }
    return null;
  }

  /**
   * Throws IllegalArgumentException carrying the id when findByThriftId finds nothing.
   */
  public static PurchaseCheckService$checkPurchase_result$_Fields findByThriftIdOrThrow(int fieldId)
  {
    PurchaseCheckService$checkPurchase_result$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static PurchaseCheckService$checkPurchase_result$_Fields findByName(String name) {
    return (PurchaseCheckService$checkPurchase_result$_Fields)byName.get(name);
  }

  /**
   * Each constant stores the id from its own declaration, so SUCCESS keeps 0 and EXC keeps 1.
   */
  private PurchaseCheckService$checkPurchase_result$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  /**
   * Runs once both constants exist, putting both names into byName before any lookup.
   */
  static
  {
    Iterator localIterator = EnumSet.allOf(PurchaseCheckService$checkPurchase_result$_Fields.class).iterator();

    while (localIterator.hasNext()) {
      PurchaseCheckService$checkPurchase_result$_Fields field = (PurchaseCheckService$checkPurchase_result$_Fields)localIterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
