/*
 * Generic message popup that wraps the given text in a centred label and adds one OK button that
 * closes it. setConfirmButton can later rename that button, resize it and swap its listener.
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

public class TextPopUp extends UIPopUp {
	
	private UITextButton confirmButton;
		
	public TextPopUp(String message) {
		this(message, 350, 238);
	}
	
	public TextPopUp(String message, int width, int height) {
		super(width, height);
		
		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);

        Label.LabelStyle labelMediumStyle = skin.getStyle("play-regular-24", Label.LabelStyle.class);
        labelMediumStyle.fontColor = Color.DARK_GRAY;
        final UILabel messageLabel = new UILabel(message, labelMediumStyle);
        // The width and height parameters shadow the popup's fields here, so the label is sized
        // from the arguments, while the next line centres it against this.width.
        messageLabel.setSize( (int)width - 20, (int)height);
        messageLabel.setWrap(true);        
        messageLabel.setCoordinates((this.width - messageLabel.width) / 2 , (this.height - height)/2);
        messageLabel.setAlignment(1, 1);
        messageLabel.layout();
        addActor(messageLabel);
        
        confirmButton = addBottomPanelButton("OK");
		confirmButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				remove();
			}
		});
	}

	/**
	 * The button takes the new caption's preferred width at a fixed height of 34 px, and
	 * reorderButtons() lays the bottom row out again for that width. The default listener that
	 * removed the popup is swapped out, so the new listener must call remove() itself if the popup
	 * should close.
	 */
	public void setConfirmButton(String name, ClickListener listener) {
		confirmButton.setText(name);
		confirmButton.setSize((int)confirmButton.getPrefWidth(), 34);
		reorderButtons();
		confirmButton.setClickListener(listener);
	}
}
