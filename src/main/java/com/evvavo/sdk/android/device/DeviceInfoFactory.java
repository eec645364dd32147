/*
 * Snapshots the device from a Context into two objects. DeviceInfo holds fixed facts taken from
 * Build, DeviceUtils and the resource locale. VisitorInfo holds state that can change between
 * requests: location, network access type, orientation and mobile operator.
 */
package com.evvavo.sdk.android.device;

import android.content.Context;
import android.os.Build;

import com.evvavo.sdk.android.utils.DeviceUtils;

import java.util.Locale;

public final class DeviceInfoFactory {
	
	/**
	 * The platform is fixed to "Android". Country is the locale's region code, which can be empty,
	 * and locale is its toString form, for example en_US.
	 */
	public static DeviceInfo createDeviceInfo(Context context) {
		final DeviceInfo device = new DeviceInfo();
		final DeviceInfo.Device info = new DeviceInfo.Device();
		
		info.vendor = Build.MANUFACTURER;
		info.model = Build.MODEL;
		info.platform = "Android";
		info.useragent = DeviceUtils.getUserAgent(context);
		info.osVersion = Build.VERSION.RELEASE;
		info.width = DeviceUtils.getScreenWidth(context);
		info.height = DeviceUtils.getScreenHeight(context);
		final Locale locale = context.getResources().getConfiguration().locale;
		info.country = locale.getCountry();
		info.locale = locale.toString();
		device.device = info;
		return device;
	}
	
	public static VisitorInfo createVisitorInfo(Context context) {
		final VisitorInfo visitor = new VisitorInfo();
		visitor.location = DeviceUtils.getLocationInfo(context);
		visitor.internetAccessType = DeviceUtils.getInternetAccessType(context);
		visitor.screenOrientation = DeviceUtils.getScreenOrientation(context);
		visitor.mobileOperator = DeviceUtils.getOperatorInfo(context);
		return visitor;
	}
}
