/*
 * Writes DeviceInfo and VisitorInfo as JSON objects into a writer the caller has already
 * positioned after a name. Device info always yields the same nine keys, nested under "device".
 * Visitor info emits location and operator only when their data is present, and always writes
 * access type and orientation as upper-case labels. Each method opens and closes its own object,
 * so the caller's writer stays balanced.
 */
package com.evvavo.sdk.android.device;

import com.evvavo.sdk.android.utils.LocationInfo;
import com.evvavo.sdk.android.utils.OperatorInfo;
import com.evvavo.sdk.android.utils.json.stream.JsonWriter;

import java.io.IOException;

public final class DeviceJsonWriter {
	/**
	 * Output shape is {"device":{"vendor":...,"locale":...}}; device.device must not be null.
	 */
	public static void writeDeviceInfo(DeviceInfo device, JsonWriter jsonWriter) throws IOException {
		jsonWriter.beginObject();
		
		jsonWriter.name("device");
		DeviceInfo.Device details = device.device;
		
		jsonWriter.beginObject();
		jsonWriter	.name("vendor").value(details.vendor)
					.name("model").value(details.model)
					.name("platform").value(details.platform)
					.name("osVersion").value(details.osVersion)
					.name("userAgent").value(details.useragent)
					.name("width").value(details.width)
					.name("height").value(details.height)
					.name("country").value(details.country)
					.name("locale").value(details.locale)
				.endObject();
		
		jsonWriter.endObject();
	}
	
	public static void writeVisitorInfo(VisitorInfo visitor, JsonWriter jsonWriter) throws IOException {
		jsonWriter.beginObject();
		
		// location
		if (visitor.location != null && visitor.location.latitude != null && visitor.location.longitude != null) {
			// Written only when both coordinates are present, so a location with one coordinate is
			// left out entirely.
			jsonWriter.name("visitorDetectedLocation");
			final LocationInfo loc = visitor.location;
			jsonWriter.beginObject();
			
			jsonWriter	.name("lat").value(loc.latitude)
						.name("lon").value(loc.longitude);			
			jsonWriter.endObject();
		}
		
		// access type
		jsonWriter.name("internetAccessType");
		final String accessType;
		// Must be non-null, since switching on a null enum throws NullPointerException; any
		// constant other than Wifi or Mobile maps to UNKNOWN.
		switch (visitor.internetAccessType) {
			case Wifi: accessType = "WIFI"; break;
			case Mobile: accessType = "MOBILE"; break;
			default: accessType = "UNKNOWN"; break;
		}
		jsonWriter.value(accessType);
		
		// orientation
		jsonWriter.name("screenOrientation");
		final String orientation;
		// Same rule: null throws, and anything but Landscape or Portrait becomes UNKNOWN.
		switch (visitor.screenOrientation) {
			case Landscape: orientation = "LANDSCAPE"; break;
			case Portrait: orientation = "PORTRAIT"; break;
			default: orientation = "UNKNOWN"; break;
		}
		jsonWriter.value(orientation);
		
		// operator
		if (visitor.mobileOperator != null && visitor.mobileOperator.operatorName != null && !"".equals(visitor.mobileOperator.operatorName)) {
			// Emitted only when the operator name is non-empty; mcc and mnc are then written
			// whatever their values.
			jsonWriter.name("mobileNetworkOperator");
			final OperatorInfo oi = visitor.mobileOperator;
			jsonWriter.beginObject();
			
			jsonWriter	.name("mcc").value(oi.mcc)
						.name("mnc").value(oi.mnc)
						.name("name").value(oi.operatorName);
			
			jsonWriter.endObject();
		}
		
		jsonWriter.endObject();
	}
}
