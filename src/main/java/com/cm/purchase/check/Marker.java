/*
 * Declares an empty interface with no methods to implement.
 */
package com.cm.purchase.check;

public interface Marker {

}
