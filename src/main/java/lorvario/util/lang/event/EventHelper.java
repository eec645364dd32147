package lorvario.util.lang.event;

/**
 * Helpers for event ids.
 */
public final class EventHelper {

    private EventHelper() {
    }

    /**
     * Event ids of a type start with its simple name and a colon, e.g. "IContext:".
     */
    public static String getEventPrefix(Class<?> type) {
        return type.getSimpleName() + ":";
    }
}
