/*
 * Abstract video ad that AdManager's showVideo and hasVideoReady check for readiness and show.
 */
package com.telrilin.bikes.api.ads;

public abstract class VideoAd {
    public abstract boolean isReady();
    public abstract void show();
}
