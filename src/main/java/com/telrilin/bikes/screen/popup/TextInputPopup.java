/*
 * Base popup for entering a short name in a centered text field. The constructor installs a
 * character filter, a 16-character limit, an Enter action that calls the overridable doHide, and a
 * change listener. Through setOkDisabled, that listener lets subclasses enable OK only for new
 * text of at least four characters. Subclasses call setInputText from onShow to set the starting
 * text, which also becomes the baseline the listener compares against, and override doHide to act
 * on the text after hiding.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.MainThread;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.CharMapper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.ui.components.TextInputField;

/** Popup having a text input */
public abstract class TextInputPopup extends TitledPopup {
    public TextInputField textField = Widgets.<TextInputField> wrapActorOn(this, new TextInputField()).align(background2, CreateHelper.Align.CENTER, 0, 20).size(450, 50).done();
    String currentText;

    public TextInputPopup(String title) {
        this(title, 737, 350);
    }

    public TextInputPopup(String title, int width, int height) {
        super(title, width, height);

        textField.setCharFilter(new CharMapper() {
            @Override
            public char map(char ch) {
                if (ch == '\b' || ch == '\u007f' || ch == '_' || ch == ' ' || ch == '\u001b' || 'a' <= ch && ch <= 'z' || 'A' <= ch && ch <= 'Z'
                        || '0' <= ch && ch <= '9') {
                    return ch;
                }
                return 0;
            }
        });
        textField.setCharFilter(new CharMapper() {
            @Override
            public char map(char ch) {
                // isValidChar accepts letters and digits from any script plus a few listed
                // characters; every other character maps to 0.
                if (isValidChar(ch)) {
                    return ch;
                }
                return 0;
            }
        });
        textField.setMaxLength(16);
        textField.setEnterAction(new Runnable() {
			@Override
            public void run() {
				doHide();
			}
		});

        textField.changeListener = new Callback<String>() {
            @Override
            public void call(String text) {
                // For example, with currentText "Rider", typing "Bob" (three characters) or
                // "Rider" again keeps OK disabled, while "Rider2" enables it.
                final boolean disabled = text.length() < 4 || text.equals(currentText);
                setOkDisabled(disabled);
            }
        };
	}

	public static boolean isValidChar(char ch) {
		// Backspace, delete and escape are accepted alongside space and underscore, and
		// Character.isLetter and isDigit also admit non-Latin letters and digits.
		return ch == '\b' || ch == '\u007f' || ch == '_' || ch == ' '
				|| ch == '\u001b' || Character.isLetter(ch) || Character.isDigit(ch);
	}

    /** Sets the Button enabled/disabled */
    public abstract void setOkDisabled(boolean disabled);

    @Override
    protected void onShow() {
        super.onShow();
        if (!MainThread.isDesktop()) {
            // Off desktop, the popup keeps its x but moves to an absolute y computed by
            // UiHelper.getY(368).
            UiHelper.setPosAbs(getX(), UiHelper.getY(368.0F), new Actor[]{this});
        }
    }

    public final void setInputText(String text) {
        // Records the starting text as the baseline the change listener compares against, so
        // unchanged text keeps OK disabled.
        currentText = text;
        this.textField.setText(text);
        this.textField.requestFocus();
    }

    public void doHide() {
        this.hide();
    }
}
