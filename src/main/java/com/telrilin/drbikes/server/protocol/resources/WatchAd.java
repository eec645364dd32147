/*
 * Kinds of ad reward that a client requests through watchAdd, each with a fixed integer sent on
 * the wire. findByValue maps an integer back to its constant and returns null for any value
 * outside 0 to 4.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TEnum;

public enum WatchAd implements TEnum
{
    WATCH_SHIELD(0),
    WATCH_TICKET(1),
    WATCH_GOLD(2),
    WATCH_NITROUS(3),
    WATCH_ADD_RACES_RB(4);

    /**
     * The integer written to the wire; getValue and findByValue must stay inverse to each other.
     */
    private final int value;

    public final int getValue()
    {
        return value;
    }

    public static WatchAd findByValue(int i)
    {
        switch (i)
        {
        default:
            return null;

        case 0:
            return WATCH_SHIELD;

        case 1:
            return WATCH_TICKET;

        case 2:
            return WATCH_GOLD;

        case 3:
            return WATCH_NITROUS;

        case 4:
            return WATCH_ADD_RACES_RB;
        }
    }

    private WatchAd(int i)
    {
        value = i;
    }
}
