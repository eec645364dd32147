/*
 * Offer record ordered by price, highest first: for prices 5 and 3, compareTo on the 5 offer gives
 * 3 - 5 = -2, so it sorts first.
 */
package lorvario.common.gdx.api.impl;

public class FlurryOffer implements Comparable<FlurryOffer> {
	public String description;
	public long id;
	public byte[] imageData;
	public String name;
	public int price;

	@Override
	public int compareTo(FlurryOffer o) {
		return o.price - price;
	}
}
