/*
 * Maps each field of the bet struct to its Thrift field id and wire name, so protocol code can
 * turn an id or a name read from the stream into an enum constant. Lookup by id is a fixed switch.
 * Lookup by name goes through a map that is filled once, when the enum class initializes.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TBet$_Fields implements TFieldIdEnum
{
  CREDITS((short)1, "credits"),
  GOLD((short)2, "gold");

  private static final Map<String, TBet$_Fields> byName;
  private final short _thriftId;
  private final String _fieldName;

  static
  {
    // This runs after both constants exist, because enum constants are built before the static
    // block. The keys are the wire names "credits" and "gold".
    byName = new HashMap();
    for (TBet$_Fields field : EnumSet.allOf(TBet$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private TBet$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBet$_Fields findByName(String name)
  {
    return byName.get(name);
  }

  /**
   * An unknown id, such as 0 or 3, returns null rather than throwing. Callers that must reject it
   * use findByThriftIdOrThrow.
   */
  public static TBet$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return CREDITS;
    case 2:
      return GOLD; }
    return null;
  }

  public static TBet$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBet$_Fields field = findByThriftId(fieldId);
    if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return field;
  }

  public final String getFieldName()
  {
    return this._fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }
}
