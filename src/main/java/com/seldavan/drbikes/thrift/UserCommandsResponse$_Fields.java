/*
 * Identifies the three fields of UserCommandsResponse by Thrift field id or by wire name, with
 * lookups that return null or throw for unknown ids.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum UserCommandsResponse$_Fields implements TFieldIdEnum
{
  ADD_MONEY((short)1, "add_money"), 
  ADD_VP((short)2, "add_vp"), 
  UPDATE_USER((short)3, "update_user");

  /**
   * Keyed by wire names such as add_money, not constant names; filled once by the static block
   * when the enum initializes.
   */
  private static final Map<String, UserCommandsResponse$_Fields> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  public static UserCommandsResponse$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) { case 1:
      return ADD_MONEY;
    case 2:
      return ADD_VP;
    case 3:
      return UPDATE_USER; }
    // Unknown ids give null, e.g. 4; findByThriftIdOrThrow turns that into an
    // IllegalArgumentException reading Field 4 doesn't exist!
    return null;
  }

  public static UserCommandsResponse$_Fields findByThriftIdOrThrow(int fieldId)
  {
    UserCommandsResponse$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static UserCommandsResponse$_Fields findByName(String name) {
    // Returns null for names not in the map, including constant names like ADD_MONEY.
    return byName.get(name);
  }

  private UserCommandsResponse$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName()
  {
    return this._fieldName;
  }

  static
  {
    for (UserCommandsResponse$_Fields field : EnumSet.allOf(UserCommandsResponse$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
