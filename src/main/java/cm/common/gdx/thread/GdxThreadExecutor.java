/*
 * Runs tasks on whichever thread calls update(), normally the render thread. Immediate tasks wait
 * in a FIFO queue guarded by this object's monitor and are taken one per update; delayed tasks sit
 * in parallel slot arrays guarded by lock, each slot counting its milliseconds down by the frame
 * delta until it reaches zero. destroy() drops every pending task.
 */
package cm.common.gdx.thread;

import lorvario.util.array.ArrayUtils;

import com.badlogic.gdx.utils.Array;

public class GdxThreadExecutor {
    
    private final Array<Runnable> queue = new Array<Runnable>(10);
    
    private final Object lock = new Object();
    
    /**
     * Parallel to delayedQueue: slot i holds the milliseconds left for delayedQueue[i]; a null
     * task marks a free slot.
     */
    private int[] delayTimes = new int[4];
    
    private Runnable[] delayedQueue = new Runnable[4];
    
    
    private long[] scheduleTimes = new long[4];
    
    private Runnable[] scheduleQueue = new Runnable[4];
    
    public final synchronized void addTask(Runnable task) {
        queue.add(task);
    }
    
    /**
     * <pre>
     * Schedule task to run after X time in milliseconds
     * </pre>
     * @param task - task to run
     * @param delay - delay in milliseconds
     */
    public final void addTask(Runnable task, long delay) {
        assert delay >= 0L;
        synchronized (lock) {
            // When no slot is null both arrays double together, 4 to 8, keeping their lengths
            // equal; the delay is stored as an int.
            if (ArrayUtils.indexOfInstance(delayedQueue, null) < 0) {
                delayedQueue = ArrayUtils.resize(delayedQueue, Runnable.class, delayedQueue.length * 2);
                delayTimes = ArrayUtils.resize(delayTimes, delayTimes.length * 2);
            }
            int id = ArrayUtils.indexOfInstance(delayedQueue, null);
            assert id >= 0;
            delayedQueue[id] = task;
            delayTimes[id] = (int) delay;
        }
    }
    
    public final void update(float delta) {
        // Only the head task runs per call, so three tasks added in one frame finish over three
        // frames.
        if (queue.size > 0) {
            Runnable task;
            synchronized (this) {
                task = queue.removeIndex(0);
            }
            
            // The task runs outside the monitor so it can add further tasks; an exception is
            // printed and does not stop the rest of the update.
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        synchronized (lock) {
            assert delayedQueue.length == delayTimes.length;
            if (!ArrayUtils.isEmpty(delayedQueue)) {
                // The frame delta in seconds becomes whole milliseconds, e.g. 0.016 gives 16; a 50
                // ms task goes 34, 18, 2, then -14 and runs on the fourth update.
                final int delayMs = (int) (1000.0F * delta);
                final int size = delayTimes.length;
                for (int i = 0; i < size; i++) {
                    if (delayedQueue[i] != null) {
                        delayTimes[i] = delayTimes[i] - delayMs;
                        if (delayTimes[i] <= 0) {
                            Runnable r = delayedQueue[i];
                            // The slot is freed before running, so a task that schedules itself
                            // again from here can take the same slot.
                            delayedQueue[i] = null;
                            try {
                                r.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        
        assert scheduleQueue.length == scheduleTimes.length;
        if (!ArrayUtils.isEmpty(scheduleQueue)) {
            final long currentTime = System.currentTimeMillis();
            final int size = scheduleTimes.length;
            for (int i = 0; i < size; i++) {
                if (scheduleQueue[i] != null && scheduleTimes[i] <= currentTime) {
                    Runnable r = scheduleQueue[i];
                    scheduleQueue[i] = null;
                    try {
                        r.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    public final void destroy() {
        queue.clear();
        ArrayUtils.clearArray(delayedQueue);
        ArrayUtils.clearArray(scheduleQueue);
    }

}
