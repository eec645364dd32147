/*
 * Maps each TBinFileResponse member to its Thrift field id and name, with lookups in both
 * directions. findByThriftId uses a switch and returns null for unknown ids. findByThriftIdOrThrow
 * turns that null into an IllegalArgumentException. findByName reads a map that the static block
 * fills once when the enum class initializes.
 */
package com.telrilin.drbikes.server.protocol.sync;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TBinFileResponse$_Fields implements TFieldIdEnum
{
  NEW_UPDATE_AVAILABLE((short)1, "newUpdateAvailable"), 

  BIN_FILE((short)2, "binFile"), 

  VERSION((short)3, "version");

  /**
   * Keyed by getFieldName(), so names must stay unique or a later constant would overwrite an
   * earlier entry.
   */
  private static final Map<String, TBinFileResponse$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  public static TBinFileResponse$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) { case 1:
      return NEW_UPDATE_AVAILABLE; case 2:
      return BIN_FILE; case 3:
      return VERSION; }
    return null;
  }

  public static TBinFileResponse$_Fields findByThriftIdOrThrow(int fieldId)
  {
    TBinFileResponse$_Fields fields = findByThriftId(fieldId);
    // For example, findByThriftIdOrThrow(4) gets null back and throws with the message "Field 4
    // doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static TBinFileResponse$_Fields findByName(String name)
  {
    return BY_NAME.get(name);
  }

  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  public final String getFieldName()
  {
    return this._fieldName;
  }

  static
  {
    Iterator iterator = EnumSet.allOf(TBinFileResponse$_Fields.class).iterator();
    while (iterator.hasNext()) {
      TBinFileResponse$_Fields field = (TBinFileResponse$_Fields)iterator.next();
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  private TBinFileResponse$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }
}
