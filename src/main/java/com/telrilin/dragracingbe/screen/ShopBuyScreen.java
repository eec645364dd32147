/*
 * Buy side of the shop. The constructor lays out a user info panel, a bike info panel and a
 * buttons panel built around that bike panel. keyDown sends UP and DOWN to the buttons panel, LEFT
 * and RIGHT to the bike panel, and any other key to MenuScreen. show refreshes the bike panel each
 * time the screen appears.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.Input;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.screen.ui.BikeInfoPanel;
import com.telrilin.dragracingbe.screen.ui.ShopBuyButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.UserInfoPanel;
import com.telrilin.dragracingbe.ui.control.UIImage;

public class ShopBuyScreen extends MenuScreen {
	
	private BikeInfoPanel bikeInfo;
	private ShopBuyButtonsPanel shopBuyButtons;
	
	public ShopBuyScreen()	{
	    setMainMenuBack();
		setScreenName("SHOP");
		super.init();
		
		UserInfoPanel userInfoPanel = new UserInfoPanel();
		userInfoPanel.setCoordinates(25, 8);
	    getStage().addActor(userInfoPanel);
	    
	    bikeInfo = new BikeInfoPanel(false, true);
	    bikeInfo.setCoordinates(270, 363);
	    getStage().addActor(bikeInfo);
	    
	    shopBuyButtons = new ShopBuyButtonsPanel(bikeInfo);
	    // Right-aligned at x = 800 - 213 = 587, with its top edge at y = 330.
	    shopBuyButtons.setWidth(213).setCoordinates(800 - shopBuyButtons.width, 330 - shopBuyButtons.height);
	    getStage().addActor(shopBuyButtons);
	    
	    UIImage orangeLine = new UIImage(Engine.getTextureRegion("mainMenuTexture", "menuVertBar"));
		// The bar is a child of the buttons panel, so its coordinates are local: x puts it at the
		// panel's right edge, and -y drops its bottom to the stage's y = 0.
		orangeLine.setCoordinates(shopBuyButtons.width - orangeLine.width, -shopBuyButtons.y);
		shopBuyButtons.addActor(orangeLine);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Arrow keys count as handled here; only other keys take MenuScreen's result.
		boolean handled = true;
		if(keycode == Input.Keys.UP)	{
			shopBuyButtons.activatePreviousButton();
		}
		else if(keycode == Input.Keys.DOWN)	{
			shopBuyButtons.activateNextButton();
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
