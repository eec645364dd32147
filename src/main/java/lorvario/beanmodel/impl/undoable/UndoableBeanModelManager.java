/*
 * Every undoable change to a bean model goes through here. Each mutator builds an edit, runs its
 * apply once and posts it through UndoableEditSupport; init registers an UndoManager as a
 * listener, so posted edits land on its undo stack. undo and redo go to that manager, which calls
 * back into each edit's revert or apply. Other listeners can be registered to see every posted
 * edit too.
 */
package lorvario.beanmodel.impl.undoable;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

import lorvario.beanmodel.BeanModel;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;

@Bean
public class UndoableBeanModelManager extends GenericBean {

    UndoManager undoManager = new UndoManager();
    UndoableEditSupport editSupport = new UndoableEditSupport();

    @Override
    public void init() {
        super.init();
        // Until init runs, posted edits reach no UndoManager, so changes made earlier cannot be
        // undone.
        editSupport.addUndoableEditListener(undoManager);
    }

    public void undo() {
        // UndoManager.undo throws CannotUndoException when nothing is left to undo; check canUndo
        // first to avoid it, and likewise canRedo for redo.
        undoManager.undo();
    }

    public boolean canUndo() {
        return undoManager.canUndo();
    }

    public void redo() {
        undoManager.redo();
    }

    public boolean canRedo() {
        return undoManager.canRedo();
    }

    public void addUndoableEditListener(UndoableEditListener listener) {
        editSupport.addUndoableEditListener(listener);
    }

    public void removeUndoableEditListener(UndoableEditListener listener) {
        editSupport.removeUndoableEditListener(listener);
    }

    private void apply(AbstractUndoableBeanModelEdit edit) {
        // apply runs before posting, so the edit is already in effect and holds its captured old
        // state when listeners receive it.
        edit.apply();
        editSupport.postEdit(edit);
    }

    public void createValue(BeanModel model, Class<?> type) {
        CreateValueEdit edit = new CreateValueEdit();
        edit.setBean(model);
        edit.setType(type);
        apply(edit);
    }

    public void createValue(BeanModel model) {
        createValue(model, null);
    }

    public void removeValue(BeanModel model) {
        RemoveValueEdit edit = new RemoveValueEdit();
        edit.setBean(model);
        apply(edit);
    }

    public Object replaceValue(BeanModel model, Object newValue) {
        Object value = model.getValue();
        // When the values are equal by LangHelper.equals, no edit is posted, so setting the same
        // value again adds no empty undo step; the old value is returned either way.
        if (!LangHelper.equals(newValue, value)) {
            ReplaceValueEdit edit = new ReplaceValueEdit();
            edit.setBean(model);
            edit.setNewValue(newValue);
            apply(edit);
        }
        return value;
    }

    public void addElement(BeanModel model) {
        addElement(model, null);
    }

    public void removeElement(BeanModel model) {
        RemoveElementEdit edit = new RemoveElementEdit();
        // The edit removes the model from its parent, so the model needs a non-null parent when
        // the edit is applied.
        edit.setBean(model.getParent());
        edit.element = model;
        apply(edit);
    }

    public void addElement(BeanModel model, Class<?> type) {
        AddElementEdit edit = new AddElementEdit();
        edit.setParent(model);
        edit.setElementType(type);
        apply(edit);
    }

    public void moveElementUp(BeanModel model) {
        ReinsertElementEdit edit = new ReinsertElementEdit();
        edit.setElement(model);
        // For example, in [a,b,c,d] c at index 2 gets target 1: removal gives [a,b,d] and
        // insertion at 1 gives [a,c,b,d].
        edit.setIndex(model.indexOf() - 1);
        apply(edit);
    }

    public void moveElementDown(BeanModel model) {
        ReinsertElementEdit edit = new ReinsertElementEdit();
        edit.setElement(model);
        // The index is computed before apply removes the element: c at 2 in [a,b,c,d] gets target
        // 3, removal gives [a,b,d], and insertion gives [a,b,d,c].
        edit.setIndex(model.indexOf() + 1);
        apply(edit);
    }

    public void sortChildren(BeanModel model) {
        SortChildrenEdit edit = new SortChildrenEdit();
        edit.setElement(model);
        apply(edit);
    }

}
