/*
 * Shows the player's name, experience, nitro count and money, plus an ADD button that logs an
 * event and switches to screen 8. The constructor reads PlayerInfo once to build and position
 * labels and icons, then registers the panel as a listener. Later changes arrive through
 * playerInfoUpdated, which refreshes the name, money, nitro count and the ADD button's visibility.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.PlayerInfoListener;
import com.telrilin.dragracingbe.screen.ui.style.UITextButtonStyle;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

/**
 * Panel which holds:<br>
 * 	1) Player's name, experience, nitro count and money amount<br>
 * 	2) Green button to add cash
 */
public class MoneyInfoPanel extends UIGroup implements PlayerInfoListener {
	private UIImage moneyInfoBackground;
	
	private UILabel playerNameLabel;
	
	private UILabel expAmount;
	private UILabel nitroAmount;
	private UILabel moneyLabel;
	
	private UIImage expImg;
	private UIImage nitroImg;
	private UIImage moneyImg;
	
	private UITextButton addMoneyButton;
	
	public MoneyInfoPanel() {
		final Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
		PlayerInfo pi = PlayerInfo.get();
		
		NinePatch bgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "profileBg"), 0, 0, 50, 18);
		moneyInfoBackground = new UIImage(bgNp);
		// With y at -20 and height 182, the background reaches 20 below the panel origin while its
		// top stays at 162.
		moneyInfoBackground.height = 162 + 20;
		moneyInfoBackground.setCoordinates(-5, -20);
		
		// Names longer than 15 characters are cut to their first 15; shorter names are shown
		// whole.
		playerNameLabel = new UILabel(pi.getName().substring(0, (pi.getName().length()>15 ? 15 : pi.getName().length())), "play-regular-24");
		playerNameLabel.setColor(Color.WHITE);
		
		UIHelpers.putInCenter(moneyInfoBackground, playerNameLabel);
		// The centring call sets x, then y is overridden so the label's top sits 30 below the
		// background's top: with a 24-pixel label, y is 182 - 24 - 30 = 128.
		playerNameLabel.y = moneyInfoBackground.height - playerNameLabel.height - 30;
		
		expAmount = new UILabel(String.valueOf(pi.getExperience()), "play-regular-30");
		UIHelpers.putUnder(playerNameLabel, expAmount, 11);
		// A fixed x of 43 leaves room on the left for the icons placed further down.
		expAmount.x = 43;
		nitroAmount = new UILabel(String.valueOf(pi.getNitroAmount()), "play-regular-30");
		moneyLabel = new UILabel(String.valueOf(pi.getMoney()), "play-regular-30");
		// The nitro and money labels get their positions from this column layout with a gap of 3,
		// so only expAmount needs explicit coordinates.
		UIHelpers.putInColumn(3, expAmount, nitroAmount, moneyLabel);
		
		expImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "trophyIcon"));
		// Each icon is centred vertically on its label: a 30-pixel label and a 20-pixel icon give
		// an offset of 5.
		expImg.setCoordinates(7, expAmount.y + (expAmount.height - expImg.height)/2);
		nitroImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "nitroIcon"));
		nitroImg.setCoordinates(13, nitroAmount.y + (nitroAmount.height - nitroImg.height)/2);
		moneyImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cashIcon"));
		moneyImg.setCoordinates(15, moneyLabel.y + (moneyLabel.height - moneyImg.height)/2);
		
		NinePatch addMoneyButtonNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "greenButton"), 15, 15, 15, 15);
		UITextButtonStyle addMoneyButtonStyle = new UITextButtonStyle(addMoneyButtonNp, skin.getFont("play-regular-30"));
		addMoneyButton = new UITextButton("ADD", addMoneyButtonStyle).setSize(75, 37);
		addMoneyButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				Game.androidHandler.onEvent("ADD CASH (main)");
				ScreenManager.get().setScreen(8);
			}
		});
		
		addMoneyButton.extendSensitivity(85, 10, 10, 155);
		// The button is hidden once money reaches 1,000,000; 999,999 still shows it.
		addMoneyButton.visible = pi.getMoney() < 1000000;
		// The button is aligned 12 pixels in from the background's right edge and 15 above its
		// bottom.
		addMoneyButton.setCoordinates(moneyInfoBackground.x + moneyInfoBackground.width - addMoneyButton.width - 12, moneyInfoBackground.y + 15);
		
		addActors(moneyInfoBackground, playerNameLabel, moneyLabel, addMoneyButton, expAmount,nitroAmount, expImg, nitroImg, moneyImg);
		// Registration comes last, so a callback can only run after every label it updates has
		// been created.
		pi.addPlayerInfoListener(this);
		
	}
	
	private void setPlayerName(String playerName) {
		playerNameLabel.setText(playerName);
		
		UIHelpers.putInCenter(moneyInfoBackground, playerNameLabel);
		// The same top-anchored offset as in the constructor keeps the name in place when its
		// length changes.
		playerNameLabel.y = moneyInfoBackground.height - playerNameLabel.height - 30;
	}
	
	private void setMoney(int money) {
		moneyLabel.setText(String.valueOf(money));
	}
	
	private void setNitroAmount(int nitroAmount) {
		this.nitroAmount.setText(String.valueOf(nitroAmount));
	}
	
	@Override
	public void playerInfoUpdated(PlayerInfo playerInfo) {
		// The same 15-character cut as in the constructor is applied before setPlayerName
		// re-centres the label.
		setPlayerName(playerInfo.getName().substring(0, (playerInfo.getName().length()>15 ? 15 : playerInfo.getName().length())));
		setMoney(playerInfo.getMoney());
		// Visibility is recomputed here, because setMoney only updates the label text.
		addMoneyButton.visible = playerInfo.getMoney() < 1000000;
		setNitroAmount(playerInfo.getNitroAmount());
	}
}
