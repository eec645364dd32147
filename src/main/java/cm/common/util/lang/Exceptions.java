/*
 * Static helpers that turn failures into unchecked RuntimeExceptions, plus small utilities for
 * null-safe booleans, sleeping, random picks, reflective creation and a filtering default
 * uncaught-exception handler. The fail, unsupported, throwCallFailed and rethrow methods throw
 * every time and never return normally.
 */
package cm.common.util.lang;

import cm.common.util.Predicate;

public class Exceptions {
    public static final Runnable NO_OP = new Runnable() {
        @Override
        public final void run() {
        }
    };

    public static boolean isTrue(Boolean b) {
        return b != null && b;
    }

    public static void notImplemented() {
        fail("Not implemented");
    }

    public static void fail(String message) {
        throw new RuntimeException(message);
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void unsupported() {
        throw new RuntimeException("Not allowed");
    }

    /**
     * Builds a message such as "Call failed: owner.method(a, b)" from the owner's toString and
     * each parameter, joined by comma and space, and throws it with the cause attached.
     */
    public static void throwCallFailed(Throwable cause, Object owner, Object... params) {
        // Index 3 skips getStackTrace, this method and its direct caller, so the name reported is
        // that of the method which called the caller.
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        StringBuilder s = new StringBuilder();
        s.append("Call failed: ").append(owner).append('.').append(methodName).append('(');
        boolean first = true;
        for (Object parameter : params) {
            if (first) first = false;
            else s.append(',').append(' ');
            s.append(parameter);
        }
        throw new RuntimeException(s.append(')').toString(), cause);
    }


    /**
     * Checked exceptions are wrapped, while runtime ones are thrown unchanged, keeping their type.
     */
    public static void rethrow(Exception e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else {
            throw new RuntimeException(e);
        }
    }

    public static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }

    public static void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            // The catch clears the interrupt flag, so it is set again to let code further up see
            // the interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    // returns the first non-null argument
    @SuppressWarnings("unchecked")
    public static <T> T firstNonNull(T... objects) {
        T firstNotNull = null;
        // Stops at the first non-null element: for (null, "x", "y") it returns "x", and all-null
        // or no arguments give null.
        for (int i = 0; firstNotNull == null && i < objects.length; i++) {
            firstNotNull = objects[i];
        }
        return firstNotNull;
    }

    public static synchronized void setUncaughtHandler(final Predicate<Throwable> predicate) {
        // The handler present when this runs is kept, so calling this twice makes the second
        // wrapper forward to the first.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public final void uncaughtException(Thread t, Throwable e) {
                        // Only throwables the predicate accepts are passed on or printed; rejected
                        // ones are dropped without output.
                        if (predicate.test(e)) {
                            if (defaultUncaughtExceptionHandler != null) {
                                defaultUncaughtExceptionHandler.uncaughtException(t, e);
                            } else {
                                System.err.print("Exception in thread \"" + t.getName() + "\" ");
                                e.printStackTrace(System.err);
                            }
                        }
                    }
                });
    }

    public static <T> T randomElement(T... array) {
        // Math.random is in [0, 1), so for length 4 the index is 0 to 3; an empty array throws.
        return array[(int) (Math.random() * array.length)];
    }

    public static <T> T newInstance(Class<T> nClass) {
        T newInstance = null;
        try {
            newInstance = nClass.newInstance();
        } catch (Exception e) {
            rethrow(e);
        }
        // Only reached after successful creation, because rethrow always throws.
        return newInstance;
    }
}
