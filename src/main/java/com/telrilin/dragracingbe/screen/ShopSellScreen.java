/*
 * Sell side of the shop, laid out like the buy screen but with a sell buttons panel whose click
 * listener drives the sale. A click with a bike selected builds a confirmation popup showing the
 * price. Confirming removes the bike from PlayerInfo and, only if that succeeds, logs the event,
 * credits the money, refreshes the bike panel and saves. keyDown and show behave as on the buy
 * screen.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.screen.popup.ConfirmPopUp;
import com.telrilin.dragracingbe.screen.ui.BikeInfoPanel;
import com.telrilin.dragracingbe.screen.ui.ShopSellButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.UserInfoPanel;
import com.telrilin.dragracingbe.ui.control.UIImage;

public class ShopSellScreen extends MenuScreen {
	
	private BikeInfoPanel bikeInfo;
	private ShopSellButtonsPanel shopSellButtons;
	
	public ShopSellScreen()	{
	    setMainMenuBack();
		setScreenName("SHOP");
		super.init();
		
		UserInfoPanel userInfoPanel = new UserInfoPanel();
		userInfoPanel.setCoordinates(25, 8);
	    getStage().addActor(userInfoPanel);
	    
	    bikeInfo = new BikeInfoPanel(true, true);
	    bikeInfo.setCoordinates(270, 363);
	    getStage().addActor(bikeInfo);
	    
	    shopSellButtons = new ShopSellButtonsPanel(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				
				final Bike bikeToSell = bikeInfo.getSelectedBike();
				// With no bike selected the click does nothing.
				if(bikeToSell != null)	{
					// The price is 80% of the total price, truncated: 20000 gives 16000, while
					// 5000 gives 4000, which the floor below raises to 7099.
					int sellPrice = (int)(bikeToSell.getTotalPrice() * 0.8);
					// minimum price paid for a bike
					if(sellPrice < 7099)
						sellPrice = 7099;
					final ConfirmPopUp confirmPopUp = new ConfirmPopUp("Are you sure that you want to sell \"" + 
														bikeToSell.getDisplayName() + "\" \n" +
														"for " + sellPrice,
														"Sell Bike");
					// A final copy for the inner listener, since sellPrice itself is reassigned
					// above.
					final int finalSellPrice = sellPrice;
					confirmPopUp.setConfirmButton("SELL", new ClickListener() {
						@Override
						public void click(Actor actor, float x, float y) {
					    	if(PlayerInfo.get().removeBike(bikeToSell) == true)	{
					    		Game.androidHandler.onEvent("Sold bike " + bikeToSell.getBikeID(), null);
					    		PlayerInfo.get().addMoney(finalSellPrice);
					    		bikeInfo.refresh();
								// Money is credited before saving, so the saved data includes the
								// sale.
								Game.saveData();
					    	}
							// The popup is removed whether or not the bike removal succeeded.
							confirmPopUp.remove();
						}
					});
				}
			}
		});
	    // Right-aligned at x = 587 like the buy screen's panel, but with its top edge lower, at y
	    // = 280.
	    shopSellButtons.setWidth(213).setCoordinates(800 - shopSellButtons.width, 280 - shopSellButtons.height);
	    getStage().addActor(shopSellButtons);
	    
	    UIImage orangeLine = new UIImage(Engine.getTextureRegion("mainMenuTexture", "menuVertBar"));
		orangeLine.setCoordinates(shopSellButtons.width - orangeLine.width, -shopSellButtons.y);
		shopSellButtons.addActor(orangeLine);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		boolean handled = true;
		if(keycode == Input.Keys.UP)	{
			shopSellButtons.activatePreviousButton();
		}
		else if(keycode == Input.Keys.DOWN)	{
			shopSellButtons.activateNextButton();
		}
		else if(keycode == Input.Keys.LEFT)	{
			bikeInfo.keyLeftHandler();
		}
		else if(keycode == Input.Keys.RIGHT)	{
			bikeInfo.keyRightHandler();
		}
		else	{
			handled = super.keyDown(keycode);
		}
		return handled;
	}
	
	@Override
	public void show() {
		bikeInfo.refresh();
	}
	
	@Override
	public void resourseUsed(ResourcesCollector rc) {}
}
