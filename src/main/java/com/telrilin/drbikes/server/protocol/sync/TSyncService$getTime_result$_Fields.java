/*
 * Maps the two fields of the getTime result struct to enum constants that Thrift code can find by
 * id or by name: the returned value has id 0 and the error has id 1. The static block builds the
 * name map once both constants exist.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TSyncService$getTime_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),

  UNKNOWN_ERROR((short)1, "unknownError");

  private static final Map<String, TSyncService$getTime_result$_Fields> fieldsByName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids other than 0 and 1 give null, which findByThriftIdOrThrow turns into an
   * IllegalArgumentException.
   */
  public static TSyncService$getTime_result$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 0:
      return SUCCESS;
    case 1:
      return UNKNOWN_ERROR;
    }
    return null;
  }

  public static TSyncService$getTime_result$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TSyncService$getTime_result$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return fields;
  }

  public static TSyncService$getTime_result$_Fields findByName(String name) {
    return fieldsByName.get(name);
  }

  private TSyncService$getTime_result$_Fields(short thriftId, String fieldName) {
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
   * Enum constructors may not touch static fields, so the name index is built here, after the
   * constants.
   */
  static
  {
    for (TSyncService$getTime_result$_Fields field : EnumSet.allOf(TSyncService$getTime_result$_Fields.class))
      fieldsByName.put(field.getFieldName(), field);
  }
}
