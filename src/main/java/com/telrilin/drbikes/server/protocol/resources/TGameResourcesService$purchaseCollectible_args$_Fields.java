/*
 * Maps the three fields of the purchaseCollectible call arguments between their wire ids 1 to 3,
 * their field names and the enum constants. This lets the argument struct resolve a field that is
 * read from the wire by id, or one that is looked up by name.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TGameResourcesService$purchaseCollectible_args$_Fields implements TFieldIdEnum
{
  PASSWORD((short)1, "password"),

  COLLECTIBLE((short)2, "collectible"),

  AMOUNT((short)3, "amount");

  /**
   * The static block at the end fills this map once. Static initializers run in textual order, so
   * the map exists before the loop puts each constant under its field name.
   */
  private static final Map<String, TGameResourcesService$purchaseCollectible_args$_Fields> fieldsByName = new HashMap<>();
  private final short _thriftId;
  private final String _fieldName;

  public static TGameResourcesService$purchaseCollectible_args$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1:
      return PASSWORD;
    case 2:
      return COLLECTIBLE;
    case 3:
      return AMOUNT;
    }
    // Unknown ids such as 0 or 4 give null, which findByThriftIdOrThrow turns into an
    // IllegalArgumentException naming the id.
    return null;
  }

  public static TGameResourcesService$purchaseCollectible_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TGameResourcesService$purchaseCollectible_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static TGameResourcesService$purchaseCollectible_args$_Fields findByName(String name)
  {
    return fieldsByName.get(name);
  }

  private TGameResourcesService$purchaseCollectible_args$_Fields(short thriftId, String fieldName) {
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
    for (TGameResourcesService$purchaseCollectible_args$_Fields field : EnumSet.allOf(TGameResourcesService$purchaseCollectible_args$_Fields.class)) {
      // A lookup by name is exact and case-sensitive, so only "password", "collectible" and
      // "amount" resolve.
      fieldsByName.put(field.getFieldName(), field);
    }
  }
}
