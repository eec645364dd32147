/*
 * Mutable snapshot of device state that can change between requests; DeviceInfoSerializer writes
 * it as the visitorDynamicInfo object.
 */
package com.evvavo.sdk.android.device;

import com.evvavo.sdk.android.utils.DeviceUtils.InternetAccessType;
import com.evvavo.sdk.android.utils.DeviceUtils.ScreenOrientation;
import com.evvavo.sdk.android.utils.MobileNetworkOperatorParams;
import com.evvavo.sdk.android.utils.VisitorDetectedLocation;

public class DynamicDeviceInfo {
    public VisitorDetectedLocation visitorDetectedLocation;
    public InternetAccessType internetAccessType;
    public ScreenOrientation screenOrientation;
    /**
     * Package-private, so only code in this package, such as DeviceInfoBuilder and
     * DeviceInfoSerializer, can set or read it.
     */
    MobileNetworkOperatorParams mobileNetworkOperatorParams;

    /**
     * The defaults of Unknown and Portrait keep the serializer's enum switches from receiving
     * null.
     */
    public DynamicDeviceInfo() {
        visitorDetectedLocation = null;
        internetAccessType = InternetAccessType.Unknown;
        screenOrientation = ScreenOrientation.Portrait;
        mobileNetworkOperatorParams = null;
    }

    /**
     * The two enums are shared directly, while the location and operator are passed to the copy
     * constructors of their own classes.
     */
    public DynamicDeviceInfo(DynamicDeviceInfo dynamicDeviceInfo) {
        visitorDetectedLocation = new VisitorDetectedLocation(dynamicDeviceInfo.visitorDetectedLocation);
        internetAccessType = dynamicDeviceInfo.internetAccessType;
        screenOrientation = dynamicDeviceInfo.screenOrientation;
        mobileNetworkOperatorParams = new MobileNetworkOperatorParams(dynamicDeviceInfo.mobileNetworkOperatorParams);
    }
}
