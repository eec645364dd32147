/*
 * Preallocates paired start and end time arrays of capacity entries, plus a write index.
 */
package cm.common.gdx.api.common;

public final class TimestampBuffer {

    int capacity = 1000;

    private long[] startTimes = new long[capacity];
    private long[] endTimes = new long[capacity];

    private int index = 0;

}
