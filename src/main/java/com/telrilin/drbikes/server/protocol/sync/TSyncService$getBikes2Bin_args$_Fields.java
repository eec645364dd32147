/*
 * Maps the one field of the getBikes2Bin argument struct between its Thrift id, its name and an
 * enum constant, so generic Thrift code can find the field by id or by name. The id lookup is a
 * direct test. The name lookup uses a map that the static block fills once the constant exists.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TSyncService$getBikes2Bin_args$_Fields implements TFieldIdEnum
{
  VERSION("version");

  private static final Map<String, TSyncService$getBikes2Bin_args$_Fields> fieldsByName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Any id except 1 gives null, and findByThriftIdOrThrow turns that null into an
   * IllegalArgumentException.
   */
  public static TSyncService$getBikes2Bin_args$_Fields findByThriftId(int fieldId) {
    
    if (fieldId==1)
      return VERSION;
    return null;
  }

  public static TSyncService$getBikes2Bin_args$_Fields findByThriftIdOrThrow(int fieldId) {
    TSyncService$getBikes2Bin_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return fields;
  }

  public static TSyncService$getBikes2Bin_args$_Fields findByName(String name) {
    return fieldsByName.get(name);
  }

  // The struct has a single field, so its Thrift id is always 1.
  private TSyncService$getBikes2Bin_args$_Fields(String fieldName) {
    this._thriftId = 1;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  static {
    // Enum constructors may not touch static fields, so the name map is filled here, after every
    // constant has been built.
    for (TSyncService$getBikes2Bin_args$_Fields fields : EnumSet.allOf(TSyncService$getBikes2Bin_args$_Fields.class))
      fieldsByName.put(fields.getFieldName(), fields);
  }
}
