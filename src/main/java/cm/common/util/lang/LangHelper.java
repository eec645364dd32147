/*
 * Static helpers: turning checked exceptions into RuntimeException, picking the first non-null
 * value, reflective instantiation, failure messages naming the calling method, and an
 * uncaught-exception handler placed in front of the previous one.
 */
package cm.common.util.lang;

import cm.common.util.Callable;

import java.util.Collections;
import java.util.List;

public class LangHelper {

  private static final boolean assertionsOff = !LangHelper.class.desiredAssertionStatus();
  
  public static void handleRuntime(Exception e) {
    if (e instanceof RuntimeException)
      throw (RuntimeException) e;
    else
      throw new RuntimeException(e);
  }

  public static void throwRuntime(String message) {
    throw new RuntimeException(message);
  }

  public static void throwRuntime(String message, Throwable cause) {
    throw new RuntimeException(message, cause);
  }

  public static void throwNotImplemented() {
    throwRuntime("Not implemented");
  }

  /**
   * Follows getCause until it is null, so an exception with no cause returns itself.
   */
  public static Throwable getRootCause(Throwable e) {
    Throwable current = e;
    while (current.getCause() != null) {
      current = current.getCause();
    }
    return current;
  }

  public static void throwNotAllowed() {
    throw new RuntimeException("Not allowed");
  }

  public static boolean nvlBoolean(Boolean value) {
    return value != null ? value : false;
  }

  /**
   * Returns the first non-null argument, or null when all are null or none are given.
   */
  public static <T> T nvl(T... args) {
    T option = null;
    for (int i = 0; option == null && i < args.length; i++) {
      option = args[i];
    }
    return option;
  }

  public static <T> T newInstance(Class<T> type) {
    T result;
    try {
      result = type.newInstance();
    } catch (Exception e) {
      // handleRuntime always throws, so the assignment after it is never reached at run time.
      LangHelper.handleRuntime(e);
      result = null;
    }
    return result;
  }

  public static void wrap(Throwable e, Object target, Object... params) {
    // Frames 0 and 1 are getStackTrace and wrap, and 2 is wrap's caller, so index 3 names the
    // method that called wrap's caller.
    String invokedMethod = Thread.currentThread().getStackTrace()[3].getMethodName();

    StringBuilder message = new StringBuilder();
    message.append("Call failed: ").append(target).append('.').append(invokedMethod).append('(');

    boolean first = true;
    for (Object param : params) {
      if (first) {
        first = false;
      } else message.append(',').append(' ');
      message.append(param);
    }
    message.append(')');

    throw new RuntimeException(message.toString(), e);
  }

  public static <T> List<T> unmodifiableList(List<T> list) {
    List<T> result = list;
    // the list is only wrapped while assertions are enabled
    assert ((result = Collections.unmodifiableList(list)) != null)
      : "list cant be null";
    return result;
  }

  public static synchronized void setUncaughtExceptionCallable(
    final Callable.CPRBoolean<Throwable> call
  ) {
    // The previous default handler is captured once, so the new handler can pass exceptions on to
    // it.
    final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = 
      Thread.getDefaultUncaughtExceptionHandler();
    
    Thread.setDefaultUncaughtExceptionHandler(
      new Thread.UncaughtExceptionHandler() {
        public final void uncaughtException(Thread t, Throwable e) {
          // True forwards to the previous handler, or prints to System.err when there was none;
          // false swallows the exception.
          if (call.call(e)) {
            if (defaultUncaughtExceptionHandler != null) {
              defaultUncaughtExceptionHandler.uncaughtException(t, e);
            } else {
              System.err.print("Exception in thread \"" + t.getName() + "\" ");
              e.printStackTrace(System.err);
            }
          }
        }
      }
    );
  }

  public static void sleep(int time) {
    try {
      Thread.sleep(time);
    } catch (InterruptedException e) {
      // Thread.sleep clears the interrupt flag when it throws; setting it again lets callers still
      // see the interruption.
      Thread.currentThread().interrupt();
      e.printStackTrace();
    }
  }

  public static <T> T randomValue(T... values) {
    // Math.random() is below 1, so the index stays within 0..length-1; an empty array throws.
    return values[(int) (Math.random() * values.length)];
  }
  
  public static final Runnable mockRunnable = new Runnable() {public void run() {}};
}
