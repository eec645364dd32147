package lorvario.util.log;

/**
 * Hands out Log instances backed by commons-logging, named after the owner's class.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(Class<?> type) {
        return new LogImpl(org.apache.commons.logging.LogFactory.getLog(type));
    }

    public static Log getLog(String name) {
        return new LogImpl(org.apache.commons.logging.LogFactory.getLog(name));
    }

    /**
     * The log is named after the object's class.
     */
    public static Log getLog(Object owner) {
        return getLog(owner.getClass());
    }

    static final class LogImpl implements Log {
        private final org.apache.commons.logging.Log log;
        private long timerStart = System.currentTimeMillis();

        LogImpl(org.apache.commons.logging.Log log) {
            this.log = log;
        }

        @Override
        public void resetTimer() {
            timerStart = System.currentTimeMillis();
        }

        @Override
        public long getTimer() {
            return System.currentTimeMillis() - timerStart;
        }

        @Override
        public void debug(String format, Object... args) {
            if (log.isDebugEnabled()) {
                log.debug(format(format, args), findThrowable(args));
            }
        }

        @Override
        public void info(String format, Object... args) {
            if (log.isInfoEnabled()) {
                log.info(format(format, args), findThrowable(args));
            }
        }

        @Override
        public void warn(String format, Object... args) {
            if (log.isWarnEnabled()) {
                log.warn(format(format, args), findThrowable(args));
            }
        }

        @Override
        public void error(String format, Object... args) {
            if (log.isErrorEnabled()) {
                log.error(format(format, args), findThrowable(args));
            }
        }

        private static String format(String format, Object[] args) {
            try {
                return String.format(format, args);
            } catch (java.util.IllegalFormatException e) {
                return format + " " + java.util.Arrays.toString(args);
            }
        }

        private static Throwable findThrowable(Object[] args) {
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof Throwable) {
                        return (Throwable) arg;
                    }
                }
            }
            return null;
        }

        @Override
        public void debug(Object message) {
            log.debug(message);
        }

        @Override
        public void debug(Object message, Throwable t) {
            log.debug(message, t);
        }

        @Override
        public void error(Object message) {
            log.error(message);
        }

        @Override
        public void error(Object message, Throwable t) {
            log.error(message, t);
        }

        @Override
        public void fatal(Object message) {
            log.fatal(message);
        }

        @Override
        public void fatal(Object message, Throwable t) {
            log.fatal(message, t);
        }

        @Override
        public void info(Object message) {
            log.info(message);
        }

        @Override
        public void info(Object message, Throwable t) {
            log.info(message, t);
        }

        @Override
        public boolean isDebugEnabled() {
            return log.isDebugEnabled();
        }

        @Override
        public boolean isErrorEnabled() {
            return log.isErrorEnabled();
        }

        @Override
        public boolean isFatalEnabled() {
            return log.isFatalEnabled();
        }

        @Override
        public boolean isInfoEnabled() {
            return log.isInfoEnabled();
        }

        @Override
        public boolean isTraceEnabled() {
            return log.isTraceEnabled();
        }

        @Override
        public boolean isWarnEnabled() {
            return log.isWarnEnabled();
        }

        @Override
        public void trace(Object message) {
            log.trace(message);
        }

        @Override
        public void trace(Object message, Throwable t) {
            log.trace(message, t);
        }

        @Override
        public void warn(Object message) {
            log.warn(message);
        }

        @Override
        public void warn(Object message, Throwable t) {
            log.warn(message, t);
        }
    }
}
