/*
 * Sorts a model's children on apply. On revert it passes the saved list to sortChildren to bring
 * back their earlier order.
 */
package lorvario.beanmodel.impl.undoable;

import java.util.ArrayList;
import java.util.List;

import lorvario.beanmodel.BeanModel;

public class SortChildrenEdit extends AbstractUndoableBeanModelEdit {
    private static final long serialVersionUID = -7626217861409490128L;
    BeanModel element;
    List<BeanModel> prevOrder;

    public BeanModel getElement() {
        return element;
    }

    public void setElement(BeanModel element) {
        this.element = element;
    }

    @Override
    public void apply() {
        // A separate ArrayList snapshot keeps the order from before the sort apart from whatever
        // sortChildren does to the model's own children.
        prevOrder = new ArrayList<>(element.getChildren());
        element.sortChildren();
    }

    @Override
    public void revert() {
        element.sortChildren(prevOrder);
    }

}
