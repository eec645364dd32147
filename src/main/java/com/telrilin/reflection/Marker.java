/*
 * Empty interface declaring no methods, so it serves purely as a type.
 */
package com.telrilin.reflection;

public interface Marker {}
