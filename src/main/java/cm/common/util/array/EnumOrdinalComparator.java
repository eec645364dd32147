/*
 * Orders enum constants by ordinal. Subtracting two non-negative ordinals cannot overflow, and
 * non-enum arguments throw ClassCastException.
 */
package cm.common.util.array;

import java.util.Comparator;

public final class EnumOrdinalComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        Enum e1 = (Enum) o1;
        Enum e2 = (Enum) o2;
        return e1.ordinal() - e2.ordinal();
    }
}
