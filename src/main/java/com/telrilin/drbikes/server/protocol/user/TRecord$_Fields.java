/*
 * Enumerates the two serialized TRecord fields, pairing each wire id with its field name, and
 * offers lookups by id or by name; id 2 has no entry.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TRecord$_Fields implements TFieldIdEnum
{
  BIKE_ID((short)1, "bikeId"), 
  TIME((short)3, "time");

  private static final Map<String, TRecord$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Returns null for any id other than 1 or 3, so 2 yields null.
   */
  public static TRecord$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return BIKE_ID;
    case 3:
      return TIME;
    }
    return null;
  }

  /**
   * Turns the null from findByThriftId into an IllegalArgumentException naming the id.
   */
  public static TRecord$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TRecord$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static TRecord$_Fields findByName(String name)
  {
    return BY_NAME.get(name);
  }

  private TRecord$_Fields(short thriftId, String fieldName)
  {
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

  /**
   * Fills the name index once at class load; findByName is case-sensitive and returns null for an
   * unknown name.
   */
  static
  {
    for (TRecord$_Fields field : EnumSet.allOf(TRecord$_Fields.class))
      BY_NAME.put(field.getFieldName(), field);
  }
}
