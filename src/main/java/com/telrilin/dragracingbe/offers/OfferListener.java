/*
 * Receives clicks from Offer.click(), either as the offer itself or as its link.
 */
package com.telrilin.dragracingbe.offers;

public interface OfferListener {

  void onOfferClicked(Offer offer);

  void onLinkClicked(String link);

}
