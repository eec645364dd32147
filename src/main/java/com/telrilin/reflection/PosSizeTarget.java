/*
 * Receiver for an integer size and an integer position, set separately.
 */
package com.telrilin.reflection;

public interface PosSizeTarget {
    void setSize(int w, int h);
    void setPos(int x, int y);
}
