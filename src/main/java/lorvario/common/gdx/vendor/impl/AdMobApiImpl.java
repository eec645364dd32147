/*
 * Base banner-ad implementation in which each method only writes a debug line with its arguments
 * when debug logging is on, and bannerReady always reports false. Platform subclasses call these
 * through super before doing their own work, so every call is logged once.
 */
package lorvario.common.gdx.vendor.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.gdx.vendor.AdMobApi;

public abstract class AdMobApiImpl extends AbstractApi implements AdMobApi {

	@Override
	public boolean bannerReady() {
		return false;
	}

	@Override
	public void createBanner() {
		// The level check comes first so that String.format does not run while debug output is
		// off.
		if (log.isDebugEnabled()) {
			log.debug("Load banner");
		}
	}

	@Override
	public void hideBanner() {
		if (log.isDebugEnabled()) {
			log.debug("hide banner");
		}
	}

	@Override
	public void setBannerAlignment(int horAlign, int verAlign) {
		if (log.isDebugEnabled()) {
			log.debug(String.format("Set banner alignment. horAlign: %d, verAlign: %d", horAlign, verAlign));
		}
	}

	@Override
	public void setBannerDimension(int width, int height) {
		if (log.isDebugEnabled()) {
			log.debug(String.format("Set banner dimension. width: %d, height: %d", width, height));
		}
	}

	@Override
	public void showBanner() {
		if (log.isDebugEnabled()) {
			log.debug("show banner");
		}
	}

	@Override
	public void stopBannerDownloading(boolean stopLoading) {
		if (log.isDebugEnabled()) {
			log.debug(String.format("stopBannerDownloading: %b", stopLoading));
		}
	}

}
