/*
 * Combines linking to a T with returning a T as model.
 */
package cm.common.util.link;

public interface LinkableModel<T> extends Linkable<T>, HasModel<T> {
}
