/*
 * Gives a model a freshly created value, either its default or one of a given type, and restores
 * the value it held before on revert.
 */
package lorvario.beanmodel.impl.undoable;

import lorvario.beanmodel.BeanModel;

public class CreateValueEdit extends AbstractUndoableBeanModelEdit {

    private static final long serialVersionUID = -123997740292084632L;
    BeanModel bean;
    Object newValue;
    Object oldValue;
    Class<?> type;

    public BeanModel getBean() {
        return bean;
    }

    public void setBean(BeanModel bean) {
        this.bean = bean;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    @Override
    public void apply() {
        oldValue = bean.getValue();
        // A null type falls back to the no-argument createValue; oldValue is read first so that
        // revert can put it back.
        newValue = type == null ? bean.createValue() : bean.createValue(type);
    }

    @Override
    public void revert() {
        bean.replaceValue(oldValue);
    }

}
