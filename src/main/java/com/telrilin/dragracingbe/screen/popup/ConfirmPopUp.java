/*
 * General message popup with an optional title and a wrapped, centred message in dark grey. It has
 * two bottom buttons, OK and CANCEL, and by default both only close it. Callers use
 * setConfirmButton to give OK its own text and action. The shorter constructors fill in a 350x238
 * size and/or no title.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class ConfirmPopUp extends UIPopUp {
    private UITextButton confirmButton;

    public ConfirmPopUp(String message) {
        // A null title means setTitle is skipped in the full constructor.
        this(message, null, 350, 238);
    }

    public ConfirmPopUp(String message, String title) {
        this(message, title, 350, 238);
    }

    public ConfirmPopUp(String message, int width, int height) {
        this(message, null, width, height);
    }

    public ConfirmPopUp(String message, String title, int width, int height) {
        super(width, height);

        // set up title
        if (title != null) {
            setTitle(title);
        }

        // message
        Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
        Label.LabelStyle labelMediumStyle = skin.getStyle("play-regular-24", Label.LabelStyle.class);
        labelMediumStyle.fontColor = Color.DARK_GRAY;
        UILabel messageLabel = new UILabel(message, labelMediumStyle);
        // Here width and height are the constructor's parameters (the popup size), while
        // this.width and this.height below are the group's own size.
        messageLabel.setSize(width - 20, height);
        messageLabel.setWrap(true);
        // The label is centred across the group, and its bottom is at (group height - popup
        // height) / 2, so its box covers the popup area vertically.
        messageLabel.setCoordinates((this.width - messageLabel.width) / 2f, (this.height - height) / 2f);
        messageLabel.setAlignment(1, 1);
        messageLabel.layout();
        addActor(messageLabel);

        confirmButton = addBottomPanelButton("OK");
        confirmButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                ConfirmPopUp.this.remove();
            }
        });
        UITextButton cancelButton = addBottomPanelButton("CANCEL");
        cancelButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                ConfirmPopUp.this.remove();
            }
        });
    }

    public void setConfirmButton(String text, ClickListener listener) {
        confirmButton.setText(text);
        // The button is sized to the new text's preferred width and a height of 34 before
        // reorderButtons, so the bottom row is laid out with the new size; the listener is
        // attached last.
        confirmButton.setSize((int) confirmButton.getPrefWidth(), 34);
        reorderButtons();
        confirmButton.setClickListener(listener);
    }
}
