/*
 * Records nested timing spans per thread and renders them as an HTML timeline through handle.
 * begin pushes a new Event under the thread's current event and creates one untimed root
 * placeholder per thread on first use. end stamps the end time and pops back to the parent. Both
 * hold the class lock, and handle takes the same lock while it walks every root depth-first. Begin
 * times are shown relative to the first root ever created, scaled by pixelsPerMs, and nothing is
 * recorded until setEnabled has been called on the singleton.
 */
package cm.common.util.time;

import cm.common.util.array.ArrayUtils;
import lorvario.util.lang.StringHelper;
import cm.common.util.net.http.HttpHandler;
import cm.common.util.net.http.HttpResponse;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-thread tree of nested timing events, rendered as an HTML timeline by handle. Events on one
 * thread must end in reverse order of begin. The maps and lists are plain collections, guarded by
 * the class lock.
 */
public class TimeLog implements HttpHandler {
    private static final String EOL = "\r\n";

    /**
     * Created lazily by getInstance; Event.getRelativeBeginTime reads its firstEvent directly.
     */
    static TimeLog instance;

    /**
     * False until setEnabled; while false, begin returns null and end returns without touching its
     * argument.
     */
    boolean       enabled;
    /**
     * Root placeholder of the first thread to call begin; its beginTime is the zero point of every
     * relative time and of the tick ruler.
     */
    Event         firstEvent;
    /**
     * One root placeholder per thread that has called begin, in order of first use; handle renders
     * one block per entry.
     */
    List<Event>   rootEvents   = new ArrayList<Event>();

    /**
     * Innermost open event of each thread. After its outermost event ends, a thread maps back to
     * its root placeholder, so later begins on that thread reuse the same root.
     */
    Map<Thread, Event> threadEventMap = new HashMap<Thread, Event>();

    /**
     * Horizontal scale: 5 pixels per millisecond, so a 100 ms tick is 500 px wide.
     */
    int pixelsPerMs = 5;


    /**
     * Formats picked by time(): fewer decimals for longer spans, e.g. 2,500 ms, 150.0 ms, 15.00
     * ms, 1.500 ms and 0.5000 ms.
     */
    DecimalFormat format0 = new DecimalFormat("###,###,##0");
    DecimalFormat format1 = new DecimalFormat("0.0");
    DecimalFormat format2 = new DecimalFormat("0.00");
    DecimalFormat format3 = new DecimalFormat("0.000");
    DecimalFormat format4 = new DecimalFormat("0.0000");

    /**
     * Constructor.
     */
    private TimeLog() {
    }

    /**
     * Returns singleton instance.
     *
     * @return
     *         Instance.
     */
    public static final TimeLog getInstance() {
        // Not synchronized itself; begin and end call it while holding the class lock.
        if (instance == null) {
            instance = new TimeLog();
        }

        return instance;
    }

    /**
     * Creates new event.
     *
     * @param  id
     *         Event identifier.
     * @param  data
     *         Optional data.
     *
     * @return
     *         New event.
     */
    public static synchronized Event begin(final String id, final String... data) {
        TimeLog timeLog;
        Event   event;

        timeLog = getInstance();
        // When disabled, no event or root is created and callers get null, which end accepts as
        // long as recording is still disabled.
        if (!timeLog.enabled) {
            return null;
        }

        Thread thread;
        Event parent;

        thread = Thread.currentThread();

        parent = timeLog.threadEventMap.get(thread);
        // A thread with no entry gets a fresh root placeholder; it has no id and never receives an
        // endTime, since end only ever pops back to it.
        if (parent == null) {
            parent = new Event();

            // Only the very first root becomes firstEvent; roots of later threads are measured
            // against it.
            if (timeLog.firstEvent == null) {
                timeLog.firstEvent = parent;
            }

            parent.threadName  = thread.getName();

            timeLog.rootEvents.add(parent);
        }

        // The begin time is taken in the Event constructor, while the lock is already held.
        event = new Event();
        event.threadName          = Thread.currentThread().getName();
        event.id                  = id;
        event.data                = data;
        event.parent              = parent;

        if (parent.events == null) {
            parent.events = new ArrayList<Event>();
        }

        parent.events.add(event);

        // Makes the new event current, so the next begin on this thread nests under it.
        timeLog.threadEventMap.put(thread, event);

        return event;
    }

