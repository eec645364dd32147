package cm.common.util;

/**
 * Generic interface with two type parameters and no methods.
 */
public interface BiMarker<P1, P2> {
  
}
