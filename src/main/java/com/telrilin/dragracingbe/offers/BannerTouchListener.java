/*
 * Turns a touch release on the banner into an offer click by logging the banner kind, firing the
 * offer's own click and notifying the network layer.
 */
package com.telrilin.dragracingbe.offers;

import com.telrilin.dragracing.api.FlurryEventApi;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.c.BikeNetwork;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;

final class BannerTouchListener extends LayoutGroup {

  final TopBannerWidget banner;

  BannerTouchListener(TopBannerWidget topBannerWidget) {
    this.banner = topBannerWidget;
  }

  @Override
  public final boolean touchDown(float f, float f3, int n) {
    // Returning true claims the touch so that touchUp is delivered.
    return true;
  }

  @Override
  public final void touchUp(float x, float y, int pointer) {
    // A release counts only when both coordinates are positive; zero or less on either axis is
    // ignored.
    if (x > 0.0f && y > 0.0f) {
      if (this.banner.offer.isFlurryOffer()) {
        DragRacingApp.getService(FlurryEventApi.class).logEvent("Clicked Flurry banner");
      } else {
        DragRacingApp.getService(FlurryEventApi.class).logEvent("Clicked SP banner");
      }
      this.banner.offer.click();
      BikeNetwork.onOfferClicked();
    }
  }
}
