/*
 * Default AdMob behaviour with no real ad: each call only writes a debug log, and bannerReady
 * reports false. Platform subclasses call these through super to keep the log line, then do their
 * own work.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.api.AdMobApi;

abstract class AdMobApiImpl extends AbstractApi implements AdMobApi {

	@Override
	public void showBanner() {
		if (log.isDebugEnabled()) {
			log.debug("show banner");
		}
	}

	@Override
	public void hideBanner() {
		if (log.isDebugEnabled()) {
			log.debug("hide banner");
		}
	}

	@Override
	public void setBannerDimension(int width, int height) {
		if (log.isDebugEnabled()) {
			log.debug(String.format("Set banner dimension. width: %d, height: %d", width, height));
		}
	}

	@Override
	public void setBannerAlignment(int horAlign, int verAlign) {
		if(log.isDebugEnabled()) {
			log.debug(String.format("Set banner alignment. horAlign: %d, verAlign: %d", horAlign, verAlign));
		}
	}

	@Override
	public void createBanner() {
		if (log.isDebugEnabled()) {
			log.debug("Load banner");
		}
	}

	@Override
	public boolean bannerReady() {
		// No banner exists at this level, so nothing is ever ready.
		return false;
	}

	@Override
	public void stopBannerDownloading(boolean stop) {
		if (log.isDebugEnabled()) {
			log.debug(String.format("stopBannerDownloading: %b", stop));
		}
	}

}
