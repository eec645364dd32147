package com.telrilin.dragracingbe.offers;

/**
 * Notified by OfferImageReadyTask after an offer's texture and image have been built.
 */
public interface ImageLoadedListener {
  /**
   * have to be called after loading image
   */
  void onImageLoaded();

}
