/*
 * Opens an ads switch-off popup from the top banner: it logs an analytics event, picks the popup
 * by the player's A/B test group, and marks the banner as having a popup open until
 * AdsSwitchResetter clears it.
 */
package com.telrilin.dragracingbe.offers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracing.api.FlurryEventApi;
import com.telrilin.dragracing.api.PlayerStatistics;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.screen.billingpopups.HideAdsPopup;
import com.telrilin.dragracingbe.screen.billingpopups.OfferPopup;

final class BannerClickListener implements ClickListener {

  final TopBannerWidget banner;

  BannerClickListener(TopBannerWidget topBannerWidget) {
    this.banner = topBannerWidget;
  }

  @Override
  public final void click(Actor actor, float f, float f2) {
    TopBannerWidget topBannerWidget = this.banner;
    // clicks on the right part of the banner open the ads switch-off popup
    if (!topBannerWidget.adsPopupOpen && f >= 490.0f) {
      PlayerStatistics playerStatistics = DragRacingApp.getService(PlayerStatistics.class);
      DragRacingApp.getService(FlurryEventApi.class).logEvent("Ads switch off click Ver " + playerStatistics.getAbTestVariant());
      int abTestGroup = playerStatistics.getAbTestGroup();
      Runnable onClose = new AdsSwitchResetter(this);
      // Group 0 gets the offer popup, and any other group value gets the premium popup.
      if (abTestGroup == 0) {
        new OfferPopup("Switch off the ads", onClose);
      } else {
        new HideAdsPopup("Get Premium version\n+ 25 Nitro\n+ \u03B610 000", onClose);
      }
      TopBannerWidget topBannerWidget2 = this.banner;
      topBannerWidget2.adsPopupOpen = true;
    }
  }
}
