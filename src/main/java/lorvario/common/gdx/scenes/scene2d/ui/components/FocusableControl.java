package lorvario.common.gdx.scenes.scene2d.ui.components;

/**
 * Type of an actor that can receive focus from user (keyboard or game controller).
 * <pre>
 * Each implementation holds a {@link FocusDispatcher} with itself as owner and returns it
 * from {@link #getFocusDispatcher()}.
 *
 * Neighbours are kept in the {@link FocusDispatcher}. If a neighbour cannot gain focus, its
 * {@link FocusDispatcher#getReplacementControl} is used instead, until a control that can gain
 * focus is found.
 * </pre>
 *
 */
public interface FocusableControl {

    /**
     * Returns this control's dispatcher, owned by this control; callers skip controls that return
     * null.
     */
    FocusDispatcher getFocusDispatcher();

    /**
     * A container keeps here the child last focused through it; FocusDispatcher updates it on
     * every transfer.
     */
    FocusableControl getLastFocusedControl();

    void setLastFocusedControl(FocusableControl control);

    /**
     * Neighbour and replacement arguments may be null; the replacement is used when this control
     * cannot gain focus.
     */
    void initFocusDispatcher(byte cursorDrawRule,
                             FocusableControl ownerControl,
                             FocusableControl leftControl,
                             FocusableControl rightControl,
                             FocusableControl upControl,
                             FocusableControl downControl,
                             FocusableControl replacementControl);

    void initFocusDispatcherWithListener(byte cursorDrawRule,
                                         FocusableControl ownerControl,
                                         FocusableControl leftControl,
                                         FocusableControl rightControl,
                                         FocusableControl upControl,
                                         FocusableControl downControl,
                                         FocusableControl replacementControl,
                                         FocusDispatcherListener focusDispatcherListener);

    /**
     * @return true if this control can receive focus now.
     */
    boolean canGainFocus();

    /**
     * FocusDispatcher calls this with its owner as previous control, a DIRECTION code, and true.
     */
    void transferFocusToMyself(FocusableControl previousControl, int direction, boolean sourceIsDispatcher);

    /**
     * @return default focusable control if any
     */
    FocusableControl getDefaultFocusableControl(boolean tryToFindNotVisibleControl);
}
