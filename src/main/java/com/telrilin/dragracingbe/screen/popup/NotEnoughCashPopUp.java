/*
 * Shows a fixed message telling the player they lack cash, with two bottom buttons. ADD CASH
 * reports an event through Game.androidHandler, closes the popup and switches the screen manager
 * to screen 8, while CANCEL only closes the popup.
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

public class NotEnoughCashPopUp extends UIPopUp {

	public NotEnoughCashPopUp() {
		super(350, 238);
		setTitle("Not enough cash");
		
		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
        Label.LabelStyle labelMediumStyle = skin.getStyle("play-regular-24", Label.LabelStyle.class);
        labelMediumStyle.fontColor = Color.DARK_GRAY;
        final UILabel messageLabel = new UILabel("You haven't enough cash \nto buy this item.\n\nWould you like to\n add some cash?", labelMediumStyle);
        // The label is 20 px narrower than the popup and as tall as it; the next line centres it
        // horizontally, leaving 10 px on each side.
        messageLabel.setSize( (int)width - 20, (int)height);
        messageLabel.setWrap(true);
        messageLabel.setCoordinates((width - messageLabel.width) / 2 , (height - height)/2);
        // 1 is the libgdx centre alignment, so the wrapped lines sit in the middle of the label
        // box both ways.
        messageLabel.setAlignment(1, 1);
        messageLabel.layout();
        addActor(messageLabel);
        
        UITextButton addMoneyButton = addBottomPanelButton("ADD CASH");
        addMoneyButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// The event is reported first, then the popup is removed before the screen
				// changes.
				Game.androidHandler.onEvent("ADD CASH (price pop-up)");
				remove();
				ScreenManager.get().setScreen(8);
			}
        });
        
        UITextButton cancelButton = addBottomPanelButton("CANCEL");
        cancelButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				remove();
			}
        });
	}

}
