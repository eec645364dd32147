package com.telrilin.drbikes.server.protocol.user;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

/**
 * Maps field ids and names of TFriendRaceRecord. The ids 1–5 must match the TField ids declared on
 * that class.
 */
public enum TFriendRaceRecord$_Fields implements TFieldIdEnum {

  USER_ID((short)1, "userId"),
  USER_NAME((short)2, "userName"),
  COUNTRY((short)3, "country"),
  STATISTIC((short)4, "statistic"),
  RATING((short)5, "rating");

  /**
   * Filled once in the static block from every constant. Lookups by name are exact and
   * case-sensitive, keyed on getFieldName().
   */
  private static final Map<String, TFriendRaceRecord$_Fields> FIELDS_BY_NAME = new HashMap<String, TFriendRaceRecord$_Fields>();

  static {
    for (TFriendRaceRecord$_Fields field : EnumSet.allOf(TFriendRaceRecord$_Fields.class)) {
      FIELDS_BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static TFriendRaceRecord$_Fields findByThriftId(int fieldId) {
    // Ids outside 1–5 return null rather than throwing.
    switch(fieldId) {
      case 1: // USER_ID
        return USER_ID;
      case 2: // USER_NAME
        return USER_NAME;
      case 3: // COUNTRY
        return COUNTRY;
      case 4: // STATISTIC
        return STATISTIC;
      case 5: // RATING
        return RATING;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static TFriendRaceRecord$_Fields findByThriftIdOrThrow(int fieldId) {
    TFriendRaceRecord$_Fields fields = findByThriftId(fieldId);
    // The message names the missing id, for example "Field 9 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static TFriendRaceRecord$_Fields findByName(String name) {
    return FIELDS_BY_NAME.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  TFriendRaceRecord$_Fields(short thriftId, String fieldName) {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return _thriftId;
  }

  public String getFieldName() {
    return _fieldName;
  }
}