    /**
     * Finishes the event.
     *
     * @param  event
     *         Event to finish.
     */
    public static synchronized void end(final Event event) {
        TimeLog  timeLog;

        timeLog = getInstance();
        if (!timeLog.enabled) {
            return;
        }

        Thread thread;
        Event current;
        Event parent;

                       thread  = Thread.currentThread();
                       current = timeLog.threadEventMap.get(thread);

        // Usually the ended event is the calling thread's innermost one; otherwise every thread's
        // current event is searched, so an event begun on thread A can be ended from thread B,
        // which then pops A's stack.
        if (current != event) {
            // The event may have been started in another thread
            for (Thread t : timeLog.threadEventMap.keySet()) {
                Event candidate = timeLog.threadEventMap.get(t);
                if (candidate == event) {
                    current = candidate;
                    thread = t;

                    break;
                }
            }
        }

        // Checks that the event is the innermost open event of some thread; ending an outer event
        // before its inner ones trips this when assertions are enabled.
        assert event.equals(current) :
               "Expected event: " + event.id +
               ", actual: " + current.id;

                      // duration() treats an endTime of 0 as still open.
                      current.endTime = System.nanoTime();

        parent = current.parent;

        assert parent != null;

        // Pops: the owning thread's current event becomes the parent, which may be the root
        // placeholder.
        timeLog.threadEventMap.put(thread, parent);
    }

    /**
     * Returns events as list.
     *
     * @param  event
     *         Root event.
     * @param  result
     *         Result.
     *
     * @return
     *         List of events.
     */
    private static List<Event> asList(final Event        event,
                                      final List<Event> result) {
        // Depth-first preorder: each child is appended before its own descendants, and the
        // starting event itself is left out. A null result starts a new list; recursive calls pass
        // the same list, so everything lands in one flat list.
        List<Event> list;

        list = result;

        if (list == null) {
            list = new ArrayList<Event>();
        }

        if (event.events != null) {
            for (Event e : event.events) {
                list.add(e);

                if (!ArrayUtils.isEmpty(e.events)) {
                    asList(e, list);
                }
            }
        }

        return list;
    }

    /**
     * Returns pixel count for event.
     *
     * @param  time
     *         Time (ns).
     *
     * @return
     *         Pixels.
     */
    private int toPixels(final long time) {
        // Truncates to whole milliseconds before scaling: 2,700,000 ns gives 2 ms, times 5 = 10
        // px. The open-event duration of -1 becomes 0 px.
        return (int) (time / 1000000L * pixelsPerMs);
    }

    /**
     * Returns formatted time.
     *
     * @param  time
     *         Time (ns).
     *
     * @return
     *         Formatted time (ms).
     */
    private String time(final long time) {
        // Precision is chosen by size: 150,000,000 ns is above 100 ms and prints 150.0, while
        // 2,500,000 ns prints 2.500.
        if (time > 1000000000L) {
            return format0.format(time / 1000000D);
        }
        if (time > 100000000L) {
            return format1.format(time / 1000000D);
        }
        if (time > 10000000L) {
            return format2.format(time / 1000000D);
        }
        if (time > 1000000L) {
            return format3.format(time / 1000000D);
        }
        return format4.format(time / 1000000D);
    }

    /**
     * Enables the mechanism.
     */
    public final void setEnabled() {
        // One-way switch; nothing here turns recording off again.
        enabled = true;
    }

