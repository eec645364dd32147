/*
 * Holds a list of items and offers a static lookup that gives null for an index outside the list's
 * bounds.
 */
package cm.common.collect;

import java.util.ArrayList;

public final class ItemList<T> {

    protected ArrayList<T> items;

    public static Object getItem(int index) {
        if (index >= 0 && index < ((ItemList) null).items.size()) {
            return ((ItemList) null).items.get(index);
        }
        return null;
    }

}
