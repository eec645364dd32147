package com.telrilin.drbikes.server.protocol.shields;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

// used to store a type-safe key to methods
public enum TShieldsUnnknownGoogleProductException$_Fields implements TFieldIdEnum {
  /**
   * No constants exist, so findByThriftId and findByName always return null and
   * findByThriftIdOrThrow always throws.
   */
  ;

  private static final Map<String, TShieldsUnnknownGoogleProductException$_Fields> byName = new HashMap<String, TShieldsUnnknownGoogleProductException$_Fields>();

  static {
    // Iterates over nothing; byName remains empty.
    for (TShieldsUnnknownGoogleProductException$_Fields field : EnumSet.allOf(TShieldsUnnknownGoogleProductException$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static TShieldsUnnknownGoogleProductException$_Fields findByThriftId(int fieldId) {
    switch (fieldId) {
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static TShieldsUnnknownGoogleProductException$_Fields findByThriftIdOrThrow(int fieldId) {
    TShieldsUnnknownGoogleProductException$_Fields fields = findByThriftId(fieldId);
    // Taken for every fieldId, because findByThriftId never finds a constant.
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static TShieldsUnnknownGoogleProductException$_Fields findByName(String name) {
    return byName.get(name);
  }

  private short _thriftId;
  private String _fieldName;

  @Override
  public final short getThriftFieldId() {
    return _thriftId;
  }

  @Override
  public final String getFieldName() {
    return _fieldName;
  }
}
