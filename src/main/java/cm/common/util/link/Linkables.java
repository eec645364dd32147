/*
 * Static helpers that fill typed arrays with new elements and link each to a source value by
 * position, look elements up by model, and build boolean masks from a predicate. The
 * newLinkedArray overloads create the elements either through the class's no-argument constructor
 * or through a supplier, then call link on element i with value i.
 */
package cm.common.util.link;

import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.ArrayUtils.FilterMode;
import cm.common.util.array.Predicate;

import java.lang.reflect.Array;
import java.util.List;

public class Linkables {

    public static <V, T extends Linkable<V>> T linkTo(T receiver, V source) {
        receiver.link(source);
        return receiver;
    }

    /**
     * Compares with model.equals, so model must not be null; returns the first matching element,
     * or null when none matches.
     */
    public static <M, T extends LinkableModel<M>> T findByModel(M model, T[] elements) {
        for (T element : elements) {
            if (model.equals(element.getModel())) {
                return element;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newEmptyArray(Class<T> clazz, int length) {
        return (T[]) Array.newInstance(clazz, length);
    }

    /**
     * Element i is linked to vs[i], and the array is as long as the values, so no values give an
     * empty array.
     */
    public static <V, T extends Linkable<V>> T[] newLinkedArray(Class<T> clazz, Supplier<T> stub, V... vs) {
        T[] linkArray = newArray(clazz, stub, vs.length);
        linkAll(linkArray, vs);
        return linkArray;
    }

    public static <V, T extends Linkable<V>> T[] newLinkedArray(Class<T> clazz, V... vs) {
        T[] linkArray = newArray(clazz, vs.length);
        linkAll(linkArray, vs);
        return linkArray;
    }

    public static <V, T extends Linkable<V>> T[] newLinkedArray(Class<T> clazz, Supplier<T> stub, List<V> vs) {
        T[] linkArray = newArray(clazz, stub, vs.size());
        linkAll(linkArray, vs);
        return linkArray;
    }

    public static <V, T extends Linkable<V>> T[] newLinkedArray(Class<T> clazz, List<V> vs) {
        T[] linkArray = newArray(clazz, vs.size());
        linkAll(linkArray, vs);
        return linkArray;
    }

    private static <V, T extends Linkable<V>> void linkAll(T[] receivers, List<V> vs) {
        int size = vs.size();
        // Every caller here sizes the array from the values, so the lengths match; this check runs
        // only with assertions enabled.
        assert size == receivers.length : "size " + size + " array len " + receivers.length;
        for (int i = 0; i < size; i++) {
            linkTo(receivers[i], vs.get(i));
        }
    }

    private static <V, T extends Linkable<V>> void linkAll(T[] receivers, V[] vs) {
        assert receivers.length == vs.length;
        for (int i = 0, len = vs.length; i < len; i++) {
            linkTo(receivers[i], vs[i]);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> clazz, int length) {
        T[] result = (T[]) Array.newInstance(clazz, length);
        for (int i = 0; i < length; i++) {
            try {
                // Each slot gets its own instance from the no-argument constructor, and reflective
                // failures are rethrown unchecked.
                result[i] = clazz.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] newArray(Class<T> clazz, Supplier<T> stub, int length) {
        T[] result = (T[]) Array.newInstance(clazz, length);
        for (int i = 0; i < length; i++) {
            // The supplier is called once per slot, so whether slots share an object depends on
            // what it returns.
            result[i] = stub.call();
        }
        return result;
    }

    public static <V> boolean[] filterMask(Predicate<V> vFilter, V... vs) {
        boolean[] mask = new boolean[vs.length];
        FilterMode filterMode = FilterMode.Set;
        // A null filter accepts everything, so every mask entry is true.
        if (vFilter == null) {
            assert filterMode == FilterMode.Set;
            ArrayUtils.fillTrue(mask);
        } else {
            assert vs.length == mask.length : "Incorrect collect filter data boolean array size.";
            switch (filterMode) {
                case And:
                    for (int i = 0, length = vs.length; i < length; i++) mask[i] &= vFilter.test(vs[i]);
                    break;
                case Or:
                    for (int i = 0, length = vs.length; i < length; i++) mask[i] |= vFilter.test(vs[i]);
                    break;
                case Set:
                    // Set mode overwrites each entry with the predicate result: for values a, b, c
                    // where only b passes, the mask is false, true, false.
                    for (int i = 0, length = vs.length; i < length; i++) mask[i] = vFilter.test(vs[i]);
                    break;
            }
        }
        return mask;
    }


}
