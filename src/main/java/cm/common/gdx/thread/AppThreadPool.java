/*
 * Gives the app three places to run work: the render thread, through a GdxThreadExecutor that
 * render() advances once per frame; a two-thread daemon pool for unordered background tasks; and a
 * single daemon thread that runs background tasks one at a time in submission order. One pool
 * object is meant to exist at a time: the constructor publishes it in the static instance field,
 * and the static run methods reach it there, quietly dropping tasks when no pool exists. dispose()
 * clears that field before shutting the executors down.
 */
package cm.common.gdx.thread;

import cm.common.gdx.app.AppAdapter;
import cm.common.gdx.app.Renderable;
import cm.common.util.lang.LangHelper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppThreadPool extends AppAdapter implements Renderable {
    
    GdxThreadExecutor gdxExecutor = new GdxThreadExecutor();
    
    /**
     * One core and one max thread with an unbounded queue, so tasks never overlap and run in the
     * order they were submitted.
     */
    ExecutorService consecutiveAsyncExecutor = new ThreadPoolExecutor(1, 
        1, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>(),
        new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ConsecutiveAsyncThread");
                thread.setDaemon(true);
                return thread;
            }
        }
    );
    
    /**
     * ScheduledThreadPoolExecutor wraps even plain execute() tasks in a Future, which captures any
     * exception; afterExecute unwraps it with get() so the failure is printed instead of lost.
     */
    ScheduledExecutorService asyncExecutor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsynchExecutorThread");
            thread.setDaemon(true);
            return thread;
        }
    }) {
        @Override
        protected final void afterExecute (Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if (t == null && r instanceof Future<?>) {
                try {
                    ((Future<?>) r).get();
                } catch (CancellationException ce) {
                    t = ce;
                } catch (ExecutionException ee) {
                    t = ee.getCause();
                } catch (InterruptedException ie) {
                    t = ie;
                    // Sets the interrupt flag again so the worker thread still sees the interrupt.
                    Thread.currentThread().interrupt();
                }
            }
            if (t != null) {
                LangHelper.getRootCause(t).printStackTrace();
            }
        }
    };

    static AppThreadPool instance;

    public AppThreadPool() {
        assert instance == null : "Thread pool instance must be null";
        instance = this;
    }
    
    @Override
    public final void render(float delta) {
        gdxExecutor.update(delta);
    }
    
    @Override
    public void dispose() {
        // Cleared first so static run calls made during shutdown find no pool and drop their task.
        instance = null;
        gdxExecutor.destroy();
        // shutdownNow interrupts running tasks and discards queued ones; the zero timeout makes
        // the waits below return at once.
        asyncExecutor.shutdownNow();
        consecutiveAsyncExecutor.shutdownNow();
        try {
            asyncExecutor.awaitTermination(0L, TimeUnit.SECONDS);
            consecutiveAsyncExecutor.awaitTermination(0L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LangHelper.throwRuntime("Couldn't shutdown async thread", e);
        }
    }
    
    // ===
    // Static area
    // ===
    
    public static void runAsync(Runnable r) {
        if (instance != null) {
            instance.asyncExecutor.execute(r);
        }
    }
    
    public static void run(Runnable r) {
        // Reading the field once means the null check and the call use the same pool even if
        // dispose() clears the field meanwhile.
        AppThreadPool pool = instance;
        if (pool != null) {
            pool.gdxExecutor.addTask(r);
        }
    }
    
    public static void run(Runnable r, long delay) {
        AppThreadPool pool = instance;
        if (pool != null) {
            pool.gdxExecutor.addTask(r, delay);
        }
    }
    
    public static void runConsecutiveAsync(Runnable r) {
        if (instance != null) {
            instance.consecutiveAsyncExecutor.execute(r);
        }
    }

}
