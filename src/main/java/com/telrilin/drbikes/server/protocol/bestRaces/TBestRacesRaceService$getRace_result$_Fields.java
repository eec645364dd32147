/*
 * Names the two fields of the getRace reply, success with Thrift id 0 and dragRacingException with
 * id 1, and maps names and ids back to those constants. BY_NAME serves names and is filled once in
 * the static block, while a switch serves ids. Unknown input yields null, which
 * findByThriftIdOrThrow turns into an IllegalArgumentException.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesRaceService$getRace_result$_Fields implements TFieldIdEnum
{
  SUCCESS((short)0, "success"), 
  DRAG_RACING_EXCEPTION((short)1, "dragRacingException");

  private static final Map<String, TBestRacesRaceService$getRace_result$_Fields> BY_NAME = new HashMap();

  private final short _thriftId;
  private final String _fieldName;

  /**
   * Runs after the constants and BY_NAME are set up, as static initialisers run in text order.
   */
  static
  {
    for (TBestRacesRaceService$getRace_result$_Fields field : EnumSet.allOf(TBestRacesRaceService$getRace_result$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  TBestRacesRaceService$getRace_result$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBestRacesRaceService$getRace_result$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  /**
   * Any id but 0 or 1 falls to the default and returns null.
   */
  public static TBestRacesRaceService$getRace_result$_Fields findByThriftId(int thriftId)
  {
    TBestRacesRaceService$getRace_result$_Fields field;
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
   * For example id -1 throws "Field -1 doesn't exist!".
   */
  public static TBestRacesRaceService$getRace_result$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBestRacesRaceService$getRace_result$_Fields fields = findByThriftId(fieldId);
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
