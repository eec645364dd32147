/*
 * Builds a name-entry popup around a TextFrameComponent for subclasses to finish. Typed characters
 * pass a filter based on isValidChar, the text is capped at MAX_NAME_LENGTH, and the enter key
 * calls onDone, which hides the popup unless overridden. Every text change reports to setDisabled
 * whether the text is too short or still equals the value last given to setText, so callers should
 * call setText before the user edits.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.GdxHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.CharMapper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.ui.components.TextFrameComponent;

public abstract class TextFrameGenericPopup extends GenericPopup {
    protected static final int MIN_NAME_LENGTH = 4;
    protected static final int MAX_NAME_LENGTH = 16;
    protected static final char ENTER_DESKTOP = '\r';
    protected static final char ENTER_ANDROID = '\n';
    protected static final char BACKSPACE = '\b';
    protected static final char ESCAPE = 27;
    protected static final char DELETE = 127;
    protected static final char UNDERSCORE = '_';
    protected static final char SPACE =' ';

    protected TextFrameComponent textFrameComponent;
    private String initialText;

    public TextFrameGenericPopup(String header, int frameWidth, int frameHeight) {
        super(header, frameWidth, frameHeight);
        textFrameComponent = Create.actor(this, new TextFrameComponent())
                .align(bg, CreateHelper.Align.CENTER, 0, 20).sizeRel(450, 50).done();
        textFrameComponent.setCharFilter(new CharMapper() {
            @Override
            public char map(char item) {
                return item == BACKSPACE || item == DELETE || item == UNDERSCORE || item == SPACE || item == ESCAPE ||
                        (item >= 'a' && item <= 'z') || (item >= 'A' && item <= 'Z') || (item >= '0' && item <= '9') ? item : 0;
            }
        });
        // Each character that isValidChar rejects is mapped to 0, and the rest pass unchanged.
        textFrameComponent.setCharFilter(new CharMapper() {
            @Override
            public char map(char item) {
                return isValidChar(item) ? item : 0;
            }
        });
        textFrameComponent.setMaxLength(MAX_NAME_LENGTH);
        textFrameComponent.setEnterKeyRunnable(new Runnable() {
            @Override
            public void run() {
                onDone();
            }
        });
        // Example: after setText("Rider"), editing down to "Rid" gives length 3 < 4, and typing
        // back to "Rider" matches initialText, so both pass true. "Riders" passes false. If
        // setText was never called, initialText is null and equals never matches.
        textFrameComponent.updateTextCall = new Callable.CP() {
            @Override
            public void call(Object param) {
                String text = (String) param;
                setDisabled(text.length() < MIN_NAME_LENGTH || text.equals(initialText));
            }
        };

    }

    /**
     * Uses a default 737 by 350 frame.
     */
    public TextFrameGenericPopup(String header) {
        this(header, 737, 350);
    }

    /**
     * Called with true when the entered text is too short or unchanged
     */
    public abstract void setDisabled(boolean disabled);

    @Override
    protected void unblocked() {
        super.unblocked();
        // On every platform except desktop, each unblock moves the popup to the y from
        // UiHelper.getY(368) and keeps its current x.
        if (!GdxHelper.isDesktop()) {
            // set top position of the window
            float y = UiHelper.getY(368);
            UiHelper.setPosAbs(getX(), y, this);
        }
    }

    /**
     * Backspace, delete and escape are let through so editing keys reach the frame.
     * Character.isLetter and isDigit accept any Unicode letter or digit, not only ASCII ones.
     */
    public static boolean isValidChar(char c) {
        return c == BACKSPACE || c == DELETE || c ==UNDERSCORE || c == SPACE || c == ESCAPE || Character.isLetter(c) || Character.isDigit(c);
    }

    /** called on the enter key; hides the popup */
    public void onDone() { hide(); }

    /**
     * initialText is stored before the text is set, so the disable check compares against the new
     * value from the start.
     */
    public final void setText(String text) {
        initialText = text;
        textFrameComponent.setText(text);
        textFrameComponent.setFocus();
    }
}
