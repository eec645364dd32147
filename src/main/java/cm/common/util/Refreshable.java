package cm.common.util;

public interface Refreshable {

  /**
   * Implementations update themselves when refresh is called.
   */
  public void refresh();

}
