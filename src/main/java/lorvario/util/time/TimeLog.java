/*
 * Records nested timed events per thread in one shared log. begin opens an event under the
 * thread's current event and makes it current; end closes it and makes its parent current again. A
 * thread's first begin creates an unnamed root holder in rootEvents, so each thread builds its own
 * tree. Both do nothing while disabled.
 */
package lorvario.util.time;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeLog {

    private static final String EOL = "\r\n";

    static TimeLog instance;

    boolean enabled;

    /**
     * The root holder created by the first begin call of any thread while enabled.
     */
    Event firstEvent;

    List<Event> rootEvents = new ArrayList<Event>();

    /**
     * Each thread's innermost open event, or its root holder once all its events have ended.
     */
    Map<Thread, Event> threadEventMap = new HashMap<Thread, Event>();

    
    int pixelsPerMs = 5;
    
	/**
	 * Groups thousands, e.g. 1234567 formats as "1,234,567"; the next fields give one to four
	 * fixed decimals.
	 */
	DecimalFormat format0 = new DecimalFormat("###,###,##0");
	
	DecimalFormat format1 = new DecimalFormat("0.0");
	
	DecimalFormat format2 = new DecimalFormat("0.00");

	DecimalFormat format3 = new DecimalFormat("0.000");

	DecimalFormat format4 = new DecimalFormat("0.0000");

    private TimeLog() {
    }

    public static TimeLog getInstance() {
        if (instance == null) {
            instance = new TimeLog();
        }
        return instance;
    }

    /**
     * True while events are recorded; callers test it before building event names.
     */
    public static boolean enabled() {
        return getInstance().enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Starts an event nested under the current event of this thread. Returns null while disabled.
     */
    public static synchronized Event begin(String id, String... data) {
        TimeLog timeLog = getInstance();
        if (!timeLog.enabled) {
            return null;
        }
        Thread thread = Thread.currentThread();
        Event parent = timeLog.threadEventMap.get(thread);
        // No open event on this thread: a new root holder with no id and no parent becomes the
        // parent.
        if (parent == null) {
            parent = new Event();
            if (timeLog.firstEvent == null) {
                timeLog.firstEvent = parent;
            }
            parent.threadName = thread.getName();
            timeLog.rootEvents.add(parent);
        }
        Event event = new Event();
        event.threadName = thread.getName();
        event.id = id;
        event.data = data;
        event.parent = parent;
        if (parent.events == null) {
            parent.events = new ArrayList<Event>();
        }
        parent.events.add(event);
        timeLog.threadEventMap.put(thread, event);
        return event;
    }

    /**
     * Ends the current event of this thread.
     */
    public static synchronized void end() {
        TimeLog timeLog = getInstance();
        if (!timeLog.enabled) {
            return;
        }
        Event current = timeLog.threadEventMap.get(Thread.currentThread());
        // A root holder has no parent, so a surplus end() leaves the thread at its root; e.g.
        // begin a, end, end leaves a closed and the root current.
        if (current != null && current.parent != null) {
            end(current);
        }
    }

    /**
     * Ends the event, which may have been started on another thread.
     */
    public static synchronized void end(Event event) {
        TimeLog timeLog = getInstance();
        if (!timeLog.enabled || event == null) {
            return;
        }
        Thread thread = Thread.currentThread();
        Event current = timeLog.threadEventMap.get(thread);
        // When the event is not current on this thread, the thread whose current event it is gets
        // popped instead, so an event may end on another thread.
        if (current != event) {
            for (Thread t : timeLog.threadEventMap.keySet()) {
                if (timeLog.threadEventMap.get(t) == event) {
                    current = event;
                    thread = t;
                    break;
                }
            }
        }
        assert event == current : "Expected event: " + event.id + ", actual: " + (current == null ? null : current.id);
        event.endTime = System.nanoTime();
        timeLog.threadEventMap.put(thread, event.parent);
    }

    /**
     * One timed event; children nest under their parent.
     */
    public static class Event {
        public String id;
        public String[] data;
        public long beginTime = System.nanoTime();
        public long endTime;
        public String threadName;
        transient public Event parent;
        transient public List<Event> events;

        /** Nanoseconds from begin to end, -1 while the event has not ended. */
        public long duration() {
            // endTime stays zero until end runs, hence -1; the methods here never set a root
            // holder's endTime, so its duration stays -1.
            return endTime == 0 ? -1 : endTime - beginTime;
        }
    }

}
