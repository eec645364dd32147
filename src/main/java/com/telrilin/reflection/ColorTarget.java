/*
 * Receiver for a colour given as one int in hex form.
 */
package com.telrilin.reflection;

public interface ColorTarget {
    void setColor(int hexColor);
}
