/*
 * Callback notified when focus is dispatched from one focusable control to another, with an
 * integer direction.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

/**
 * Listener for FocusDispatcher.
 *
 */
public interface FocusDispatcherListener {
    void focusDispatched(FocusableControl caller, FocusableControl focusedControl, int direction);
}
