/*
 * A Link that also hands its model back, as LinkHelper.get expects.
 */
package cm.common.util.link;

public interface LinkModel<T> extends Link<T>, ModelProvider<T> {


}
