/*
 * Enumerates the seven serialized TUser fields, pairing each wire id from 1 to 7 with its field
 * name, with lookups by id or by name.
 */
package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TUser$_Fields implements TFieldIdEnum
{
  ID((short)1, "id"), 
  NAME((short)2, "name"), 
  PASSWORD((short)3, "password"), 
  OS((short)4, "os"), 
  COUNTRY((short)5, "country"), 
  POOL_ID((short)6, "poolId"), 
  COLOR((short)7, "color");

  private static final Map<String, TUser$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids outside 1 to 7, such as 0 or 8, return null.
   */
  public static TUser$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return ID;
    case 2:
      return NAME;
    case 3:
      return PASSWORD;
    case 4:
      return OS;
    case 5:
      return COUNTRY;
    case 6:
      return POOL_ID;
    case 7:
      return COLOR;
    }
    return null;
  }

  /**
   * Wraps findByThriftId and turns a null result into an IllegalArgumentException naming the id.
   */
  public static TUser$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TUser$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static TUser$_Fields findByName(String name)
  {
    return BY_NAME.get(name);
  }

  private TUser$_Fields(short thriftId, String fieldName)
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
   * Builds the name index once at class load; findByName matches exactly, so "poolId" finds
   * POOL_ID but "poolid" returns null.
   */
  static
  {
    for (TUser$_Fields field : EnumSet.allOf(TUser$_Fields.class))
      BY_NAME.put(field.getFieldName(), field);
  }
}
