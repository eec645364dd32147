/*
 * Records where, on which thread and when an object was made, capturing stack trace, thread name
 * and time as fields at construction. $() returns null unless assertions are enabled.
 */
package cm.common.util.lang;

import java.util.Date;

import lorvario.util.lang.StringHelper;

public class Allocation {
  private static final boolean assertionsOff = !Allocation.class.desiredAssertionStatus();
  
  public static Allocation $() {
    Allocation result = null;
    if (!assertionsOff) {
      result = new Allocation();
    }
    return result;
  }
  
  public final String stack = StringHelper.getStackTrace();
  public final String thread = Thread.currentThread().getName();
  public final long timestamp = System.currentTimeMillis();
  
  @Override
  public String toString() {
    return getClass().getSimpleName()+", time="+new Date(timestamp)+", stack="+stack;
  }


}
