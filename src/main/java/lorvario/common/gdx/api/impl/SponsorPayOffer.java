/*
 * One offer-wall entry as plain public fields, sortable so that the richest payout comes first.
 */
package lorvario.common.gdx.api.impl;

public class SponsorPayOffer implements Comparable<SponsorPayOffer> {

	public String title;
	public double payout;
	public long payoutDelay;
	public String teaser;
	public String action;
	public String payoutDelayReadable;
	public String link;
	public String thumbnailUrlHi;
	public String thumbnailUrlLow;

	/** Orders offers by payout, highest first. */
	public int compareTo(SponsorPayOffer o2) {		
		// The arguments are swapped to reverse the order: with this.payout 5.0 and o2.payout 2.0,
		// compare(2.0, 5.0) is negative, so the 5.0 offer sorts first.
		return Double.compare(o2.payout, payout);
	}


}
