/*
 * Contract for objects that can be told to refresh their offers.
 */
package com.telrilin.dragracing.api;

public interface OfferRefresher {
	void refreshOffers();
}
