/*
 * Records where and when an object was made: stack text, thread name and creation time in
 * milliseconds; capture() builds one only when assertions are enabled and otherwise returns null.
 */
package cm.common.util.lang;

import java.util.Date;

public class DebugTrace {
    public final String stack;
    public final long timestamp;
    public final String thread;

    // a trace is only captured while assertions are enabled
    public static DebugTrace capture() {
        return DebugTrace.class.desiredAssertionStatus() ? new DebugTrace() : null;
    }

    public DebugTrace() {
        this.stack = Dumper.stackTrace();
        Thread t = Thread.currentThread();
        this.thread = t.getName();
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // The time is shown as a Date, and the thread name is kept but not printed.
        return getClass().getSimpleName()
                + ", time=" + new Date(timestamp)
                + ", stack=" + stack;
    }
}