    /**
     * Handles the timelog http request.
     *
     * @param  httpResponse
     *         HTTP response
     *
     * @throws IOException
     *         If writing the response fails.
     */
    @Override
    public final void handle(final HttpResponse httpResponse) throws IOException {
        Writer w;
        List<Event> events;
        String     threadName;
        // Height in pixels of one depth row in the generated CSS.
        int line          = 32;

        w = httpResponse.writer();

        w.append("<style>");                                      w.append(EOL);
        w.append(".thread {position: relative; height: 420px}").append(EOL);
        w.append(".t {position: absolute; top: 388px; border-left: 1px solid #000000; border-bottom: 1px solid #000000; font-family: serif; font-size: 12px;}").append(EOL);
        w.append(".b {position: absolute; border: 1px solid #000000; font-family: serif; font-size: 12px; word-wrap: break-word;}").append(EOL);
        // Twelve depth classes b0..b11. Class bi starts i rows down and reaches the same bottom at
        // 384 px, with a green tint that darkens by depth, so nested blocks sit below their
        // parents. Example: b2 has top 64px and height 320px.
        for (int i = 0; i < 12; i++) {
            w.append(".b").append(String.valueOf(i));
            w.append(" {top: ").append(String.valueOf(i * line));
            w.append("px; height: ").append(String.valueOf(line * 12 - i * line));
            w.append("px; background-color: rgb(").append(String.valueOf(230 - i * 7)).append(',').append(String.valueOf(255 - i * 8)).append(',').append(String.valueOf(230 - i * 7));
            w.append(");}").append(EOL);
        }
        w.append("</style>").append(EOL);

        w.append(String.valueOf(new Date().toString())); w.append("<br>").append(EOL);

        // Same lock as the static synchronized begin and end, so the trees cannot change while
        // they are written.
        synchronized (TimeLog.class) {
        for (Event e : instance.rootEvents) {
            threadName = e.threadName;

            w.append("<div class=\"thread\"><strong>").append(threadName).append("</strong>").append(EOL);
            w.append("<div>").append(EOL);

            // Flattened in preorder, so parents are drawn before their children.
            events = asList(e, null);

            for (Event event : events) {
                // An open event has duration -1, which toPixels turns into a width of 0 px.
                int pixels = toPixels(event.duration());
                String data;
                String title;
                String content;

                if (ArrayUtils.isNullOrEmpty(event.data)) {
                    data = "";
                } else {
                    data = ":" + StringHelper.join(event.data);
                }

                title   = event.id + data + " (" + time(event.getRelativeBeginTime()) + " : " + time(event.duration()) + ")";
                // Labels appear only in blocks wider than 40 px, i.e. events of at least 9 whole
                // ms at 5 px/ms; narrower blocks show an ellipsis and leave the details to the
                // title tooltip.
                content = pixels > 40 ?
                          (event.id + data + "<br>" + time(event.getRelativeBeginTime()) + " : " + time(event.duration())) :
                          "...";

                // depth() picks the row class; direct children of the root placeholder are depth
                // 1.
                w.append("<div title=\"" + title + "\" class='b b").append(String.valueOf(event.depth()));
                w.append("' style='left: ").append(String.valueOf(toPixels(event.getRelativeBeginTime())));
                w.append("px; width: ").append(String.valueOf(pixels));
                w.append("px'>").append(content).append("</div>").append(EOL);
            }

            w.append("</div>").append(EOL);

            w.append("<div>").append(EOL);

            Event last;
            int   total;
              int timeDelta = 0;
            int step = 100;

            // Each root gets its first child in the same begin call that creates it, so the list
            // is never empty here. The last event in preorder decides the ruler length.
            last  = events.get(events.size() - 1);
            // Ruler length in ms: up to the last event's end if it has ended, else up to its
            // begin, both measured from firstEvent. E.g. 250 ms gives ticks labelled 0, 100 and
            // 200, each 500 px wide, at left 0, 500 and 1000.
            total = (int) ((last.endTime > 0 ? (last.endTime - instance.firstEvent.beginTime) : last.getRelativeBeginTime()) / 1000000);
            while (timeDelta < total) {
                w.append("<div class='t' style='width: ").append(String.valueOf(pixelsPerMs * step));
                w.append("px; left: ").append(String.valueOf(pixelsPerMs * timeDelta));
                w.append("'>").append(String.valueOf(timeDelta));
                w.append("</div>").append(EOL);
                timeDelta += step;
            }

            w.append("</div>").append(EOL);

            w.append("</div>").append(EOL);
        }
        }
    }

    /**
     * Single event.
     */
    public static final class Event {
                  public String   id;
                  public String[] data;
                  public long     beginTime;
                  public long     endTime;
                  public String   threadName;
        transient public Event    parent;
        transient public List<Event> events;

        /**
         * Constructor.
         */
        public Event() {
            // Begin time is captured on construction, so for a root placeholder it is the moment
            // its thread first called begin.
            beginTime = System.nanoTime();
        }

        /**
         * Returns event depth.
         *
         * @return
         *         Depth.
         */
        public final int depth() {
            // Counts parent links up to the root placeholder, which is depth 0.
            if (parent == null) {
                return 0;
            }

            return parent.depth() + 1;
        }

        /**
         * Returns event duration.
         *
         * @return
         *         Duration.
         */
        public final long duration() {
            // An event that has not yet ended reports -1.
            return endTime == 0 ?
                   -1 : (endTime - beginTime);
        }

        /**
         * Returns relative time.
         *
         * @return
         *         Relative begin time.
         */
        public final long getRelativeBeginTime() {
            // Offset from the first root ever created; 3,000,000 ns gives 3 ms, drawn at left 15
            // px.
            return beginTime - instance.firstEvent.beginTime;
        }
    }
}
