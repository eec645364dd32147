/*
 * Times named code sections in nanoseconds, with all state static and shared. begin stamps the
 * start time on the Event for a name, creating it on first use. end folds the elapsed time into
 * that Event's minimum, maximum, total and count. print writes the call count and each Event's
 * figures to standard output.
 */
package lorvario.util.time;

import cm.common.util.impl.ArrayMap;

public class RecurrentTimeLog {

    private static final ArrayMap<String, Event> events = new ArrayMap<String, Event>(
            String.class, Event.class, false, 16);

    /**
     * Counts every begin call across all names and is never reset here.
     */
    public static long invokeCount = 0;

    public static boolean begin(String type) {
        invokeCount++;
        Event event = events.get(type);
        if (event == null) {
            event = new Event(type);
            events.put(type, event);
        }
        // A second begin on a name before its end overwrites the stamp, so only the latest begin
        // is measured.
        event.start();
        return true;
    }

    public static boolean end(String type) {
        events.get(type).end();
        return true;
    }

    public static void print() {
        StringBuilder builder = new StringBuilder();
        builder.append("InvokeCount ").append(invokeCount).append('\n');
        // Iteration stops at the first null slot in the map's value storage.
        for (Event event : events.values) {
            if (event == null) {
                break;
            }
            builder.append(event).append('\n');
        }
        System.out.println("RecurrentTimeLog.print() " + builder.toString());
    }

    public static class Event {

        public long maxTime;

        public long minTime;

        public long totalTime;

        public long count;

        public long startTime;

        public String data;

        public Event(String data) {
            count = 0;
            // minTime starts at Long.MAX_VALUE so that the first measured duration always replaces
            // it; maxTime starts at zero.
            minTime = Long.MAX_VALUE;
            this.data = data;
        }

        public void end() {
            // For example, a start at 1000 ns and an end at 4000 ns gives 3000, which updates min,
            // max and total before count rises.
            long end = System.nanoTime() - startTime;
            if (end < minTime)
                minTime = end;
            if (end > maxTime)
                maxTime = end;
            totalTime += end;

            count++;
        }

        public void start() {
            startTime = System.nanoTime();
        }

        @Override
        public String toString() {
            // If begin was called but end never was, count is 0 and the average is shown
            // as 0.
            return "Event [data=" + data + ", minTime=" + minTime + ", maxTime=" + maxTime + " average "
                    + (count == 0 ? 0 : totalTime / count) + "]";
        }

    }

}
