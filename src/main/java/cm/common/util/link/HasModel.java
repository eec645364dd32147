/*
 * Exposes a model object of type T through getModel.
 */
package cm.common.util.link;

public interface HasModel<T> {

    T getModel();
}
