/*
 * Runs work on the update loop through two queues: tasks posted with postToMainThread run one per
 * frame in posting order, guarded by this, and delayed tasks sit in parallel tasks and delays
 * arrays, guarded by lock, where a null task marks a free slot. Each update subtracts the frame
 * time in milliseconds from every pending delay and runs those that reach zero or below.
 */
package com.telrilin.dragracingbe.libgdx;

import java.util.ArrayList;

import lorvario.util.array.ArrayUtils;

/**
 * Runs posted tasks on the update loop, either on the next frames or after a delay
 */
public class DelayedTaskRunner extends Component {
    private final ArrayList<Runnable> mainThreadTasks = new ArrayList<Runnable>(10);

    public final synchronized void postToMainThread(Runnable runnable) {
        mainThreadTasks.add(runnable);
    }

    private final Object lock = new Object();
    private int[] delays = new int[4];
    private Runnable[] tasks = new Runnable[4];

    public final void postDelayed(Runnable runnable, long delayMillis) {
        assert (delayMillis >= 0);
        synchronized (lock) {
            // With no free slot both arrays double together, so a fifth pending task grows them
            // from 4 to 8 slots.
            if (ArrayUtils.indexOfInstance(tasks, null) < 0) {
                tasks = ArrayUtils.resize(tasks, Runnable.class, tasks.length * 2);
                delays = ArrayUtils.resize(delays, delays.length * 2);
            }
            int index = ArrayUtils.indexOfInstance(tasks, null);
            assert (index >= 0);
            tasks[index] = runnable;
            delays[index] = (int) delayMillis;
        }
    }

    @Override
    protected final void update(float delta) {
        // run one posted task per frame
        if (!mainThreadTasks.isEmpty()) {
            Runnable runnable;
            synchronized (this) {
                runnable = mainThreadTasks.remove(0);
            }
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        assert (tasks.length == delays.length);
        if (ArrayUtils.isEmpty(tasks)) {
            return;
        }
        // The frame time is truncated to whole milliseconds, e.g. delta 0.0167 gives 16; a 40 ms
        // task then runs on the third update (24, 8, -8).
        int dt = (int) (1000 * delta);
        ArrayList<Runnable> due = null;
        synchronized (lock) {
            for (int i = 0, size = delays.length; i < size; i++) {
                if (tasks[i] == null) {
                    continue;
                }
                delays[i] -= dt;
                if (delays[i] <= 0) {
                    if (due == null) {
                        due = new ArrayList<Runnable>();
                    }
                    due.add(tasks[i]);
                    tasks[i] = null;
                }
            }
        }
        // Due tasks run after the lock is released, and an exception from one is printed without
        // stopping the rest.
        if (due != null) {
            for (Runnable task : due) {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
