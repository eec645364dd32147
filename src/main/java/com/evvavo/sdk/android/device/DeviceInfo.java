/*
 * Serializable holder of the device facts sent to the ad server as visitorInfo, with a copy
 * constructor for taking snapshots.
 */
package com.evvavo.sdk.android.device;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = -8878942660417080450L;

    public DeviceInfo.Device device;

    public DeviceInfo() {
        this.device = new DeviceInfo.Device();
    }

    /**
     * Makes a new Device and copies all nine fields into it, so setting fields on the copy's
     * device leaves other's untouched. other and other.device must be non-null.
     */
    public DeviceInfo(DeviceInfo other) {
        this.device = new DeviceInfo.Device();
        this.device.vendor = other.device.vendor;
        this.device.model = other.device.model;
        this.device.platform = other.device.platform;
        this.device.useragent = other.device.useragent;
        this.device.osVersion = other.device.osVersion;
        this.device.width = other.device.width;
        this.device.height = other.device.height;
        this.device.country = other.device.country;
        this.device.locale = other.device.locale;
    }

    public static class Device implements Serializable {

        public String vendor;

        public String model;

        public String platform;

        public String osVersion;

        public String useragent;

        public int width;

        public int height;

        public String country;

        public String locale;

    }
}
