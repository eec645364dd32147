/*
 * Callback taking two values and returning nothing.
 */
package cm.common.util;

public interface BiCallback<P1, P2> {
  
  void call(P1 p1, P2 p2);
  
}
