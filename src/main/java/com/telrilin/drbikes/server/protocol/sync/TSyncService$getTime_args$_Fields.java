/*
 * Field enum for the getTime argument struct. That struct has no fields, so the enum declares no
 * constants. Every id lookup returns null, findByThriftIdOrThrow always throws
 * IllegalArgumentException, and the name map stays empty, so findByName returns null for any name.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TSyncService$getTime_args$_Fields implements TFieldIdEnum
{
  ;

  private static final Map<String, TSyncService$getTime_args$_Fields> fieldsByName = new HashMap();
  private short _thriftId;
  private String _fieldName;

  /**
   * No constant exists to match, so the id is ignored and null is returned.
   */
  public static TSyncService$getTime_args$_Fields findByThriftId(int fieldId)
  {
    
    return null;
  }

  public static TSyncService$getTime_args$_Fields findByThriftIdOrThrow(int fieldId) {
    TSyncService$getTime_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return fields;
  }

  public static TSyncService$getTime_args$_Fields findByName(String name) {
    return fieldsByName.get(name);
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  static {
    // EnumSet.allOf yields an empty set here, so nothing is added to the map.
    for (TSyncService$getTime_args$_Fields field : EnumSet.allOf(TSyncService$getTime_args$_Fields.class))
      fieldsByName.put(field.getFieldName(), field);
  }
}
