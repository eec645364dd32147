/*
 * Maps the counts one to seven to Thrift TEnum constants whose codes equal the count, with
 * getValue giving the code and findByValue turning it back.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TEnum;

public enum Quantity implements TEnum {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),;

    private final int value;

    private Quantity(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static Quantity findByValue(int code) {
        switch (code) {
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
            // Codes outside 1 to 7, such as 0 or 8, return null.
            default:
                return null;
        }
    }
}
