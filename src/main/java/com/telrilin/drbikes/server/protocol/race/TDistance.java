package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.TEnum;

/**
 * Дистанция трассы.
 * 
 * FURLONG - 1/8 мили,
 * QUARTER - 1/4 мили,
 * HALF - 1/2 мили.
 * 
 */
public enum TDistance implements TEnum {
  /**
   * The values match each distance in whole metres: 1609.344 / 8 = 201.2 gives 201, / 4 = 402.3
   * gives 402, / 2 = 804.7 gives 805.
   */
  FURLONG(201),
  QUARTER(402),
  HALF(805);

  private final int value;

  private TDistance(int value) {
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
  public static TDistance findByValue(int value) { 
    // Only an exact match is found. A value such as 804 or 400 returns null.
    switch (value) {
      case 201:
        return FURLONG;
      case 402:
        return QUARTER;
      case 805:
        return HALF;
      default:
        return null;
    }
  }
}
