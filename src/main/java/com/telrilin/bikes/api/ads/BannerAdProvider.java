/*
 * Contract for one banner ad network: load, report readiness, show, hide.
 */
package com.telrilin.bikes.api.ads;

public abstract class BannerAdProvider {

	public abstract void load();

	public abstract boolean isLoaded();

	public abstract void show();

	public abstract void hide();

}
