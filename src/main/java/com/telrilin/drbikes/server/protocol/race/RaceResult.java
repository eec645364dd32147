package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TEnum;

/**
 * Результат гонки для игрока.
 * 
 * WIN - выйграл,
 * LOSE - проиграл,
 * TIE - ничья.
 * 
 */
public enum RaceResult implements TEnum {
  /**
   * The numbers are the values sent on the wire. findByValue maps them back, so a change here must
   * be made in its switch as well.
   */
  LOSE(0),
  TIE(1),
  WIN(2);

  private final int value;

  private RaceResult(int value) {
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
  public static RaceResult findByValue(int value) { 
    // Only 0, 1 and 2 are known. Any other number gives null, so callers must check for it.
    switch (value) {
      case 0:
        return LOSE;
      case 1:
        return TIE;
      case 2:
        return WIN;
      default:
        return null;
    }
  }
}
