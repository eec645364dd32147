/*
 * Names the three argument fields of the getRaceForBike call, password, ratingType and bikeId,
 * with Thrift ids 1 to 3, and maps names and ids back to those constants. The name map is built
 * once from EnumSet.allOf in the static block, and id lookup is a switch. Misses return null,
 * except in findByThriftIdOrThrow, which throws.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBestRacesRaceService$getRaceForBike_args$_Fields implements TFieldIdEnum
{
  PASSWORD((short)1, "password"), 
  RATING_TYPE((short)2, "ratingType"), 
  BIKE_ID((short)3, "bikeId");

  private static final Map<String, TBestRacesRaceService$getRaceForBike_args$_Fields> BY_NAME = new HashMap();

  private final short _thriftId;
  private final String _fieldName;

  /**
   * Statics initialise in text order, so BY_NAME, declared above, already exists when this loop
   * fills it.
   */
  static
  {
    for (TBestRacesRaceService$getRaceForBike_args$_Fields field : EnumSet.allOf(TBestRacesRaceService$getRaceForBike_args$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  TBestRacesRaceService$getRaceForBike_args$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBestRacesRaceService$getRaceForBike_args$_Fields findByName(String name) {
    return BY_NAME.get(name);
  }

  /**
   * Any id outside 1 to 3, 0 included, gives null.
   */
  public static TBestRacesRaceService$getRaceForBike_args$_Fields findByThriftId(int thriftId)
  {
    TBestRacesRaceService$getRaceForBike_args$_Fields field;
    switch (thriftId)
    {
    case 1:
      field = PASSWORD;
      break;
    case 2:
      field = RATING_TYPE;
      break;
    case 3:
      field = BIKE_ID;
      break;
    default:
      field = null;
    }
    return field;
  }

  /**
   * For example id 4 throws IllegalArgumentException "Field 4 doesn't exist!".
   */
  public static TBestRacesRaceService$getRaceForBike_args$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBestRacesRaceService$getRaceForBike_args$_Fields fields = findByThriftId(fieldId);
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
