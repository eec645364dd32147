package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TEnum;

/**
 * Тип действия гонщика
 * 
 * SHIFT_UP - переключиться вверх,
 * 
 * NITROUS - воспользоваться нитро.
 * 
 */
public enum TRaceActionType implements TEnum {
  /**
   * The numbers are the values sent on the wire. findByValue returns null for any other, such as
   * 2, so callers must check for it.
   */
  SHIFT_UP(0),
  NITROUS(1);

  private final int value;

  private TRaceActionType(int value) {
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
  public static TRaceActionType findByValue(int value) { 
    switch (value) {
      case 0:
        return SHIFT_UP;
      case 1:
        return NITROUS;
      default:
        return null;
    }
  }
}
