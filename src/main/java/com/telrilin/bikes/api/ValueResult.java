/*
 * Mutable holder pairing an int time with a float value.
 */
package com.telrilin.bikes.api;

public final class ValueResult {
    public int time;
    public float value;
    @Override
    public final String toString() {
        return "ValueResult [time=" + time + ", value=" + value + "]";
    }
}
