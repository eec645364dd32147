package lorvario.util.log;

/**
 * Logger of the lorvario classes: the commons-logging Log plus a simple timer.
 */
public interface Log extends org.apache.commons.logging.Log {
    /** Starts measuring from now. */
    void resetTimer();

    /** Milliseconds since the last resetTimer. */
    long getTimer();
}
