/*
 * Clears a model's value on apply after saving it, and restores the saved value on revert through
 * replaceValue.
 */
package lorvario.beanmodel.impl.undoable;

import lorvario.beanmodel.BeanModel;

public class RemoveValueEdit extends AbstractUndoableBeanModelEdit {
    private static final long serialVersionUID = 4584493852148624342L;
    BeanModel bean;
    Object newValue;
    Object oldValue;

    public BeanModel getBean() {
        return bean;
    }

    public void setBean(BeanModel bean) {
        this.bean = bean;
    }

    @Override
    public void apply() {
        // This is read before removal; on redo it reads the current value again, which after an
        // undo is the restored one.
        oldValue = bean.getValue();
        bean.removeValue();
    }

    @Override
    public void revert() {
        bean.replaceValue(oldValue);
    }

}
