package lorvario.util.log;

/**
 * Logger of the lorvario classes: the commons-logging Log plus a simple timer.
 */
public interface Log extends org.apache.commons.logging.Log {
    /** Starts measuring from now. */
    void resetTimer();

    /** Milliseconds since the last resetTimer. */
    long getTimer();

    /** Logs String.format(format, args) at debug level; a Throwable among args goes along. */
    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(String format, Object... args);
}
