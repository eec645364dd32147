/*
 * Removes an element from the parent model held in bean, and on revert reinserts it at the
 * position it had.
 */
package lorvario.beanmodel.impl.undoable;

import lorvario.beanmodel.BeanModel;

public class RemoveElementEdit extends AbstractUndoableBeanModelEdit {
    private static final long serialVersionUID = -7626217861409490128L;
    BeanModel bean;
    /**
     * UndoableBeanModelManager sets this directly through package access, since the field has no
     * setter.
     */
    BeanModel element;
    int elementIndex;

    public BeanModel getBean() {
        return bean;
    }

    public void setBean(BeanModel bean) {
        this.bean = bean;
    }

    @Override
    public void apply() {
        // The index that removal returns is kept so that revert restores the original position.
        elementIndex = bean.removeElement(element);
    }

    @Override
    public void revert() {
        bean.addElement(element, elementIndex);
    }

}
