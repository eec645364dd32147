package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.TEnum;

/**
 * findByValue maps the integer value, not the ordinal, though here both run from 0 to 10.
 */
public enum TBikeLevel implements TEnum {
    NONE(0), ONE(1), TWO(2), THREE(3), FOUR(4), 
    FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), 
    TEN(10);

    private final int value;

    private TBikeLevel(int value) {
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
    public static TBikeLevel findByValue(int value) { 
        // Any value outside 0 to 10, such as -1 or 11, gives null, so callers must check.
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case 4:
                return FOUR;
            case 5:
                return FIVE;
            case 6:
                return SIX;
            case 7:
                return SEVEN;
            case 8:
                return EIGHT;
            case 9:
                return NINE;
            case 10:
                return TEN;
            default:
                return null;
        }
    }
}
