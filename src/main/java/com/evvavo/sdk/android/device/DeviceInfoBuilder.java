/*
 * Collects device facts for DeviceInfo and DynamicDeviceInfo from Build constants, the Context and
 * DeviceUtils. build and buildDevice gather values that stay fixed for a device. buildDynamic
 * reads state that can change, such as network type and orientation, at the moment of the call, so
 * it is meant to be called again for each new snapshot.
 */
package com.evvavo.sdk.android.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.evvavo.sdk.android.utils.DeviceUtils;

import java.util.LinkedList;
import java.util.List;

public class DeviceInfoBuilder {

    public static DeviceInfo build(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.device = buildDevice(context);
        return deviceInfo;
    }

    public static DeviceInfo.Device buildDevice(Context context) {
        DeviceInfo.Device device = new DeviceInfo.Device();
        device.vendor = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.platform = "Android";
        device.useragent = DeviceUtils.getUserAgent(context);
        device.osVersion = Build.VERSION.RELEASE;
        device.width =  DeviceUtils.getDisplayWidth(context);
        device.height = DeviceUtils.getDisplayHeight(context);
        // country and locale both come from the current configuration locale. For example, en_US
        // gives country US and locale en.
        Configuration config = context.getResources().getConfiguration();
        device.country = config.locale.getCountry();
        device.locale = config.locale.getLanguage();
        return device;
    }

    public static DynamicDeviceInfo buildDynamic(Context context) {
        DynamicDeviceInfo dynamicDeviceInfo = new DynamicDeviceInfo();
        dynamicDeviceInfo.visitorDetectedLocation = DeviceUtils.getVisitorDetectedLocation(context);
        dynamicDeviceInfo.internetAccessType = DeviceUtils.getNetworkType(context);
        dynamicDeviceInfo.screenOrientation = DeviceUtils.getScreenOrientation(context);
        dynamicDeviceInfo.mobileNetworkOperatorParams = DeviceUtils.getMobileNetworkOperatorParams(context);
        return dynamicDeviceInfo;
    }

    /**
     * Asks the PackageManager for installed applications with flag 0 and keeps only each package
     * name. The result is a LinkedList in the order PackageManager returns them.
     */
    public static List<ApplicationInfo> getInstalledApplications(Context context) {
        List<ApplicationInfo> applicationInfos = new LinkedList<ApplicationInfo>();
        List<android.content.pm.ApplicationInfo> installedApps = context.getPackageManager().getInstalledApplications(0);
        for (android.content.pm.ApplicationInfo installedApp : installedApps) {
            ApplicationInfo applicationInfo = new ApplicationInfo(installedApp.packageName);
            applicationInfos.add(applicationInfo);
        }
        return applicationInfos;
    }
}
