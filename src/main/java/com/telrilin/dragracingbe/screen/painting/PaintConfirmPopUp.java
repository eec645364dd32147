/*
 * Asks the player to confirm a paint purchase. It shows the message and a "$price?" line centred
 * over a dark bottom strip, plus a confirm button whose default click only removes the popup.
 * setConfirmButton swaps that button's text and click listener and resizes it to fit its text.
 */
package com.telrilin.dragracingbe.screen.painting;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.screen.popup.UIPopUp;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class PaintConfirmPopUp extends UIPopUp {
	
	private UITextButton confirmButton;
	
	public PaintConfirmPopUp(String message, int price) {
		// Default popup size of 350x238.
		this(message, price, 350, 238);
	}
	
	public PaintConfirmPopUp(String message, int price, int width, int height) {
		super(width, height);
		
		NinePatch darkBottomBgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "horDivider"), 0, 0, 10, 0);
		UIImage darkBottomBg = new UIImage(darkBottomBgNp);
		darkBottomBg.setCoordinates(getPopupX() + 3, getPopupY() + 3);
		darkBottomBg.setSize(getPopupWidth() - 6, 45);
		addActor(darkBottomBg);
		
		setTitle("Accept changes");
		
		// The trailing blank lines lift the centred message text, while the price label is centred
		// in a 150-high box starting at the same y, so the price appears below the message.
		UILabel messageLabel = new UILabel(message + "\n\n\n", "play-regular-24");
		messageLabel.setSize(width - 20, height);
		messageLabel.setWrap(true);
		// Centres the label against the popup's own width and height fields, which the parameters
		// of the same name shadow.
		messageLabel.setCoordinates((this.width - messageLabel.width) / 2, (this.height - height) / 2);
		messageLabel.setAlignment(1, 1);		
		messageLabel.layout();
		
		addActor(messageLabel);
		
		UILabel priceLabel = new UILabel("$" + String.valueOf(price) + "?", "play-regular-30");
		priceLabel.setSize(width - 20, 150);
		priceLabel.setCoordinates((this.width - priceLabel.width) / 2, (this.height - height) / 2);
		priceLabel.setAlignment(1, 1);
		priceLabel.layout();
		addActor(priceLabel);
	
		confirmButton = addBottomPanelButton("CONFIRM!");
		
		confirmButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				remove();
			}
		});
	}
	
	public void setConfirmButton(String text, ClickListener listener) {
		confirmButton.setText(text);
		// The height stays at 34 while the width follows the new text, and reorderButtons runs
		// after the resize so the bottom buttons are placed using the new width.
		confirmButton.setSize((int)confirmButton.getPrefWidth(), 34);
		reorderButtons();
		confirmButton.setClickListener(listener);
	}
}
