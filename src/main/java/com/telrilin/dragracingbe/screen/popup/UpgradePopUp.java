/*
 * Popup describing one upgrade for the player's active bike, with a bottom strip built from the
 * upgrade's state. The constructor fills a label with the upgrade name and description, then a
 * switch passes a Group covering the popup frame to one of four builders. LOCKED shows the
 * requirement between two lock icons, PURCHASED offers INSTALL, INSTALLED shows a green label, and
 * UNLOCKED offers BUY or ADD CASH depending on the player's money. INSTALL and BUY call back into
 * the UIUpgrade before removing the popup.
 */
package com.telrilin.dragracingbe.screen.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.Upgrade;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.ui.GameColors;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;
import com.telrilin.dragracingbe.ui.control.UIUpgrade;

public class UpgradePopUp extends UIPopUp {
		
	/**
	 * Kept as a field so makeLockedPanel can ask whether the AP requirement is already met.
	 */
	Upgrade upgrade;
	
	public UpgradePopUp(final UIUpgrade uiup) {
		this(uiup, 350, 238);
	}
	
	public UpgradePopUp(final UIUpgrade uiup, int width, int height) {
		super(width, height);
		
		drawButtonsPanel();
		
		setTitle("Upgrade info");
		
		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);

        Label.LabelStyle labelMediumStyle = skin.getStyle("play-regular-24", Label.LabelStyle.class);
        labelMediumStyle.fontColor = Color.DARK_GRAY;

        upgrade = uiup.getUpgrade();
        
        Bike activeBike = PlayerInfo.get().getActiveBike();
        // The description is computed for the currently active bike, so its text can differ
        // between bikes.
        String description = upgrade.getTextDescription(activeBike);
        
        final UILabel messageLabel = new UILabel(upgrade.getName() + "\n\n" + description, labelMediumStyle);
        messageLabel.setSize( (int)width - 20, (int)height);
        messageLabel.setWrap(true);
        messageLabel.setCoordinates((this.width - messageLabel.width) / 2 , (this.height - height)/2);
        messageLabel.setAlignment(1, 1);
        messageLabel.layout();
        addActor(messageLabel);
        
        final Group bottomPanel = new Group();
        // The strip copies the popup frame's position and size, so child coordinates in the
        // builders are relative to that frame's corner.
        bottomPanel.x = getPopupX();
        bottomPanel.y = getPopupY();
        bottomPanel.width = getPopupWidth();
        bottomPanel.height = getPopupHeight();
        
        switch (uiup.getState()) {
			case LOCKED:
				makeLockedPanel(uiup.getUpgrade().getRequestedAP(), bottomPanel);
				break;
			case PURCHASED:
				makePurchasedPanel(uiup, bottomPanel);
				break;
			case INSTALLED:
				makeInstalledPanel(bottomPanel);
				break;
			case UNLOCKED:
				makeUnlockedPanel(uiup, bottomPanel);
				break;
			// Any other state leaves the strip empty, so only the description is shown.
			default:
				break;
        }
        
        addActor(bottomPanel);
	}

	private void makeInstalledPanel(Group bottomPanel) {
		UILabel installedLabel = new UILabel("Installed");
		installedLabel.setColor(GameColors.GREEN);
		installedLabel.setCoordinates((bottomPanel.width - installedLabel.width) / 2, 5);
		bottomPanel.addActor(installedLabel);
	}

	private void makePurchasedPanel(final UIUpgrade uiup, Group bottomPanel) {
		UILabel purchasedLabel = new UILabel("Purchased");
		purchasedLabel.setColor(GameColors.BLUE);
		purchasedLabel.setCoordinates(17, 7);
		bottomPanel.addActor(purchasedLabel);
		
		UITextButton confirmButton = addBottomPanelButton("INSTALL");
		// The button sits 160 px from the panel's right edge with a width of 150, leaving a 10 px
		// right margin.
		confirmButton.setCoordinates(bottomPanel.width - 160, 8);
		confirmButton.width = 150;
		confirmButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				uiup.installUpgrade();
				remove();
			}
		});
		bottomPanel.addActor(confirmButton);
	}

    private void makeLockedPanel(int unlockAP, Group bottomPanel) {
    	// Example: unlockAP 20 gives "20 VP required", but when isEnoughAP() is true the text
    	// becomes "Unlock previous" instead.
    	String reason = unlockAP + " VP required";
	    if (upgrade.isEnoughAP()) reason = "Unlock previous";
        UILabel unlockLvlLabel = new UILabel(reason);
		unlockLvlLabel.setColor(Color.RED);
		unlockLvlLabel.setCoordinates((bottomPanel.width - unlockLvlLabel.width) / 2, 8);
		bottomPanel.addActor(unlockLvlLabel);
		
		UIImage leftLock = new UIImage(Engine.getTextureRegion("mainMenuTexture", "buttonLocked"));
		// Both lock icons are scaled to 80% and placed 5 px from the bottom, one at each side of
		// the centred reason label.
		leftLock.scale(0.8f);
		leftLock.setCoordinates(12, 5);
		bottomPanel.addActor(leftLock);
		
		UIImage rightLock = new UIImage(Engine.getTextureRegion("mainMenuTexture", "buttonLocked"));
		rightLock.scale(0.8f);
		rightLock.setCoordinates(bottomPanel.width - rightLock.width - 5, 5);
		bottomPanel.addActor(rightLock);				
    }
    
    
    
	private void makeUnlockedPanel(final UIUpgrade uiup, Group bottomPanel) {
		
		boolean isMoneyEnough;
		// Equal price and money count as enough: a price of 500 with 500 cash shows BUY.
		if (uiup.getUpgrade().getPrice() <= PlayerInfo.get().getMoney()) {
			
			isMoneyEnough = true;
		} else {
			
			isMoneyEnough = false;
		}
		
		UILabel installedLabel = new UILabel("$" + uiup.getUpgrade().getPrice());
		// An unaffordable price is shown in red, and the button below becomes ADD CASH.
		if (!isMoneyEnough) installedLabel.setColor(Color.RED);
		installedLabel.setCoordinates(17, 7);
		bottomPanel.addActor(installedLabel);
		
		if (isMoneyEnough) {
			//Buy button maker;
			UITextButton confirmButton = addBottomPanelButton("BUY");
			confirmButton.setCoordinates(bottomPanel.width - 110, 8);
			confirmButton.width = 100;
			confirmButton.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					uiup.buyUpgrade();
					remove();
				}
			});
			bottomPanel.addActor(confirmButton);
		} else {
			//Add cash button maker;
			UITextButton addMoneyButton = addBottomPanelButton("ADD CASH");
			// Halving the width and then shifting by the new width keeps the right edge fixed: a
			// 200 px button at x 100 becomes 100 px wide at x 200 and still ends at 300.
			addMoneyButton.width = addMoneyButton.width / 2;
			addMoneyButton.x += addMoneyButton.width;
			addMoneyButton.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					Game.androidHandler.onEvent("ADD CASH (upgrade)");
					remove();
					ScreenManager.get().setScreen(8);
				}
	        });	
		}
		
	}
}
