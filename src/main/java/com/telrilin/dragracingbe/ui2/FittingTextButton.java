/*
 * Button whose shown caption is cut from the end until it fits the button width, while getText
 * still returns the uncut text. A click opens an input dialog to edit that text, and accepted
 * input goes back through setText.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.dragracingbe.dialogs.DialogTypes;

public class FittingTextButton extends SensitiveButton2 {
    private String fullText = null;

    public FittingTextButton(String caption, DialogTypes dialogType, String dialogTitle) {
        super(caption);
        // Runs the caption through the fitting logic in the override below, which sets fullText
        // when the caption is cut.
        setText(caption);
        super.setClickListener(new DialogClickListener(this, dialogType, dialogTitle));
    }

    /**
     * Sets the shown text with no fitting and leaves fullText as it was, so getText still returns
     * fullText if it is set.
     */
    public void setTextSuper(String text) {
        super.setText(text);
    }

    public void setText(String newText) {
        String t = newText;
        Label label = getLabel();
        BitmapFont font = label.getStyle().font;
        // Measures with the label's own font. When the text fits, fullText is cleared so getText
        // falls back to the shown text.
        if (font.getBounds(t).width > this.width) {
            fullText = t;
            // cut the shown text until it fits, keeping the full text for getText()
            while (font.getBounds(t).width > this.width) {
                t = t.substring(0, t.length() - 1);
            }
        } else {
            fullText = null;
        }
        super.setText(t);
    }

    public CharSequence getText() {
        return this.fullText == null ? super.getText() : this.fullText;
    }
}
