/*
 * Exposes a model object of type T through a single getter.
 */
package cm.common.util.link;

public interface ModelProvider<T> {


    T getModel();
}
