/*
 * Names the two fields of the purchaseCollectible reply, success under id 0 and
 * dragRacingException under id 1. It offers lookups by wire id and by name, which the result
 * struct uses to resolve fields read from the wire.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseCollectible_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),

  DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

  /**
   * The static block fills this map after it is created, keying each constant by its field name.
   */
  private static final Map<String, TGameResourcesService$purchaseCollectible_result$_Fields> fieldsByName = new HashMap<>();
  private final short _thriftId;
  private final String _fieldName;

  public static TGameResourcesService$purchaseCollectible_result$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 0:
      return SUCCESS;
    case 1:
      return DRAG_RACING_EXCEPTION;
    }
    // Any id other than 0 or 1 gives null, and findByThriftIdOrThrow turns that into an
    // IllegalArgumentException.
    return null;
  }

  public static TGameResourcesService$purchaseCollectible_result$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TGameResourcesService$purchaseCollectible_result$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static TGameResourcesService$purchaseCollectible_result$_Fields findByName(String name)
  {
    return fieldsByName.get(name);
  }

  private TGameResourcesService$purchaseCollectible_result$_Fields(short thriftId, String fieldName) {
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
    for (TGameResourcesService$purchaseCollectible_result$_Fields field : EnumSet.allOf(TGameResourcesService$purchaseCollectible_result$_Fields.class)) {
      fieldsByName.put(field.getFieldName(), field);
    }
  }
}
