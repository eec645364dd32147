package lorvario.util.lang.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerManager<E, L> {
    /**
     * The null key holds listeners for every event type; other keys are exact event classes.
     */
    Map<Class<E>, List<L>> listeners = new HashMap<Class<E>, List<L>>();

    /**
     * adds a listener to listener list.
     * @param listener listener
     * @param types types of event to register listener. null means listener should be called for all events
     * @throws IllegalArgumentException if same listener is already registered for one of event Class types
     */
    public void addListener(L listener, Class<E>[] types) {
        // Checked by assert only, so the check runs only when assertions are enabled.
        assert listener != null;
        if (types == null || types.length == 0) {
            addListenerInternal(listener, null);
        } else {
            // If a duplicate is found partway through, the types before it stay registered.
            for (Class<E> type : types) {
                addListenerInternal(listener, type);
            }
        }
    }

    /**
     * adds a listener to listener list which will be called on event of any type
     * @param listener listener
     */
    public void addListener(L listener) {
        addListenerInternal(listener, null);
    }

    private void addListenerInternal(L listener, Class<E> type) {
        List<L> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<L>();
            listeners.put(type, list);
        }
        if (list.contains(listener)) {
            throw new IllegalArgumentException("Listener '" + listener + "' already registered for event type '" +
                    type + "'");

        }
        list.add(listener);
    }


    /**
     * removes a listener from listener list.
     * @param listener listener
     * @param types event types from which listener should be removed
     * @throws IllegalArgumentException if listener was not registered for at least one of types
     */
    public void removeListener(L listener, Class<E>[] types) {
        // types must not be null; a failure partway leaves earlier types in the array already
        // removed.
        for (Class type : types) {
            List<L> list = listeners.get(type);
            if (list == null || !list.contains(listener)){
                throw new IllegalArgumentException("Listener '" + listener +
                        "' is not registered for event type '" + type + "'");
            }
            list.remove(listener);
        }
    }

    /**
     * removes a listener from all registered event types
     */
    public void removeListener(L listener) {
        // Emptied lists stay in the map.
        for (List<L>  list : listeners.values()) {
            list.remove(listener);
        }
    }

    /**
     * Returns the list of registered listeners for a particular event type.
     * @param event event containing type information
     * @return the list of listeners which are registered for the type
     */
    public List<L> getListeners(E event) {
        // The lookup uses the exact runtime class, so listeners for a superclass or interface are
        // not returned. A null event reads the all-types list; the result is null if nothing was
        // registered.
        return listeners.get(event == null ? null : event.getClass());
    }

    /**
     * Returns the list of listeners registered for all event types.
     * @return the list of listeners
     */
    public List<L> getListeners() {
        return listeners.get(null);
    }

    public void clear() {
        // Each list is emptied before the map, so lists already returned by getListeners become
        // empty as well.
        for (List<L>  list : listeners.values()) {
            list.clear();
        }
        listeners.clear();
    }
}
