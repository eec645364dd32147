/*
 * Maps the one argument field of the checkIfOrderExist call, order, between its Thrift field id
 * and its name. The static block fills the name map from every constant when the enum loads, so
 * findByName works from first use. findByThriftId answers by switching directly on the number.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum PurchaseCheckService$checkIfOrderExist_args$_Fields implements TFieldIdEnum
{
  ORDER("order");

  /**
   * Filled by the static block below; a name that no constant carries returns null from
   * findByName.
   */
  private static final Map<String, PurchaseCheckService$checkIfOrderExist_args$_Fields> byName = new HashMap<String, PurchaseCheckService$checkIfOrderExist_args$_Fields>();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Answers only id 1; any other id, such as 0 or 2, returns null, so a caller must handle null or
   * use findByThriftIdOrThrow.
   */
  public static PurchaseCheckService$checkIfOrderExist_args$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return ORDER;
    }
    return null;
  }

  /**
   * Turns the null from findByThriftId into an IllegalArgumentException whose message carries the
   * id, e.g. "Field 5 doesn't exist!".
   */
  public static PurchaseCheckService$checkIfOrderExist_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    PurchaseCheckService$checkIfOrderExist_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static PurchaseCheckService$checkIfOrderExist_args$_Fields findByName(String name) {
    return (PurchaseCheckService$checkIfOrderExist_args$_Fields)byName.get(name);
  }

  /**
   * Every constant gets thrift id 1 whatever name is passed; with ORDER the only constant, this
   * agrees with findByThriftId, which answers only 1.
   */
  private PurchaseCheckService$checkIfOrderExist_args$_Fields(String fieldName) {
    this._thriftId = 1;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  /**
   * Runs after the constants exist, so "order" is in byName before any lookup can happen.
   */
  static
  {
    Iterator localIterator = EnumSet.allOf(PurchaseCheckService$checkIfOrderExist_args$_Fields.class).iterator();

    while (localIterator.hasNext()) {
      PurchaseCheckService$checkIfOrderExist_args$_Fields field = (PurchaseCheckService$checkIfOrderExist_args$_Fields)localIterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
}
