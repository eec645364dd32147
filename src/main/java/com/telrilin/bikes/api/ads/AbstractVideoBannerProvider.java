/*
 * Contract for a video ad source: reports whether a video is loaded, and plays it.
 */
package com.telrilin.bikes.api.ads;

public abstract class AbstractVideoBannerProvider {
	public abstract boolean videoLoaded();

	public abstract void showVideo();
}
