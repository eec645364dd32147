/*
 * Close callback handed to the ads popups; running it clears the banner's open-popup flag.
 */
package com.telrilin.dragracingbe.offers;

final class AdsSwitchResetter implements Runnable {

  final BannerClickListener banner;

  AdsSwitchResetter(BannerClickListener bannerClickListener) {
    this.banner = bannerClickListener;
  }

  @Override
  public final void run() {
    this.banner.banner.adsPopupOpen = false;
  }
}
