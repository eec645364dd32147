/*
 * Maps field names and Thrift ids to the field constants of an argument struct that declares none,
 * so every lookup comes up empty. The static block fills BY_NAME from EnumSet.allOf, which yields
 * nothing here. findByName therefore returns null for any name, and findByThriftIdOrThrow turns
 * the null from findByThriftId into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesRaceService$getBestRacesOverall_args$_Fields implements TFieldIdEnum
  {;

  private static final Map<String, TBestRacesRaceService$getBestRacesOverall_args$_Fields> BY_NAME = new HashMap();

  private short _thriftId;
  private String _fieldName;

  /**
   * Java runs static initialisers in text order, so BY_NAME, declared above, exists when this loop
   * runs.
   */
  static
  {
    for (TBestRacesRaceService$getBestRacesOverall_args$_Fields field : EnumSet.allOf(TBestRacesRaceService$getBestRacesOverall_args$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  public static TBestRacesRaceService$getBestRacesOverall_args$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  // This struct has no fields, so no id ever matches.
  public static TBestRacesRaceService$getBestRacesOverall_args$_Fields findByThriftId(int thriftId) {
    return null;
  }

  /**
   * Throws for every id here; for example id 1 gives "Field 1 doesn't exist!".
   */
  public static TBestRacesRaceService$getBestRacesOverall_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBestRacesRaceService$getBestRacesOverall_args$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }
}
