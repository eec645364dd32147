/*
 * Maps each TRaceData field between its numeric Thrift id (1 to 5) and its wire name, and back
 * again. TRaceData uses it in fieldForId, isSet, getFieldValue and setFieldValue to switch on a
 * field.
 */
package com.telrilin.drbikes.server.protocol.race;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TRaceData$_Fields implements TFieldIdEnum
{
  BIKE((short)1, "bike"),
  DISTANCE((short)2, "distance"),
  ACTIONS((short)3, "actions"),
  START_RPM((short)4, "startRPM"),
  BIKER_COLOUR((short)5, "bikerColour");

  /**
   * Filled once by the static block below. Keys are the exact wire names and match
   * case-sensitively.
   */
  private static final Map<String, TRaceData$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids outside 1 to 5, such as 0 or 6, land in the default branch and yield null rather than an
   * exception.
   */
  public static TRaceData$_Fields findByThriftId(int thriftId)
  {
    TRaceData$_Fields field;
    switch (thriftId) {
    default:
      field = null; break;
    case 1:
      field = BIKE; break;
    case 2:
      field = DISTANCE; break;
    case 3:
      field = ACTIONS; break;
    case 4:
      field = START_RPM; break;
    case 5:
      field = BIKER_COLOUR;
    }

    return field;
  }

  /**
   * Wraps findByThriftId so an unknown id fails loudly. For example, id 6 throws
   * IllegalArgumentException with "Field 6 doesn't exist!".
   */
  public static TRaceData$_Fields findByThriftIdOrThrow(int thriftId)
  {
    TRaceData$_Fields field = findByThriftId(thriftId);
    if (field == null)
      throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
    return field;
  }

  /**
   * Returns null for any name not registered. "startRPM" gives START_RPM, but the constant
   * spelling "START_RPM" gives null.
   */
  public static TRaceData$_Fields findByName(String name)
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
   * Static parts run in textual order after the constants are built, so BY_NAME is already
   * non-null when this loop registers every constant.
   */
  static
  {
    Iterator<TRaceData$_Fields> iterator = EnumSet.allOf(TRaceData$_Fields.class).iterator();

    while (iterator.hasNext()) {
      TRaceData$_Fields field = iterator.next();
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  private TRaceData$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }
}
