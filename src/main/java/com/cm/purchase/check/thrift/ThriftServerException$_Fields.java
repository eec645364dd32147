/*
 * Maps the two fields of ThriftServerException, errorCode with id 1 and errorMessage with id 2, to
 * their Thrift ids and names. Lookup by id uses a switch that returns null for any other id.
 * Lookup by name uses a HashMap that the static block fills from every constant at class load.
 */
package com.cm.purchase.check.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum ThriftServerException$_Fields implements TFieldIdEnum
{
  ERROR_CODE((short) 1, "errorCode"), 

  ERROR_MESSAGE((short) 2, "errorMessage");

  private static final Map<String, ThriftServerException$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  public static ThriftServerException$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return ERROR_CODE;
    case 2:
      return ERROR_MESSAGE;
    }
    return null;
  }

  public static ThriftServerException$_Fields findByThriftIdOrThrow(int fieldId)
  {
    ThriftServerException$_Fields fields = findByThriftId(fieldId);
    // Turns the null returned for an unknown id into an IllegalArgumentException that names the
    // id, for example "Field 3 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static ThriftServerException$_Fields findByName(String name)
  {
    return (ThriftServerException$_Fields)BY_NAME.get(name);
  }

  private ThriftServerException$_Fields(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  public final short getThriftFieldId() {
    return this._thriftId;
  }

  public final String getFieldName() {
    return this._fieldName;
  }

  static
  {
    for (ThriftServerException$_Fields field : EnumSet.allOf(ThriftServerException$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }
}
