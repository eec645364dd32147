/*
 * Keeps an ordered list of listeners with add, remove and indexed access. With assertions enabled,
 * adding a null or a duplicate, or removing one that was never added, fails with AssertionError.
 */
package lorvario.util.lang;

import java.util.ArrayList;
import java.util.List;

public class Listeners<E> {

    final List<E> listeners = new ArrayList<E>();

    public void add(E l) {
        assert l != null;
        assert ! listeners.contains(l) : "Listener already added: " + l;
        listeners.add(l);
    }

    public void clear() {
        listeners.clear();
    }

    public E get(int index) {
        return listeners.get(index);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public void remove(E l) {
        assert l != null;
        assert listeners.contains(l) : "Listener not added: " + l;
        listeners.remove(l);
    }

    public int size() {
        return listeners.size();
    }

}
