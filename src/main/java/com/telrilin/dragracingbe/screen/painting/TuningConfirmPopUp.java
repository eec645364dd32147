/*
 * Confirmation popup for tuning a bike: it shows the price and has an editable name field
 * prefilled with the save name, capped at 15 characters. It also has one bottom button that by
 * default only closes the popup. A caller reads the typed name through getSaveName and swaps in
 * its own button text and action with setConfirmButton. Actor order sets stacking, so the dark
 * bottom strip is added first and the field and button are drawn above it.
 */
package com.telrilin.dragracingbe.screen.painting;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.screen.popup.UIPopUp;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class TuningConfirmPopUp extends UIPopUp {
    private TextField textField;
    private UITextButton confirmButton;

    public TuningConfirmPopUp(String saveName, int price) {
        super(350, 280);

        // The strip is inset 3 px from the popup's left, right and bottom edges (width minus 6)
        // and is 45 px high, which is the band the bottom button sits on.
        NinePatch darkBottomBgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "horDivider"), 0, 0, 10, 0);
        UIImage darkBottomBg = new UIImage(darkBottomBgNp);
        darkBottomBg.setCoordinates(getPopupX() + 3, getPopupY() + 3);
        darkBottomBg.setSize(getPopupWidth() - 6, 45);
        addActor(darkBottomBg);

        setTitle("Accept changes");

        // The trailing blank lines push the centred text up inside its box, which leaves space
        // lower down where the separate price label is drawn.
        UILabel messageLabel = new UILabel("Are you sure you want\nto tune your bike for\n\n\n", "play-regular-24");
        messageLabel.setSize(getPopupWidth() - 20, getPopupHeight() - 50);
        messageLabel.setWrap(true);
        // The label is centred across the group's width, and its bottom sits 50 px above the
        // popup's lower margin so it clears the 45 px bottom strip.
        messageLabel.setCoordinates((width - messageLabel.width) / 2f, (height - getPopupHeight()) / 2f + 50);
        messageLabel.setAlignment(1, 1);
        messageLabel.layout();
        addActor(messageLabel);

        // With a price of 1500 this reads "$1500?", completing the question in the message above.
        UILabel priceLabel = new UILabel("$" + String.valueOf(price) + "?", "play-regular-30");
        priceLabel.setSize(getPopupWidth() - 20, 270);
        priceLabel.setCoordinates((width - priceLabel.width) / 2f, (height - getPopupHeight()) / 2f);
        priceLabel.setAlignment(1, 1);
        priceLabel.layout();
        addActor(priceLabel);

        UILabel tuningNameLabel = new UILabel("Name:", "play-regular-24");
        tuningNameLabel.setCoordinates(getPopupX() + 25, 161);
        addActor(tuningNameLabel);

        // Both overrides enforce the same 15-character limit, so a name set in code and one typed
        // by the user end up with the same maximum length.
        textField = new TextField(saveName, SkinFactory.getSkin(SkinFactory.MENU_SKIN)) {
            public void setText(String str) {
                // don't allow names longer than max
                str = (str.length() > 15) ? str.substring(0, 15) : str;
                super.setText(str);
            }

            public boolean keyTyped(char character) {
                // Backspace ('\b') and delete (127) still go through at the limit, so a full name
                // can still be shortened.
                if (!(character == '\b' || character == (char) 127) && getText().length() >= 15) {
                    // max name length = 15 chars; only deletions are allowed past it
                    return false;
                }
                return super.keyTyped(character);
            }
        };
        // The field is placed at fixed absolute positions next to the "Name:" label at y 161,
        // rather than being centred like the labels above.
        textField.width = 220;
        textField.x = getPopupX() + 105;
        textField.y = 150;
        addActor(textField);

        confirmButton = addBottomPanelButton("CONFIRM!");
        confirmButton.extendSensitivity(0);
        // This default listener only closes the popup; setConfirmButton attaches the caller's
        // action.
        confirmButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                TuningConfirmPopUp.this.remove();
            }
        });
    }

    /**
     * Returns whatever the field currently holds, which the two overrides above keep to at most 15
     * characters.
     */
    public String getSaveName() {
        return textField.getText();
    }

    /**
     * Width is set to the new text's preferred width and height to 34 before reorderButtons, so
     * the bottom row is laid out with the new size; the listener is attached last.
     */
    public void setConfirmButton(String text, ClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setSize((int) confirmButton.getPrefWidth(), 34);
        reorderButtons();
        confirmButton.setClickListener(listener);
    }
}
