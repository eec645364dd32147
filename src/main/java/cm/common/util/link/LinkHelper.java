/*
 * Builds arrays of Link objects and binds each one to the source value at the same index, and
 * finds a LinkModel by its model. Arrays are filled either by reflective no-arg construction or by
 * a caller's factory, and are then linked in one pass.
 */
package cm.common.util.link;

import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.EachElementAction;

import java.lang.reflect.Array;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class LinkHelper {

    /**
     * Binds src into dest through dest.link and returns dest, so creating and linking fit in one
     * expression.
     */
    public static <V, T extends Link<V>> T link(T dest, V src) {
        dest.link(src);
        return dest;
    }

    private static <V, T extends Link<V>> T[] link(T[] dest, List<V> src) {
        // Element i of src goes to element i of dest; the size check runs only when assertions are
        // enabled.
        assert dest.length == src.size() : "size " + src.size() + " array len " + dest.length;
        for (int i = 0, size = src.size(); i < size; i++) {
            link(dest[i], src.get(i));
        }
        return dest;
    }

    private static <V, T extends Link<V>> T[] link(T[] dest, V[] src) {
        assert dest.length == src.length;
        for (int i = 0, size = src.length; i < size; i++) {
            link(dest[i], src[i]);
        }
        return dest;
    }

    public static <V, T extends Link<V>> T[] newArray(Class<T> destClass, List<V> src) {
        return link(newArray(destClass, src.size()), src);
    }

    public static <V, T extends Link<V>> T[] newArray(Class<T> destClass, Callable.CR<T> factory, List<V> src) {
        return link(newArray(destClass, factory, src.size()), src);
    }

    /**
     * Each slot gets its own new instance from the public no-arg constructor. A size of zero gives
     * an empty array, and a class that cannot be instantiated ends in a RuntimeException naming
     * it.
     */
    public static <T> T[] newArray(Class<T> destClass, int size) {
        T[] objects = (T[]) Array.newInstance(destClass, size);
        for (int i = 0; i < size; i++) {
            try {
                objects[i] = destClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot instantiate " + destClass.getName(), e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot instantiate " + destClass.getName(), e);
            }
        }
        return objects;
    }

    /**
     * Unlike newArray, the slots stay null, so nothing here can be linked until it is filled.
     */
    public static <T> T[] newEmptyArray(Class<T> destClass, int size) {
        return  (T[]) Array.newInstance(destClass, size);
    }

    private static <T> T[] newArray(Class<T> destClass, Callable.CR<T> factory, int length) {
        T[] dest = (T[]) Array.newInstance(destClass, length);
        for (int i = 0; i < length; i++) {
            // The factory is called once per slot, length times in all.
            dest[i] = factory.call();
        }
        return dest;
    }    
    
    public static <V, T extends Link<V>> T[] newArray(Class<T> destClass, V... src) {
        return link(newArray(destClass, src.length), src);
    }

    public static <V, T extends Link<V>> T[] newArray(Class<T> destClass, Callable.CR<T> factory, V... src) {
        return link(newArray(destClass, factory, src.length), src);
    }

    /**
     * Returns one flag per element of data. With no filter the whole array goes to
     * ArrayUtils.fillTrue; otherwise each flag is the filter's result for its element.
     */
    public static <V> boolean[] collectFilterData(EachElementAction<V> filter, V... data) {
        boolean[] resultArr = new boolean[data.length];
        
        ArrayUtils.FilterMode mode = ArrayUtils.FilterMode.Set;
        if (filter == null) {
            assert mode == ArrayUtils.FilterMode.Set;
            ArrayUtils.fillTrue(resultArr);
        } else {
            assert data.length == resultArr.length : "Incorrect collect filter data boolean array size.";
            switch (mode) {
                case And:
                    for (int i = 0, size = data.length; i < size; i++) {
                        resultArr[i] &= filter.run(data[i]);

                    }
                    break;
                case Or:
                    for (int i = 0, size = data.length; i < size; i++) {
                        resultArr[i] |= filter.run(data[i]);

                    }
                    break;
                case Set:
                    for (int i = 0, size = data.length; i < size; i++) {
                        // Example: data a, b, c with a filter that accepts only b yields false,
                        // true, false.
                        resultArr[i] = filter.run(data[i]);
                    }
                    break;
            }
        }
        return resultArr;
    }
    
    /**
     * Scans in order and returns the first entry whose getModel equals model, or null when none
     * does. model itself must not be null, since its equals is called.
     */
    public static <M, T extends LinkModel<M>> T get(M model, T[] collection) {
        for (T entry : collection) {
            if (model.equals(entry.getModel())) {
                return entry;
            }
        }
        return null;
    }    

}
