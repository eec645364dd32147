package com.telrilin.dragracing.api;

/**
 * Marker interface
 */
public interface EmptyMarker {

}
