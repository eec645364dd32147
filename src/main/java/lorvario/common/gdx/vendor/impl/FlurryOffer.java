/*
 * Plain offer record whose natural order puts higher prices first, e.g. price 5 before price 3.
 */
package lorvario.common.gdx.vendor.impl;

public class FlurryOffer implements Comparable<FlurryOffer> {
    public String name;

    public String description;

    public int price;

    public long id;

    public byte[] imageData;

    @Override
    public int compareTo(FlurryOffer o) {
        // descending by price
        return o.price - price;
    }
}
