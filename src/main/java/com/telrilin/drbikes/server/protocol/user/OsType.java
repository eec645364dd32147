package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.TEnum;

/**
 * getValue is the wire value. findByValue returns null for anything outside 1–3, including 0.
 */
public enum OsType implements TEnum {
  ANDROID(1),
  IOS(2),
  DESKTOP(3);

  private final int value;

  private OsType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static OsType findByValue(int value) { 
    switch (value) {
      case 1:
        return ANDROID;
      case 2:
        return IOS;
      case 3:
        return DESKTOP;
      default:
        return null;
    }
  }
}
