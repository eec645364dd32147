package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public abstract class TemporalAction extends Action {
    private float duration, elapsed;
    private boolean started, done, stopped;
    private Interpolation interpolation;

    /**
     * Calls {@link #begin()}, then {@link #update(float)} with a percent that will go from 0 to 1 over the
     * duration, then
     * {@link #end()}.
     */
    @Override
    public final boolean act(float delta) {
        // Once done, later calls return true without calling update or end again, until restart
        // clears the flag.
        if (done) {
            return true;
        }

        // Clear the pool while acting so that begin, update or end detaching this action cannot
        // return it to the pool mid-act; the finally restores it even if a subclass throws.
        Pool pool = getPool();
        setPool(null);

        try {
            if (!started) {
                begin();
                started = true;
            }
            elapsed += delta;
            // With a duration of 0 the first act finishes, and update receives exactly 1.
            done = elapsed >= duration;

            float percent;
            if (done) {
                // The last step always reports exactly 1, never elapsed / duration, so it cannot
                // overshoot. For example, duration 0.5 and elapsed 0.6 gives 1, not 1.2.
                percent = 1;
            } else {
                percent = elapsed / duration;
                if (interpolation != null) {
                    percent = interpolation.apply(percent);
                }
            }
            update(percent);

            if (done) {
                end();
            }
            return done;
        } finally {
            setPool(pool);
        }
    }

    /**
     * Called the first time {@link #act(float)} is called.
     */
    protected void begin() {
    }

    /**
     * Called the last time {@link #act(float)} is called.
     */
    protected void end() {
    }

    /**
     * Resets the elapsed time so the action runs again from the start.
     */
    @Override
    public final void restart() {
        elapsed = 0;
        // Clearing started makes the next act call begin again.
        started = false;
        done = false;
    }

    @Override
    public void reset() {
        super.reset();
        stopped = false;
        interpolation = null;
    }

    /**
     * Controls the linear progress of the action. Using interpolation can change it to non-linear progress.
     *
     * @param percent nearing 0 when the action starts, nearing 1 when it ends. Only 1 will occur if the duration is
     *                0.
     */
    protected abstract void update(float percent);

    /**
     * Sets the length of the action in seconds.
     */
    public final void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Controls how the linear progress of the action is changed to non-linear progress. May be null for linear
     * progress.
     */
    public final void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }
}
