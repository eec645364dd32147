/*
 * Receives a region name plus the int range from offset spanning length entries.
 */
package com.telrilin.bikes.screen;

/**
 * work with int[]
 *
 */
public interface ArrayCallback {
    void accept(String regionName, int[] array, int offset, int length);
}
