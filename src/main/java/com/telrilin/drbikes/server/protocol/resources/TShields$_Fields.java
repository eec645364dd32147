/*
 * Identifies the single TShields field, resource, by Thrift id 1 and by wire name, and supports
 * lookup in both directions. TShields uses it in fieldForId and as the key of its metadata map.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TShields$_Fields implements TFieldIdEnum {
  RESOURCE("resource");

  private static final Map<String, TShields$_Fields> byName;
  private final short _thriftId;
  private final String _fieldName;

  public static TShields$_Fields findByThriftId(int fieldId)
  {
    // Only id 1 matches; every other id returns null.
    switch (fieldId) {
    case 1:
      return RESOURCE;
    }
    return null;
  }

  public static TShields$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TShields$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return fields;
  }

  public static TShields$_Fields findByName(String name)
  {
    return byName.get(name);
  }

  /**
   * Every constant gets id 1 here whatever name is passed. For the lone RESOURCE constant this
   * agrees with the single case in findByThriftId.
   */
  private TShields$_Fields(String fieldName)
  {
    this._thriftId = 1;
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

  static {
    byName = new HashMap();

    for (TShields$_Fields field : EnumSet.allOf(TShields$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
