/*
 * Maps each of the five fields of a user change request to its Thrift numeric id and wire name,
 * and looks fields up by either key. The name map is filled once by the static block after all
 * constants exist, so name lookups work from the first use of the enum.
 */
package com.seldavan.drbikes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.TFieldIdEnum;

public enum UserChangeRequest$_Fields implements TFieldIdEnum
{
  PASSWORD((short)1, "password"), 
  NAME((short)2, "name"), 
  MAIL((short)3, "mail"), 
  PIN((short)4, "pin"), 
  FB_ID((short)5, "fb_id");

  private static final Map<String, UserChangeRequest$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  public static UserChangeRequest$_Fields findByThriftId(int fieldId)
  {
    // Ids outside 1 to 5 fall through to a null result; for example, 6 returns null.
    switch (fieldId) {
    case 1:
      return PASSWORD;
    case 2:
      return NAME;
    case 3:
      return MAIL;
    case 4:
      return PIN;
    case 5:
      return FB_ID;
    }
    return null;
  }

  public static UserChangeRequest$_Fields findByThriftIdOrThrow(int fieldId)
  {
    UserChangeRequest$_Fields fields = findByThriftId(fieldId);
    // Turns that null into an exception, so an id of 9 yields "Field 9 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static UserChangeRequest$_Fields findByName(String name)
  {
    // The match is exact and case-sensitive: "fb_id" finds FB_ID, while "FB_ID" or an unknown name
    // returns null.
    return BY_NAME.get(name);
  }

  private UserChangeRequest$_Fields(short thriftId, String fieldName) { this._thriftId = thriftId;
    this._fieldName = fieldName; }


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
    // The enum constants are built before this block runs, so each field name is already set when
    // it is stored as a key.
    Iterator<UserChangeRequest$_Fields> iterator = EnumSet.allOf(UserChangeRequest$_Fields.class).iterator();

    while (iterator.hasNext()) {
      UserChangeRequest$_Fields field = iterator.next();
      BY_NAME.put(field.getFieldName(), field);
    }
  }
}
