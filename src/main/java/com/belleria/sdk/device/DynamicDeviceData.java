/*
 * Mutable holder for per-call device state that DeviceUtils.getDynamicData fills and returns,
 * calling all four setters. Connection type defaults to UNKNOWN and orientation to PORTRAIT. The
 * location and operator fields stay null until their setters run.
 */
package com.belleria.sdk.device;

import com.belleria.sdk.network.MobileNetworkOperatorParams;
import com.belleria.sdk.network.VisitorDetectedLocation;

public final class DynamicDeviceData {
    private VisitorDetectedLocation visitorDetectedLocation;
    private DeviceUtils.InternetAccessType internetAccessType = DeviceUtils.InternetAccessType.UNKNOWN;
    /**
     * PORTRAIT, not UNKNOWN, is what a reader gets if setScreenOrientation is never called.
     */
    private DeviceUtils.ScreenOrientation screenOrientation = DeviceUtils.ScreenOrientation.PORTRAIT;
    private MobileNetworkOperatorParams mobileNetworkOperatorParams;

    public VisitorDetectedLocation getVisitorDetectedLocation() {
        return visitorDetectedLocation;
    }

    public void setVisitorDetectedLocation(VisitorDetectedLocation visitorDetectedLocation) {
        this.visitorDetectedLocation = visitorDetectedLocation;
    }

    public DeviceUtils.InternetAccessType getInternetAccessType() {
        return internetAccessType;
    }

    public void setInternetAccessType(DeviceUtils.InternetAccessType internetAccessType) {
        this.internetAccessType = internetAccessType;
    }

    public DeviceUtils.ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(DeviceUtils.ScreenOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public MobileNetworkOperatorParams getMobileNetworkOperatorParams() {
        return mobileNetworkOperatorParams;
    }

    public void setMobileNetworkOperatorParams(MobileNetworkOperatorParams mobileNetworkOperatorParams) {
        this.mobileNetworkOperatorParams = mobileNetworkOperatorParams;
    }
}
