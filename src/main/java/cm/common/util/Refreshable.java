package cm.common.util;

/**
 * Extends Refresh and declares a no-argument refresh method.
 */
public interface Refreshable extends Refresh {

  public void refresh();

}
