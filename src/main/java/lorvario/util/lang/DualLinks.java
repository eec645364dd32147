/*
 * Records unordered links between pairs of objects in two parallel lists, where one index in each
 * holds the two ends of one link. Pairs are compared by identity rather than equals, and isLinked
 * matches either direction.
 */
package lorvario.util.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Helper class to manage dual links between 2 sets of objects
 */
public class DualLinks<T> {
    List<T> objectsA = new ArrayList<>();
    List<T> objectsB = new ArrayList<>();

    public void clearLinks() {
        objectsA.clear();
        objectsB.clear();
    }

    public boolean isLinked(T a, T b) {
        // The second loop checks the reversed pair, so link(a, b) makes both isLinked(a, b) and
        // isLinked(b, a) true.
        for (int i = objectsA.size() - 1; i >= 0; i--) {
            if ((objectsA.get(i) == a) && (objectsB.get(i) == b)) {
                return true;
            }
        }
        for (int i = objectsB.size() - 1; i >= 0; i--) {
            if ((objectsB.get(i) == a) && (objectsA.get(i) == b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No duplicate check, so linking the same pair twice stores two entries.
     */
    public void link(T a, T b) {
        objectsA.add(a);
        objectsB.add(b);
    }
}
