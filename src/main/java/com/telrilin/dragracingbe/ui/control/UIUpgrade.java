/*
 * A shop tile for one bike upgrade that draws the upgrade icon tinted by its state, a state badge,
 * a level badge and either a price or an action label. The state is derived from the upgrade's
 * bought, active and canBuy flags in updateState and advanced directly by buyUpgrade and
 * installUpgrade. Tapping opens an UpgradePopUp handed this tile; after a purchase or install the
 * owning UpgradeScreen is told through upgradeStateChanged, and a popup appears when the active
 * bike's upgrade level changes.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.Upgrade;
import com.telrilin.dragracingbe.model.DataFormat;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.UpgradeState;
import com.telrilin.dragracingbe.screen.UpgradeScreen;
import com.telrilin.dragracingbe.screen.popup.UIPopUp;
import com.telrilin.dragracingbe.screen.popup.UpgradePopUp;
import com.telrilin.dragracingbe.screen.ui.UIGroup;
import com.telrilin.dragracingbe.ui.GameColors;

import java.util.HashMap;
import java.util.Map;

public class UIUpgrade extends Actor {
	private static final int FIRST_NITRO_UPGRADE_BONUS = 5;
	private static final int FIRST_NITRO_UPGRADE_ID = 502;
	
	private final TextureRegion background = Engine.getTextureRegion("mainMenuTexture", "upgradeBg");
	private final TextureRegion image;
	private final TextureRegion levelBackground = Engine.getTextureRegion("mainMenuTexture", "iconNumber");
	private final Map<UpgradeState, TextureRegion> upgradeStateIcon = new HashMap<UpgradeState, TextureRegion>();
	private UpgradeState state;
	private final Upgrade upgrade;
	private final UpgradeScreen parent;
	
	public UIUpgrade(Upgrade upgrade, UpgradeScreen parent) {
		this.image = upgrade.getIcon();
		this.upgrade = upgrade;
		this.parent = parent;
		width = background.getRegionWidth();
		height = background.getRegionHeight();
		
		if(upgradeStateIcon.size() <= 0) {
			upgradeStateIcon.put(UpgradeState.INSTALLED, Engine.getTextureRegion("mainMenuTexture", "iconInUse"));
			upgradeStateIcon.put(UpgradeState.LOCKED, Engine.getTextureRegion("mainMenuTexture", "iconLocked"));
			upgradeStateIcon.put(UpgradeState.PURCHASED, Engine.getTextureRegion("mainMenuTexture", "iconInstall"));
			upgradeStateIcon.put(UpgradeState.UNLOCKED, Engine.getTextureRegion("mainMenuTexture", "iconUnlocked"));
		}
		updateState();
	}
	
	/**
	 * Not bought gives UNLOCKED when canBuy is true, else LOCKED; bought gives INSTALLED when
	 * active, else PURCHASED.
	 */
	public void updateState() {
		if(!upgrade.isBought()){
			if(upgrade.canBuy()) {
				state = UpgradeState.UNLOCKED;
			} else {
				state = UpgradeState.LOCKED;
			}
		}
		else {
			if(upgrade.isActive()){
				state = UpgradeState.INSTALLED;
			} else {
				state = UpgradeState.PURCHASED;
			}
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(background == null || image == null)	return;
		batch.draw(background, x, y);
		// The level badge sits 2 px in from the tile's right edge and 24 px above its bottom; the
		// level number is placed from these same coordinates.
		float levelBgX = x + background.getRegionWidth() - levelBackground.getRegionWidth() - 2;
		float levelBgY = y + 24;
		batch.draw(levelBackground, levelBgX, levelBgY);
		
		Color batchColor = batch.getColor();
		// The icon is tinted with the state's color, then the color read before is set back so the
		// later draws are untinted.
		batch.setColor(state.getColor());
		batch.draw(image, x + 10, y + (background.getRegionHeight() - image.getRegionHeight()) / 2 + 10);
		batch.setColor(batchColor);
		TextureRegion stateIcon = upgradeStateIcon.get(state);
		batch.draw(stateIcon, x + background.getRegionWidth() - stateIcon.getRegionWidth(), y + background.getRegionHeight() - stateIcon.getRegionHeight());
		
		String status = "";
		switch(state) {
		case INSTALLED:
			status = "IN USE";
			break;
		case PURCHASED:
			status = "INSTALL";
			break;
		case LOCKED:
		case UNLOCKED:
			status = "$ " + DataFormat.numberWithSpaces.format(upgrade.getPrice());
			break;
		default:
			break;
		}
		BitmapFont font = SkinFactory.getSkin(SkinFactory.MENU_SKIN).getFont("play-regular-18");
		font.draw(batch, status, x + (width - font.getBounds(status).width)/2f, y + font.getLineHeight());
		
		// The font comes from the shared skin, so its color is set back to white after the level
		// number.
		font.setColor(UpgradeState.UNLOCKED.getColor());
		// One-digit levels get a 9 px offset and two-digit ones 5 px, keeping the number roughly
		// centered in the badge.
		font.draw(batch, String.valueOf(upgrade.getLevel()), levelBgX + (upgrade.getLevel() < 10 ? 9 : 5), levelBgY + 18);
		font.setColor(Color.WHITE);
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Accepts the touch only when the tile is both touchable and visible, which lets it
		// receive the following touchUp.
		return touchable  ? visible : false;
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		new UpgradePopUp(this);
	}
	
	public void buyUpgrade() {
		PlayerInfo pi = PlayerInfo.get();
		// Money is subtracted only for an UNLOCKED tile, since the state test short-circuits
		// first; a failed subtraction changes nothing. The upgrade with id 502 also grants 5
		// nitro.
		if(state == UpgradeState.UNLOCKED && pi.subtractMoney(upgrade.getPrice())) {
			if(upgrade.getId() == FIRST_NITRO_UPGRADE_ID)	pi.addNitro(FIRST_NITRO_UPGRADE_BONUS);
			upgrade.setBought(true);
			state = UpgradeState.PURCHASED;
			Bike activeBike = pi.getActiveBike();
			// The bike's upgrade level is read before and after activating the upgrade, so the
			// popup appears only when the purchase raised it.
			int bikeLvl = activeBike.getUpgradeLevel();
			activeBike.setActiveUpgrade(upgrade.getId());
			if(activeBike.getUpgradeLevel() > bikeLvl)		new BikeLevelUpPopUp();
			this.parent.upgradeStateChanged();
			Game.saveData();
		}
	}
	
	public void installUpgrade() {
		PlayerInfo pi = PlayerInfo.get();
		// Only a PURCHASED tile can be installed; here the popup shows on any change of the bike's
		// upgrade level.
		if(state == UpgradeState.PURCHASED) {
			state = UpgradeState.INSTALLED;
			Bike activeBike = pi.getActiveBike();
			int bikeLvl = activeBike.getUpgradeLevel();
			pi.getActiveBike().setActiveUpgrade(upgrade.getId());
			if(activeBike.getUpgradeLevel() != bikeLvl)		{
				new BikeLevelUpPopUp();
			}
			this.parent.upgradeStateChanged();
		}
	}
	
	@Override
	public Actor hit(float x, float y) {
		return (x > 0 && x < width && y > 0 && y < height) ? this : null;
	}
	
	public Upgrade getUpgrade() {
		return upgrade;
	}
	
	public UpgradeState getState() {
		return state;
	}
	
	/**
	 * A 295 by 275 popup with the active bike's name as title, its new upgrade level, a centered
	 * 160 by 90 bike image and an OK button that closes it.
	 */
	private class BikeLevelUpPopUp extends UIPopUp {
		public BikeLevelUpPopUp() {
			super(295, 275);
			super.drawButtonsPanel();
			
			Bike bike = PlayerInfo.get().getActiveBike();
			super.setTitle(bike.getDisplayName());
			
			UILabel firstRow = new UILabel("Your bike is now", "play-regular-30");
			firstRow.x = super.getPopupX() + (super.getPopupWidth() - firstRow.width)/2f;
			firstRow.y = super.getPopupY() + 194 ;
			final int BIKE_IMAGE_WIDTH = 160;
			UILabel secondRow = new UILabel("Level " + bike.getUpgradeLevel(), "play-regular-36");
			secondRow.x = super.getPopupX() + (super.getPopupWidth() - secondRow.width)/2f;
			secondRow.y = super.getPopupY() + 154;
			secondRow.setColor(GameColors.ORANGE);
			
			UIGroup bikeIcon = bike.getSmallBike(BIKE_IMAGE_WIDTH, 90);
			bikeIcon.x = super.getPopupX() + (super.getPopupWidth() - BIKE_IMAGE_WIDTH)/2;
			bikeIcon.y = super.getPopupY() + 57;
			
			super.addActors(firstRow, secondRow, bikeIcon);
			
			final UITextButton okButton = super.addBottomPanelButton("OK");
			okButton.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					BikeLevelUpPopUp.super.remove();
				}
			});
		}
	}
}
