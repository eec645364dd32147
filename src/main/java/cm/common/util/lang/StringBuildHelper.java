/*
 * Gives each thread one reusable StringBuilder wrapped in a helper. get() empties the builder on
 * every fetch, so text built earlier on the same thread is lost. The asString methods also clear
 * before filling and return a copy as String.
 */
package cm.common.util.lang;

import cm.common.util.Callable;

public final class StringBuildHelper {
  private static final ThreadLocal<StringBuildHelper> threadLocalStringBuilder = new ThreadLocal<StringBuildHelper>() {
    protected StringBuildHelper initialValue() {
      return new StringBuildHelper();
    }
    public StringBuildHelper get() {
      StringBuildHelper helper = super.get();
      StringBuilder sb = helper.sb;
      // Example: a builder grown to capacity 8000 is cut to length 2000, trimmed to capacity 2000,
      // then emptied below.
      if (sb.capacity() > 2000) {
        sb.setLength(2000);
        sb.trimToSize();
      }
      sb.setLength(0);
      return helper;
    };
  };
  
  public static final StringBuildHelper get() {
    return threadLocalStringBuilder.get();
  }

  public final String asString(Object s1, Object s2) {
    sb.setLength(0);
    sb.append(s1);
    sb.append(s2);
    return sb.toString();
  }
  
  public final String asString(Object s1, Object s2, Object s3) {
    sb.setLength(0);
    sb.append(s1);
    sb.append(s2);
    sb.append(s3);
    return sb.toString();
  }
  
  public final String asString(Object... s1) {
    sb.setLength(0);
    for (Object s:s1) {
      sb.append(s);
    }
    return sb.toString();
  }
  
  public final String toString() {
    return (sb.length() == 0) ? "" : sb.toString();
  }
  
  public final StringBuildHelper append(Object s) {
    sb.append(s);
    return this;
  }
  
  /**
   * Writes each argument followed by a newline; a null array writes just "null".
   */
  public final void append3(Object... s) {
    if (s != null) {
      for (Object s1:s) {
        sb.append(s1);
        sb.append('\n');
      }
    } else sb.append("null");
  }

  public static final Callable.CP2<StringBuildHelper,Object> appendStringValue = 
    new Callable.CP2<StringBuildHelper,Object>() {
    public void call(StringBuildHelper t,Object o) {
      t.append("\"").append(o).append("\"");
    }
  };
  
  public final StringBuilder sb = new StringBuilder(512);

}
