/*
 * Lists the six UserResponse fields, each pairing a Thrift field id with its wire name, and turns
 * either key back into a constant. Lookup by id uses a fixed switch. Lookup by name uses a map
 * that the static block fills once when the class loads.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UserResponse$_Fields
  implements TFieldIdEnum
{
  UID((short)1, "uid"), 
  NAME((short)2, "name"), 
  OS((short)3, "os"), 
  COUNTRY((short)4, "country"), 
  CITY((short)5, "city"), 
  RATES((short)6, "rates");

  /**
   * Keyed by getFieldName() and filled by the static block after all constants exist.
   */
  private static final Map<String, UserResponse$_Fields> byName = new HashMap<>();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids outside 1 to 6 return null rather than throwing.
   */
  public static UserResponse$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return UID;
    case 2:
      return NAME;
    case 3:
      return OS;
    case 4:
      return COUNTRY;
    case 5:
      return CITY;
    case 6:
      return RATES;
    }
    return null;
  }

  /**
   * For example, id 7 throws IllegalArgumentException with the message "Field 7 doesn't exist!".
   */
  public static UserResponse$_Fields findByThriftIdOrThrow(int fieldId)
  {
    UserResponse$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Matching is case-sensitive, and unknown or null names return null.
   */
  public static UserResponse$_Fields findByName(String name) {
    return byName.get(name);
  }

  private UserResponse$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  static
  {
    for (UserResponse$_Fields field : EnumSet.allOf(UserResponse$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
