package com.telrilin.drbikes.server.protocol.bike;

import org.apache.thrift.TEnum;

public enum TModAction implements TEnum { 
    
PERCENT(0),

    APPEND(1);

    private final int value;

    private TModAction(int value) {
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
    public static TModAction findByValue(int value) { 
        // Only 0 and 1 map to a constant; any other value, such as 2, gives null.
        switch (value) {
        case 0:
            return PERCENT;
        case 1:
            return APPEND;
        default:
            return null;
        }
    }
}
