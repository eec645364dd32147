/*
 * Per-request visitor state; unset fields mean no location, Unknown access type, Portrait
 * orientation and no operator.
 */
package com.evvavo.sdk.android.device;

import com.evvavo.sdk.android.utils.DeviceUtils.InternetAccessType;
import com.evvavo.sdk.android.utils.DeviceUtils.ScreenOrientation;
import com.evvavo.sdk.android.utils.LocationInfo;
import com.evvavo.sdk.android.utils.OperatorInfo;

// Dynamic device information
public final class VisitorInfo {
	public LocationInfo location = null;
	public InternetAccessType internetAccessType = InternetAccessType.Unknown;
	public ScreenOrientation screenOrientation = ScreenOrientation.Portrait;
	/**
	 * Package-private, so only classes in this package can set or read it.
	 */
	OperatorInfo mobileOperator = null;
}
