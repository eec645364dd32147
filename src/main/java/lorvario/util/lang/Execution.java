package lorvario.util.lang;

import java.util.concurrent.Executor;

/**
 * <p>
 * Execution
 */
public interface Execution {
    /**
     * Pausing and stopping are cooperative and take effect only when the running code calls
     * check().
     */
    boolean canPause();

    boolean canResume();

    boolean canStart();

    boolean canStop();

    /**
     * Waits if paused or, throws {@link lorvario.util.lang.Execution$StopException} if stopped
     */
    void check() throws Execution$StopException;

    /**
     * Pauses execution. check() will wait until resumed or stopped
     */
    void pause();

    /**
     * Resumes from pause
     */
    void resume();

    void start();

    void start(Executor executor);

    Holder<Execution$State> state();

    void stop();
}
