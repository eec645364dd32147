/*
 * Maps each TResourceContainer field to its Thrift field id and wire name and looks them up in
 * both directions. findByThriftId switches on the numeric id, findByName reads a map filled once
 * in the static block, and findByThriftIdOrThrow turns a missing id into an exception.
 * TResourceContainer uses the id lookup in fieldForId and uses the constants as keys of its
 * metadata map.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum TResourceContainer$_Fields implements TFieldIdEnum {
  GOLD((short)1, "gold"), 
  SHIELDS((short)2, "shields"), 
  TICKETS((short)3, "tickets"), 
  ADS_DISABLED((short)4, "adsDisabled"), 
  ADD_CREDITS((short)5, "addCredits");

  private static final Map<String, TResourceContainer$_Fields> byName;
  private final short _thriftId;
  private final String _fieldName;

  /**
   * Ids outside 1 to 5 fall through the switch and return null instead of throwing, so callers
   * must check the result.
   */
  public static TResourceContainer$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
      case 1:
        return GOLD;
      case 2:
        return SHIELDS;
      case 3:
        return TICKETS;
      case 4:
        return ADS_DISABLED;
      case 5:
        return ADD_CREDITS;
    }
    return null;
  }

  public static TResourceContainer$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TResourceContainer$_Fields fields = findByThriftId(fieldId);
    if (fields == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return fields;
  }

  public static TResourceContainer$_Fields findByName(String name)
  {
    return byName.get(name);
  }

  private TResourceContainer$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  public final String getFieldName()
  {
    return this._fieldName;
  }

  static {
    byName = new HashMap();

    // The keys come from getFieldName, so findByName expects the camel-case wire name such as
    // adsDisabled, not the constant name ADS_DISABLED.
    for (TResourceContainer$_Fields field : EnumSet.allOf(TResourceContainer$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
