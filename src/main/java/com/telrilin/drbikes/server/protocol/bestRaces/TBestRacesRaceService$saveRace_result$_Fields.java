/*
 * Names the two fields of the saveRace reply, success with Thrift id 0 and dragRacingException
 * with id 1, and maps names and ids back to those constants. Names resolve through BY_NAME, filled
 * once in the static block, and ids through a switch. Unknown input yields null, which
 * findByThriftIdOrThrow turns into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesRaceService$saveRace_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"), 
  DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

  private static final Map<String, TBestRacesRaceService$saveRace_result$_Fields> BY_NAME = new HashMap();

  private final short _thriftId;
  private final String _fieldName;

  /**
   * Static initialisers run in text order, after the constants, so BY_NAME already exists when
   * this loop fills it.
   */
  static
  {
    for (TBestRacesRaceService$saveRace_result$_Fields field : EnumSet.allOf(TBestRacesRaceService$saveRace_result$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  TBestRacesRaceService$saveRace_result$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBestRacesRaceService$saveRace_result$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  /**
   * Any id other than 0 or 1 returns null.
   */
  public static TBestRacesRaceService$saveRace_result$_Fields findByThriftId(int thriftId)
  {
    TBestRacesRaceService$saveRace_result$_Fields field;
    switch (thriftId)
    {
    case 0:
      field = SUCCESS;
      break;
    case 1:
      field = DRAG_RACING_EXCEPTION;
      break;
    default:
      field = null;
    }
    return field;
  }

  /**
   * For example id 7 throws "Field 7 doesn't exist!".
   */
  public static TBestRacesRaceService$saveRace_result$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBestRacesRaceService$saveRace_result$_Fields fields = findByThriftId(fieldId);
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
