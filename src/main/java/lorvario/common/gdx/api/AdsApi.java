package lorvario.common.gdx.api;

import lorvario.util.api.Api;

/**
 * A banner ad network: create, place, show and hide one banner.
 */
public interface AdsApi extends Api {

	boolean bannerReady();

	void createBanner();

	void hideBanner();

	void setBannerAlignment(int horAlign, int verAlign);

	void setBannerDimension(int width, int height);

	void showBanner();

	void stopBannerDownloading(boolean stop);

}
