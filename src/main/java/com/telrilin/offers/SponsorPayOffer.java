/*
 * Mutable holder for one offer, filled field by field by SponsorPayOfferLoader.parseSponsorOffers.
 */
package com.telrilin.offers;

public final class SponsorPayOffer {
    public String link;
    public String title;
    public String teaser;
    public String thumbnailUrl;
    public String requiredAction;
    public double payout;
    public String readableTime;
    public long timeToPayout;
}
