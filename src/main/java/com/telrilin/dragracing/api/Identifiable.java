package com.telrilin.dragracing.api;

/**
 * Provides a user or device ID.
 */
public interface Identifiable {
    /**
     * ID of the current device or user
     */
    String getIdentifier();
}
