/*
 * Records nested timed events per thread and renders them as an HTML timeline for an HTTP
 * response. begin and end keep, for each thread, a pointer to its innermost open event. begin
 * hangs a new child under it, and end stamps the event and moves the pointer back to its parent.
 * Each thread gets one placeholder root, kept in roots, and the first placeholder created fixes
 * the zero time for all offsets. Nothing is recorded until enable is called.
 */
package cm.common.util.profile;

import cm.common.util.array.ArrayUtils;
import cm.common.util.net.http.HttpHandler;
import cm.common.util.net.http.HttpResponse;
import lorvario.util.lang.StringHelper;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Profiler implements HttpHandler {

	static Profiler instance;

	// fields:

	Event root;

	/**
	 * Off by default; while false, begin returns null and end does nothing.
	 */
	boolean enabled;

	List<Event> roots = new ArrayList<Event>();

	/**
	 * Each thread's innermost open event, or its placeholder when none is open; entries are
	 * replaced, never removed.
	 */
	Map<Thread, Event> currentEvents = new HashMap<Thread, Event>();

	// settings:

	int scale = 5;

	DecimalFormat wholeFormat = new DecimalFormat("###,###,##0");

	DecimalFormat oneDecimal = new DecimalFormat("0.0");

	DecimalFormat twoDecimals = new DecimalFormat("0.00");

	DecimalFormat threeDecimals = new DecimalFormat("0.000");

	DecimalFormat fourDecimals = new DecimalFormat("0.0000");

	private Profiler() {
	}

	public static final Profiler getInstance() {
		if (instance == null) {
			instance = new Profiler();
		}
		return instance;
	}

	/**
	 * Events on one thread must be closed by end in reverse order of begin; args only feed the
	 * HTML label.
	 */
	public static Event begin(final String name, final String... args) {
		Profiler root = getInstance();
		Event result;
		if (!root.enabled) {
			result = null;
		} else synchronized (root) {
			Thread currentThread = Thread.currentThread();
			Event parent = root.currentEvents.get(currentThread);
			// A thread's first event gets a fresh placeholder parent, and the first placeholder of
			// all becomes root, whose start time is the zero of every startOffset.
			if (parent == null) {
				parent = new Event();
				if (root.root == null) {
					root.root = parent;
				}
				parent.threadName = currentThread.getName();
				root.roots.add(parent);
			}
			Event event = new Event();
			event.threadName = Thread.currentThread().getName();
			event.name = name;
			event.args = args;
			event.parent = parent;
			if (parent.children == null) {
				parent.children = new ArrayList<Event>();
			}
			parent.children.add(event);
			root.currentEvents.put(currentThread, event);
			result = event;
		}
		return result;
	}

	public static void end(final Event event) {
		Profiler root = getInstance();
		if (root.enabled) synchronized (root) {
			Thread currentThread = Thread.currentThread();
			Event foundEvent = root.currentEvents.get(currentThread);
			// An event may be ended from another thread; it is then looked up among all threads'
			// current events and that thread's pointer moves back.
			if (foundEvent != event) {
				// the event may be the current one of another thread
				for (Thread thread : root.currentEvents.keySet()) {
					Event found = root.currentEvents.get(thread);
					if (found == event) {
						currentThread = thread;
						foundEvent = found;
						break;
					}
				}
			}
			// With assertions enabled, ending an event that is not innermost on any thread fails
			// here.
			assert event.equals(foundEvent) : "Expected event: " + event.name + ", actual: " + foundEvent.name;
			foundEvent.endTime = System.nanoTime();
			assert foundEvent.parent != null;
			// After this the next begin on that thread creates a sibling of the closed event.
			root.currentEvents.put(currentThread, foundEvent.parent);
		}
	}

	/**
	 * Depth-first pre-order: for a root with children A (holding A1) and B, the list is A, A1, B.
	 */
	private static List<Event> collectDescendants(final Event parent, List<Event> result) {
		if (result == null) {
			result = new ArrayList<Event>();
		}
		if (parent.children != null) {
			for (Event child : parent.children) {
				result.add(child);
				if (!ArrayUtils.isEmpty(child.children)) {
					collectDescendants(child, result);
				}
			}
		}
		return result;
	}

	/**
	 * Truncates to whole milliseconds before multiplying by scale (5 pixels per millisecond), so
	 * 2.5 ms becomes 2 ms and then 10 px.
	 */
	private int toPixels(final long nanotime) {
		return (int) (nanotime / 1000000 * scale);
	}

	/**
	 * Milliseconds, with fewer decimals as size grows: 1.5 s gives "1,500", 250 ms "250.0", 50 ms
	 * "50.00", 5 ms "5.000", and 0.5 ms "0.5000".
	 */
	private String formatNanos(final long nanotime) {
		return nanotime > 1000000000 ? wholeFormat.format(nanotime / 1000000d)
			: nanotime > 100000000 ? oneDecimal.format (nanotime / 1000000d)
			: nanotime > 10 * 1000000 ? twoDecimals.format(nanotime / 1000000d)
			: nanotime > 1000000 ? threeDecimals.format(nanotime / 1000000d)
			: fourDecimals.format(nanotime / 1000000d);
	}

	public final void enable() {
		this.enabled = true;
	}

	@Override
	public final synchronized void handle(final HttpResponse response) throws IOException {
		Writer w = response.writer();
		w.append("<style>");
		w.append("\r\n");
		w.append(".thread {position: relative; height: 420px}").append("\r\n");
		w.append(".t {position: absolute; top: ").append("388").append("px; border-left: 1px solid #000000; border-bottom: 1px solid #000000; font-family: serif; font-size: 12px;}").append("\r\n");
		w.append(".b {position: absolute; border: 1px solid #000000; font-family: serif; font-size: 12px; word-wrap: break-word;}").append("\r\n");
		// Classes b0 to b11 by depth: b(i) starts 32*i px down and is 384-32*i px tall, so b2 sits
		// at 64 px, is 320 px tall and uses rgb(216,239,216).
		for (int i = 0; i < 12; i++) {
			w.append(".b").append(String.valueOf(i)).append(" {top: ").append(String.valueOf(i << 5)).append("px; ").append("height: ").append(String.valueOf(384 - (i << 5))).append("px; ").append("background-color: rgb(").append(String.valueOf(230 - i * 7)).append(',').append(String.valueOf(255 - (i << 3))).append(',').append(String.valueOf(230 - i * 7)).append(");}").append("\r\n");
		}
		w.append("</style>").append("\r\n");

		w.append(new Date().toString()).append("<br>").append("\r\n");

		for (final Event root : instance.roots) {
			w.append("<div class=\"thread\"><strong>").append(root.threadName).append("</strong>").append("\r\n");
				w.append("<div>").append("\r\n");
					List<Event> list = collectDescendants(root, null);
					for (final Event event : list) {
						int pixels = toPixels(event.duration());
						String eventArgString = ArrayUtils.isNullOrEmpty(event.args) ? "" : (":" + StringHelper.join(event.args));
						String title = event.name + eventArgString + " (" + formatNanos(event.startOffset()) + " : " + formatNanos(event.duration()) + ")";
						// Only boxes wider than 40 px show their label; the title attribute
						// carries the full text either way.
						String content = pixels > 40 //
							? event.name + eventArgString + "<br>" + formatNanos(event.startOffset()) + " : " + formatNanos(event.duration())
							: "...";
						w.append("<div title=\"").append(title).append("\" class='b b").append(String.valueOf(event.depth())).append("' style='left: ").append(String.valueOf(toPixels(event.startOffset()))).append("px; width: ").append(String.valueOf(pixels)).append("px'>").append(content).append("</div>").append("\r\n");
					}
				w.append("</div>").append("\r\n");

				w.append("<div>").append("\r\n");
					// The last event in pre-order sets the axis length: its end, or its start if
					// still open, relative to root.
					Event last = list.get(list.size() - 1);
					long lastNanos = (last.endTime > 0 ? (last.endTime - instance.root.startTime) : last.startOffset());
					int last100Millis = (int) (lastNanos / 1000000);
					// One tick per 100 ms, each scale*100 px wide and labelled with its
					// millisecond offset.
					for (int i = 0; i < last100Millis; i += 100) {
						w.append("<div class='t' style='width: ").append(String.valueOf(scale * 100)).append("px; left: ").append(String.valueOf(scale * i)).append("'>").append(String.valueOf(i)).append("</div>").append("\r\n");
					}
				w.append("</div>").append("\r\n");
			w.append("</div>").append("\r\n");
		}
	}

	/**
	 * One timed span; endTime 0 marks it as still open.
	 */
	public static final class Event {

		public String threadName;

		public String name;

		public String[] args;

		public long endTime;

		public transient Event parent;

		public transient List<Event> children;

		public long startTime;

		public Event() {
			this.startTime = java.lang.System.nanoTime();
		}

		public final int depth() {
			// Counts parent links, so a placeholder has depth 0 and its direct children depth 1.
			return parent == null ? 0 : (parent.depth() + 1);
		}

		public final long duration() {
			return this.endTime == 0 ? -1 : (this.endTime - this.startTime);
		}

		/**
		 * Nanoseconds since the creation of root, the zero of the timeline.
		 */
		public final long startOffset() {
			return this.startTime - instance.root.startTime;
		}
	}

}
