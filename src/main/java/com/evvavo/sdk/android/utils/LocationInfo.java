/*
 * Coordinates from getLocationInfo; both stay null when no location was found.
 */
package com.evvavo.sdk.android.utils;

public final class LocationInfo {
	public Double latitude;
	public Double longitude;
}
