/*
 * Names the three argument fields of the saveRace call, password, race and time, with Thrift ids 1
 * to 3, and maps names and ids back to those constants. The static block builds BY_NAME from
 * EnumSet.allOf for name lookup, and a switch handles ids. Misses return null, except in
 * findByThriftIdOrThrow, which throws.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesRaceService$saveRace_args$_Fields implements TFieldIdEnum
{
  PASSWORD((short)1, "password"), 
  RACE((short)2, "race"), 
  TIME((short)3, "time");

  private static final Map<String, TBestRacesRaceService$saveRace_args$_Fields> BY_NAME = new HashMap();

  private final short _thriftId;
  private final String _fieldName;

  /**
   * Statics run in text order, so BY_NAME, declared above, exists before this loop fills it.
   */
  static
  {
    for (TBestRacesRaceService$saveRace_args$_Fields field : EnumSet.allOf(TBestRacesRaceService$saveRace_args$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  TBestRacesRaceService$saveRace_args$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBestRacesRaceService$saveRace_args$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  /**
   * Any id outside 1 to 3 gives null.
   */
  public static TBestRacesRaceService$saveRace_args$_Fields findByThriftId(int thriftId)
  {
    TBestRacesRaceService$saveRace_args$_Fields field;
    switch (thriftId)
    {
    case 1:
      field = PASSWORD;
      break;
    case 2:
      field = RACE;
      break;
    case 3:
      field = TIME;
      break;
    default:
      field = null;
    }
    return field;
  }

  /**
   * For example id 0 throws IllegalArgumentException "Field 0 doesn't exist!".
   */
  public static TBestRacesRaceService$saveRace_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBestRacesRaceService$saveRace_args$_Fields fields = findByThriftId(fieldId);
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
