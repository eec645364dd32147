/*
 * Shown when the player cannot pay for a paint job: it states the required price. It offers ADD
 * CASH, which closes the popup and switches to screen 8, and CANCEL, which only closes it.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class NotEnoughCashForPaintPopUp extends UIPopUp {

    public NotEnoughCashForPaintPopUp(int price) {
        super(350, 238);

        setTitle("Not enough cash");

        Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
        Label.LabelStyle labelMediumStyle = skin.getStyle("play-regular-24", Label.LabelStyle.class);
        labelMediumStyle.fontColor = Color.DARK_GRAY;
        // A price of 500 gives "You need $500 for" on one line and "painting." on the next.
        UILabel messageLabel = new UILabel("You need $" + price + " for\npainting.", labelMediumStyle);
        // There are no parameters here, so width and height are the group's own size, and the
        // label spans it less a 20 px margin.
        messageLabel.setSize((int) width - 20, (int) height);
        messageLabel.setWrap(true);
        // The y expression always comes to 0, so the label's box starts at the group's bottom and
        // the text is centred vertically by the alignment.
        messageLabel.setCoordinates((width - messageLabel.width) / 2f, (height - height) / 2f);
        messageLabel.setAlignment(1, 1);
        messageLabel.layout();
        addActor(messageLabel);

        UITextButton addMoneyButton = addBottomPanelButton("ADD CASH");
        addMoneyButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                // The event is logged, then the popup is removed, and only then is the screen
                // switched.
                Game.androidHandler.onEvent("ADD CASH (price pop-up)");
                NotEnoughCashForPaintPopUp.this.remove();
                ScreenManager.get().setScreen(8);
            }
        });
        UITextButton cancelButton = addBottomPanelButton("CANCEL");
        cancelButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                NotEnoughCashForPaintPopUp.this.remove();
            }
        });
    }
}
