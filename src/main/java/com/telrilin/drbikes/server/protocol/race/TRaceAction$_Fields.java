package com.telrilin.drbikes.server.protocol.race;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields TRaceAction contains, along with methods for finding them. */
public enum TRaceAction$_Fields implements TFieldIdEnum {
  /**
   * Each id is the Thrift field id on the wire and each name is the key for findByName. Both must
   * match the TField descriptors in TRaceAction.
   */
  TYPE((short)1, "type"),
  TIME((short)2, "time"),
  VALUE((short)3, "value");

  /**
   * This map is filled once from every constant. Lookup is by exact, case-sensitive name, and an
   * unknown name gives null.
   */
  private static final Map<String, TRaceAction$_Fields> byName = new HashMap<String, TRaceAction$_Fields>();

  static {
    for (TRaceAction$_Fields field : EnumSet.allOf(TRaceAction$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the constant that matches fieldId, or null if its not found.
   */
  public static TRaceAction$_Fields findByThriftId(int fieldId) {
    // An unknown id returns null here. findByThriftIdOrThrow turns the same case into
    // IllegalArgumentException.
    switch(fieldId) {
      case 1: // TYPE
        return TYPE;
      case 2: // TIME
        return TIME;
      case 3: // VALUE
        return VALUE;
      default:
        return null;
    }
  }

  /**
   * Find the constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static TRaceAction$_Fields findByThriftIdOrThrow(int fieldId) {
    TRaceAction$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the constant that matches name, or null if its not found.
   */
  public static TRaceAction$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  TRaceAction$_Fields(short thriftId, String fieldName) {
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
