/*
 * Runs a callback on the calling thread while other threads may pause, resume or stop it
 * cooperatively. Those calls only record a requested state, and the callback must call check()
 * periodically to act on it. check() applies the request, blocks on this object's monitor while
 * paused, and throws Execution$StopException on stop. start moves from READY or FINISHED to
 * RUNNING and sets FINISHED when the callback returns or throws, so an execution can be restarted.
 */
package lorvario.util.lang;

import java.util.concurrent.Executor;

public class Execution$Impl implements Runnable, Execution {
    /**
     * Uses the assertion status of Execution, not of this class; when assertions are enabled,
     * updateState rejects a change to the current state.
     */
    private static final boolean assertionsOff = !Execution.class.desiredAssertionStatus();

    public Callable.CP<Execution> callback;
    /**
     * Pending request from pause, resume or stop, guarded by this object's monitor and cleared by
     * check once applied.
     */
    Execution$State requestedState;
    Holder<Execution$State> stateHolder = new Holder.Impl<Execution$State>(Execution$State.READY);


    public Execution$Impl() {
    }

    public Execution$Impl(Callable.CP<Execution> callback) {
        this.callback = callback;
    }

    /**
     * Runs synchronously and returns only after the callback has finished.
     */
    public static Execution execute(Callable.CP<Execution> callback) {
        Execution$Impl e = new Execution$Impl(callback);
        e.start();
        return e;
    }

    void assertState(boolean state) {
        if (!state) {
            throw new IllegalStateException(stateHolder.get().toString());
        }
    }

    public boolean canPause() {
        return stateHolder.get() == Execution$State.RUNNING;
    }

    public boolean canResume() {
        return stateHolder.get() == Execution$State.PAUSED;
    }

    public boolean canStart() {
        Execution$State s = stateHolder.get();
        return s == Execution$State.READY || s == Execution$State.FINISHED;
    }

    public boolean canStop() {
        return stateHolder.get() == Execution$State.RUNNING || stateHolder.get() == Execution$State.PAUSED;
    }

    public void check() throws Execution$StopException {
        synchronized (this) {
            if (requestedState != null) {
                try {
                    // The request is copied and cleared before acting, so a request that arrives
                    // during the pause wait below is seen by the loop.
                    final Execution$State rs = requestedState;
                    requestedState = null;
                    updateState(rs);
                    switch (rs) {
                        case PAUSED:
                            synchronized (this) {
                                boolean interrupted = false;
                                // Spurious wakeups and interrupts do not end the wait; only a new
                                // request from resume or stop does, and the interrupt flag is
                                // restored afterwards.
                                while (requestedState == null) {
                                    try {
                                        this.wait();
                                    } catch (InterruptedException e) {
                                        interrupted = true;
                                    }
                                }
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                            // Applies the request that ended the pause: RUNNING returns to the
                            // callback, and FINISHED throws the stop exception.
                            this.check();
                            return;
                        case RUNNING:
                            return;
                        case FINISHED:
                            // Unwinds the callback; start's finally keeps FINISHED because it is
                            // already set.
                            throw new Execution$StopException();
                        default:
                            throw new RuntimeException("Unexpected requested state:" + requestedState);
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }

    public void pause() {
        // Allowed only while RUNNING; the state itself changes when the callback next calls check.
        assertState(canPause());
        updateRequestedState(Execution$State.PAUSED);
    }

    public void resume() {
        assertState(canResume());
        this.updateRequestedState(Execution$State.RUNNING);
    }

    public void run() {
        start();
    }

    public void start() {
        assertState( canStart());
        updateState(Execution$State.RUNNING);
        try {
            // callback must be set before starting when the no-argument constructor is used.
            callback.call(this);
        } finally {
            // Skipped when check already set FINISHED, since updateState rejects a same-state
            // change when assertions are on.
            if (stateHolder.get() != Execution$State.FINISHED) {
                updateState(Execution$State.FINISHED);
            }
        }
    }

    public void start(Executor executor) {
        // canStart is checked on the executor's thread, so an invalid start fails there rather
        // than here.
        executor.execute(this);
    }

    /**
     * Built from stateHolder and returned by state() in place of the mutable holder.
     */
    Holder<Execution$State> stateHolderReadOnly = new Holder.ImmutableImpl<Execution$State>(stateHolder);

    public Holder<Execution$State> state() {
        return stateHolderReadOnly;
    }

    public void stop() {
        // Allowed while RUNNING or PAUSED; the notify in updateRequestedState wakes a paused check
        // so that it can throw.
        assertState(canStop());
        updateRequestedState(Execution$State.FINISHED);
    }

    void updateRequestedState(Execution$State s) {
        synchronized (this) {
            requestedState = s;
            // Wakes the thread waiting in check's pause loop.
            notify();
        }
    }

    void updateState(Execution$State s) {
        if (!assertionsOff && stateHolder.get() == s) {
            throw new AssertionError();
        }
        stateHolder.set(s);
    }
}
