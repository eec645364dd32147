/*
 * Gives Swing's undo support control of a bean model change. redo and undo first call the
 * AbstractUndoableEdit state check, then call apply or revert, so a subclass supplies only those
 * two methods.
 */
package lorvario.beanmodel.impl.undoable;

import javax.swing.undo.AbstractUndoableEdit;

public abstract class AbstractUndoableBeanModelEdit extends
        AbstractUndoableEdit {
    private static final long serialVersionUID = -283970155256476694L;

    @Override
    public final void redo() {
        super.redo();
        apply();
    }

    @Override
    public final void undo() {
        super.undo();
        revert();
    }

    public abstract void apply();

    public abstract void revert();

}
