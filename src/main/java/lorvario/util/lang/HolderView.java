/*
 * Read side of a holder: get the value, test for emptiness and manage listeners. Listeners receive
 * the incoming value in beforeSet and the previous value in afterSet. Adapter supplies empty
 * methods, so a listener can override only one.
 */
package lorvario.util.lang;

public interface HolderView<T> extends IdAware<String> {

    void addListener(HolderView.Listener<T> listener);

    void addListener(HolderView.Listener<T> listener, boolean notifyNow);

    T get();

    T getValue();

    boolean isEmpty();

    Listeners<HolderView.Listener<T>> listeners();

    void removeListener(HolderView.Listener<T> listener);

    interface Listener<T> {

        void afterSet(HolderView<T> view, T previousValue);

        void beforeSet(HolderView<T> view, T newValue);

        class Adapter<T> implements Listener<T> {

            public void afterSet(HolderView<T> view, T value) {
            }

            public void beforeSet(HolderView<T> view, T value) {
            }

        }
    }
}
