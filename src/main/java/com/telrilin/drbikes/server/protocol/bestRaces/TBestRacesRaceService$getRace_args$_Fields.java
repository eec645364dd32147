/*
 * Names the two argument fields of the getRace call, password with Thrift id 1 and ratingType with
 * id 2, and maps names and ids back to those constants. Name lookup uses BY_NAME, built in the
 * static block, and id lookup uses a switch. Misses give null, which findByThriftIdOrThrow turns
 * into an exception.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesRaceService$getRace_args$_Fields implements TFieldIdEnum
{
  PASSWORD((short)1, "password"), 
  RATING_TYPE((short)2, "ratingType");

  private static final Map<String, TBestRacesRaceService$getRace_args$_Fields> BY_NAME = new HashMap();

  private final short _thriftId;
  private final String _fieldName;

  /**
   * BY_NAME is declared above, and statics initialise in text order, so the map exists when this
   * loop fills it.
   */
  static
  {
    for (TBestRacesRaceService$getRace_args$_Fields field : EnumSet.allOf(TBestRacesRaceService$getRace_args$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  TBestRacesRaceService$getRace_args$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBestRacesRaceService$getRace_args$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  /**
   * Id 0 and ids above 2 return null.
   */
  public static TBestRacesRaceService$getRace_args$_Fields findByThriftId(int thriftId)
  {
    TBestRacesRaceService$getRace_args$_Fields field;
    switch (thriftId)
    {
    case 1:
      field = PASSWORD;
      break;
    case 2:
      field = RATING_TYPE;
      break;
    default:
      field = null;
    }
    return field;
  }

  /**
   * For example id 3 throws IllegalArgumentException "Field 3 doesn't exist!".
   */
  public static TBestRacesRaceService$getRace_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBestRacesRaceService$getRace_args$_Fields fields = findByThriftId(fieldId);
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
