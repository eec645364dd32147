/*
 * Holds one BannerData and exposes its HTML and refresh interval; getBannerData swaps a null for a
 * fresh empty instance.
 */
package com.evvavo.sdk.android.datasource.a;

import com.evvavo.sdk.android.datasource.data.BannerData;

public final class BannerSource extends DataSource {
	
	private BannerData bannerData = new BannerData();
	
	public BannerSource() {}
	
	public final String getHtml() {
		return getBannerData().html;
	}
	
	public final int getRefreshInterval() {
		return getBannerData().refreshInterval;
	}
	
	/**
	 * Null is allowed here; getBannerData replaces it on the next read.
	 */
	public final void setBannerData(BannerData bannerData) {
		this.bannerData = bannerData;
	}

	public final BannerData getBannerData() {
		if (bannerData == null)
			bannerData = new BannerData();
		return bannerData;
	}
}
