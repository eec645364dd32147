/*
 * Runnable started on its own thread by Offer.create(); it calls loadImage with the offer's
 * thumbnail URL.
 */
package com.telrilin.dragracingbe.offers;

final class OfferImageLoadTask implements Runnable {
  final Offer offer;

  OfferImageLoadTask(Offer offer) {
    this.offer = offer;
  }

  @Override
  public final void run() {
    offer.loadImage(offer.mThumbnailUrlLow);
  }
}
