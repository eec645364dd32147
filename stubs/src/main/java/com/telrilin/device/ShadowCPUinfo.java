/*
 * Part of the device STAND-IN (DeviceStandIn): a Robolectric shadow of the game's
 * cm.common.gdx.cpuinfo.CPUinfo, which stands for the native library "cpuInfo" (libcpuInfo.so, an
 * Android build that this machine does not have). CPUinfo loads that library in its static
 * initializer and asks it one thing, isNeon(): whether the device's CPU has the ARM NEON unit.
 * AndroidLauncher.onCreate asks it to choose the audio backend (NEON: the native Superpowered
 * audio, which the stand-in device does not have either; otherwise libGDX's audio). The stand-in
 * device's CPU has no NEON, whatever machine runs it, so every machine takes the same path.
 * The start (StartGame) names this shadow in its configuration.
 */
package com.telrilin.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "cm.common.gdx.cpuinfo.CPUinfo", isInAndroidSdk = false)
public class ShadowCPUinfo {

    /** CPUinfo's static initializer only loads the native library: nothing to do here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean isNeon() {
        return false;
    }
}
