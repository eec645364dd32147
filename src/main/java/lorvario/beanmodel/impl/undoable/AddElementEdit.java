/*
 * Adds a child of the configured type to a parent model on apply, and removes that child on
 * revert.
 */
package lorvario.beanmodel.impl.undoable;

import lorvario.beanmodel.BeanModel;

public class AddElementEdit extends AbstractUndoableBeanModelEdit {
    private static final long serialVersionUID = -7626217861409490128L;
    BeanModel addedElement;
    Class<?> elementType;
    BeanModel parent;

    public Class<?> getElementType() {
        return elementType;
    }

    public void setElementType(Class<?> elementType) {
        this.elementType = elementType;
    }

    public BeanModel getParent() {
        return parent;
    }

    public void setParent(BeanModel parent) {
        this.parent = parent;
    }

    @Override
    public void apply() {
        // Each apply, a redo included, creates a new child and overwrites addedElement, so revert
        // removes the child created most recently.
        addedElement = parent.addElement(elementType);
    }

    @Override
    public void revert() {
        parent.removeElement(addedElement);
    }

}
