/*
 * Fixed buffers of 1000 start and end times, with a write index starting at 0.
 */
package cm.common.gdx.api.common;

public final class TimingBuffer {
    int capacity;
    private long[] starts;
    private long[] ends;
    private int index;

    public TimingBuffer() {
        this.capacity = 1000;
        this.starts = new long[this.capacity];
        this.ends = new long[this.capacity];
        this.index = 0;
    }
}
