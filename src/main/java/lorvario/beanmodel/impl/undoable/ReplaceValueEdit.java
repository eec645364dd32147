/*
 * Sets a model's value to newValue on apply and restores the earlier value on revert.
 */
package lorvario.beanmodel.impl.undoable;

import lorvario.beanmodel.BeanModel;

public class ReplaceValueEdit extends AbstractUndoableBeanModelEdit {
    private static final long serialVersionUID = -6820619183389340649L;
    BeanModel bean;
    Object newValue;
    Object oldValue;

    public BeanModel getBean() {
        return bean;
    }

    public void setBean(BeanModel bean) {
        this.bean = bean;
    }

    public Object getNewValue() {
        return newValue;
    }

    public void setNewValue(Object newValue) {
        this.newValue = newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }

    @Override
    public void apply() {
        // replaceValue returns the previous value, which is kept here for revert; getOldValue
        // returns null until apply has run, since nothing else sets it.
        oldValue = bean.replaceValue(newValue);
    }

    @Override
    public void revert() {
        bean.replaceValue(oldValue);
    }

}
