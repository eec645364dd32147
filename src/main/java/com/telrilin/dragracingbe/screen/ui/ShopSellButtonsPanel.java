/*
 * A one-button column whose SELL button runs the click listener supplied by the caller, so the
 * selling logic stays with whoever builds the panel.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class ShopSellButtonsPanel extends ButtonsPanel {
	
	public ShopSellButtonsPanel(ClickListener sellButtonListener) {
		UITextButton buyButton = makeMainMenuButton("SELL", sellButtonListener);
		
		UIHelpers.putInColumn(20, buyButton);
	}
}
