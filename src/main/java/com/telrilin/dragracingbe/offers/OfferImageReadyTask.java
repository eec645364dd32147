/*
 * Finishes an offer image load after loadImage posts it: unless dispose() has set
 * stopImageLoading, it turns the padded pixmap into a texture and a region sized from the decoded
 * image, installs it in a new or existing GameImage, marks the offer loaded and notifies its
 * listener.
 */
package com.telrilin.dragracingbe.offers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrilin.dragracingbe.game.GameImage;

final class OfferImageReadyTask implements Runnable {
  final Offer offer;
  final int width;
  final int height;

  OfferImageReadyTask(Offer offer, int width, int height) {
    this.offer = offer;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    if (offer.stopImageLoading) {
      offer.stopImageLoading = false;
      offer.isOfferImageStartLoading = false;
    } else {
      offer.texture = new Texture(offer.pixmap);
      offer.texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
      offer.region = new TextureRegion(offer.texture, width, height);
      if (offer.image == null) {
        offer.image = new GameImage(offer.region);
      } else {
        offer.image.setRegion(offer.region);
        offer.setSize(60, 60);
        offer.image.rotation = 0;
      }
      offer.isOfferImageLoaded = true;
      if (offer.imageLoadedListener != null) {
        offer.imageLoadedListener.onImageLoaded();
      }
      // Cleared last, after isOfferImageLoaded is set, so create() never sees both flags false
      // once loading has succeeded.
      offer.isOfferImageStartLoading = false;
    }
  }
}
