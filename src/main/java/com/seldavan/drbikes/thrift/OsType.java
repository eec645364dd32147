/*
 * Maps the two Thrift enum values, ANDROID = 1 and IOS = 2, to and from their integer wire values.
 * findByValue returns null for any other number, such as 0 or 3.
 */
package com.seldavan.drbikes.thrift;

import org.apache.thrift.TEnum;

public enum OsType implements TEnum {
    ANDROID(1),
    IOS(2);

    private final int value;

    OsType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static OsType findByValue(int value) {
        switch (value) {
            case 1:
                return ANDROID;
            case 2:
                return IOS;
            default:
                return null;
        }
    }
}
