/*
 * Moves an element to another index within its own parent by removing it and adding it again.
 * Revert moves it back to the index that apply recorded.
 */
package lorvario.beanmodel.impl.undoable;

import lorvario.beanmodel.BeanModel;

public class ReinsertElementEdit extends AbstractUndoableBeanModelEdit {
    private static final long serialVersionUID = -7626217861409490128L;
    BeanModel element;
    int index;
    int oldIndex;

    public BeanModel getElement() {
        return element;
    }

    public void setElement(BeanModel element) {
        this.element = element;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void apply() {
        BeanModel parent = element.getParent();
        // removeElement returns the element's former index, which oldIndex keeps for revert; the
        // parent is looked up again on each call rather than stored.
        oldIndex = parent.removeElement(element);
        parent.addElement(element, index);
    }

    @Override
    public void revert() {
        BeanModel parent = element.getParent();
        parent.removeElement(element);
        parent.addElement(element, oldIndex);
    }

}
