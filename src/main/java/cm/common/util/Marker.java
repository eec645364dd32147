package cm.common.util;

/**
 * Interface with no methods; implementing it adds only a type.
 */
public interface Marker {

}
