/*
 * Maps the two fields of the getBikes2Bin result struct to enum constants that generic Thrift code
 * can look up by id or by name: the returned value has id 0 and the error has id 1. The static
 * block fills the name map once both constants exist.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TSyncService$getBikes2Bin_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),

  UNKNOWN_ERROR((short)1, "unknownError");

  private static final Map<String, TSyncService$getBikes2Bin_result$_Fields> fieldsByName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids other than 0 and 1 give null, which findByThriftIdOrThrow turns into an
   * IllegalArgumentException.
   */
  public static TSyncService$getBikes2Bin_result$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 0:
      return SUCCESS;
    case 1:
      return UNKNOWN_ERROR;
    }
    return null;
  }

  public static TSyncService$getBikes2Bin_result$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TSyncService$getBikes2Bin_result$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return fields;
  }

  public static TSyncService$getBikes2Bin_result$_Fields findByName(String name) {
    return fieldsByName.get(name);
  }

  private TSyncService$getBikes2Bin_result$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public short getThriftFieldId()
  {
    return this._thriftId;
  }

  public String getFieldName()
  {
    return this._fieldName;
  }

  /**
   * Enum constructors may not use static fields, so the names are indexed here, after
   * construction.
   */
  static
  {
    for (TSyncService$getBikes2Bin_result$_Fields field : EnumSet.allOf(TSyncService$getBikes2Bin_result$_Fields.class))
      fieldsByName.put(field.getFieldName(), field);
  }
}
