/*
 * Names the two fields of the purchaseResourceForGold call arguments, password under id 1 and
 * purchaseType under id 2, and resolves them by wire id or by field name.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseResourceForGold_args$_Fields implements TFieldIdEnum
{
  PASSWORD((short)1, "password"),

  PURCHASE_TYPE((short)2, "purchaseType");

  /**
   * Static initializers run in textual order, so this map exists before the static block at the
   * end puts each constant under its field name.
   */
  private static final Map<String, TGameResourcesService$purchaseResourceForGold_args$_Fields> fieldsByName = new HashMap<>();
  private final short _thriftId;
  private final String _fieldName;

  public static TGameResourcesService$purchaseResourceForGold_args$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1:
      return PASSWORD;
    case 2:
      return PURCHASE_TYPE;
    }
    // Ids other than 1 and 2 give null, and findByThriftIdOrThrow raises an
    // IllegalArgumentException instead.
    return null;
  }

  public static TGameResourcesService$purchaseResourceForGold_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TGameResourcesService$purchaseResourceForGold_args$_Fields fields = findByThriftId(fieldId);
    // The message carries the rejected id, for example "Field 5 doesn't exist!" for id 5.
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static TGameResourcesService$purchaseResourceForGold_args$_Fields findByName(String name)
  {
    return fieldsByName.get(name);
  }

  private TGameResourcesService$purchaseResourceForGold_args$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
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
    for (TGameResourcesService$purchaseResourceForGold_args$_Fields field : EnumSet.allOf(TGameResourcesService$purchaseResourceForGold_args$_Fields.class)) {
      // A later constant with the same name would replace an earlier one, but the two names here
      // differ.
      fieldsByName.put(field.getFieldName(), field);
    }
  }
}
