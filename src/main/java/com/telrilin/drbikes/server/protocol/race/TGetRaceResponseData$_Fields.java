package com.telrilin.drbikes.server.protocol.race;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields TGetRaceResponseData contains, along with methods for finding them. */
public enum TGetRaceResponseData$_Fields implements TFieldIdEnum {
  /**
   * Each id is the Thrift field id on the wire and each name is the key for findByName. Both must
   * match the TField descriptors in TGetRaceResponseData.
   */
  RACE((short)1, "race"),
  OPPONENT((short)2, "opponent"),
  OPPONENT_TIME((short)3, "opponentTime");

  /**
   * This map is filled once from every constant. Lookup is by exact, case-sensitive name, and an
   * unknown name gives null.
   */
  private static final Map<String, TGetRaceResponseData$_Fields> byName = new HashMap<String, TGetRaceResponseData$_Fields>();

  static {
    for (TGetRaceResponseData$_Fields field : EnumSet.allOf(TGetRaceResponseData$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the constant that matches fieldId, or null if its not found.
   */
  public static TGetRaceResponseData$_Fields findByThriftId(int fieldId) {
    // An unknown id returns null here. findByThriftIdOrThrow turns the same case into
    // IllegalArgumentException.
    switch(fieldId) {
      case 1: // RACE
        return RACE;
      case 2: // OPPONENT
        return OPPONENT;
      case 3: // OPPONENT_TIME
        return OPPONENT_TIME;
      default:
        return null;
    }
  }

  /**
   * Find the constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static TGetRaceResponseData$_Fields findByThriftIdOrThrow(int fieldId) {
    TGetRaceResponseData$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the constant that matches name, or null if its not found.
   */
  public static TGetRaceResponseData$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  TGetRaceResponseData$_Fields(short thriftId, String fieldName) {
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
