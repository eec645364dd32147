/*
 * Calls refresh on the Refreshable entries of a list, skipping other objects, or on every element
 * of a varargs array.
 */
package cm.common.util;

import java.util.List;

public final class Refreshables {
  
  public static void refreshAll(List<?> refreshables) {
    for (Object value : refreshables)
      if(value instanceof Refreshable)
        ((Refreshable)value).refresh();
  }

  public static void refreshAll(Refreshable... refreshables) {
    for(Refreshable refreshable : refreshables)
      refreshable.refresh();
  }

}
