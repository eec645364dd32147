/*
 * Contract for anything that can report whether it is currently available.
 */
package com.telrilin.dragracing.api;

public interface AvailabilityCheck {
	boolean isAvailable();
}
