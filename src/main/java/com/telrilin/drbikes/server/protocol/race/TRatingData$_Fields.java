/*
 * Maps each TRatingData field between its numeric Thrift id (1 to 3) and its wire name.
 * TRatingData uses it to switch on a field in fieldForId and its generic accessors.
 */
package com.telrilin.drbikes.server.protocol.race;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TRatingData$_Fields implements TFieldIdEnum
{
  USER((short)1, "user"),
  DISTANCE((short)2, "distance"),
  BIKE_LEVEL((short)3, "bikeLevel");

  /**
   * Filled once by the static block. Keys are the exact, case-sensitive wire names.
   */
  private static final Map<String, TRatingData$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Any id other than 1, 2 or 3, for example 4, falls to default and returns null.
   */
  public static TRatingData$_Fields findByThriftId(int thriftId)
  {
    TRatingData$_Fields field;
    switch (thriftId) {
    default:
      field = null; break;
    case 1:
      field = USER; break;
    case 2:
      field = DISTANCE; break;
    case 3:
      field = BIKE_LEVEL;
    }

    return field;
  }

  /**
   * Same lookup, but unknown ids throw. Id 4 gives IllegalArgumentException "Field 4 doesn't
   * exist!".
   */
  public static TRatingData$_Fields findByThriftIdOrThrow(int thriftId)
  {
    TRatingData$_Fields field = findByThriftId(thriftId);
    if (field == null)
      throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
    return field;
  }

  /**
   * Unknown names give null. "bikeLevel" finds BIKE_LEVEL, while "BIKE_LEVEL" does not.
   */
  public static TRatingData$_Fields findByName(String name)
  {
    return BY_NAME.get(name);
  }

  public final String getFieldName()
  {
    return this._fieldName;
  }

  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  /**
   * Runs after the constants and the BY_NAME initializer, in textual order, so the map exists when
   * each constant is added.
   */
  static
  {
    Iterator<TRatingData$_Fields> iterator = EnumSet.allOf(TRatingData$_Fields.class).iterator();

    while (iterator.hasNext()) {
      TRatingData$_Fields field = iterator.next();
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  private TRatingData$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }
}
