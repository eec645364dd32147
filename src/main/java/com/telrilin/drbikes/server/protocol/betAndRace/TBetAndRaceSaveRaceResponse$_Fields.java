/*
 * Maps the save-race response's two fields to their Thrift ids and wire names: "result" is 1 and
 * "resourses" is 2. findByThriftId uses a switch. findByName uses a map that is filled once in the
 * static block, which runs after both constants are built.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TBetAndRaceSaveRaceResponse$_Fields implements TFieldIdEnum
{
  RESULT((short)1, "result"), RESOURSES((short)2, "resourses");

  /**
   * The key is the exact wire name, so "resourses" must be looked up with that spelling.
   */
  private static final Map<String, TBetAndRaceSaveRaceResponse$_Fields> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  static {
    for (TBetAndRaceSaveRaceResponse$_Fields field : EnumSet.allOf(TBetAndRaceSaveRaceResponse$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private TBetAndRaceSaveRaceResponse$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public static TBetAndRaceSaveRaceResponse$_Fields findByName(String name)
  {
    return byName.get(name);
  }

  /**
   * Returns null for any other id; the OrThrow variant raises IllegalArgumentException instead.
   */
  public static TBetAndRaceSaveRaceResponse$_Fields findByThriftId(int fieldId) {
    switch (fieldId) {
    case 1:
      return RESULT;
    case 2:
      return RESOURSES; }
    return null;
  }

  public static TBetAndRaceSaveRaceResponse$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBetAndRaceSaveRaceResponse$_Fields field = findByThriftId(fieldId);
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
