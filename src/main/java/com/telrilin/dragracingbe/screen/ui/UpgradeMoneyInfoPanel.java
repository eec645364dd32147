/*
 * A "My funds" box that shows the player's experience and money from PlayerInfo beside trophy and
 * cash icons, plus a green ADD button that switches to screen 8. The layout is chained: the title
 * is centered in the frame then raised, experience goes under the title, money under experience,
 * and each icon is centered on its line. The panel registers as a PlayerInfo listener last.
 * Updates rewrite only the money label, so the experience figure keeps the value read at
 * construction.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.PlayerInfoListener;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.screen.ui.style.UITextButtonStyle;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class UpgradeMoneyInfoPanel extends UIGroup implements PlayerInfoListener {
	private UIImage background;
	private UILabel fundsLabel;
	private UILabel expAmount;
	private UILabel moneyLabel;
	private UIImage expImg;
	private UIImage moneyImg;
	
	public UpgradeMoneyInfoPanel() {
		Skin skin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
		PlayerInfo pi = PlayerInfo.get();
		
		NinePatch bgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "windowBg"),
				15, 15, 50, 18);
		background = new UIImage(bgNp);
		background.setSize(170, 170);
		
		// My funds
		background.setCoordinates(-5, -20);
		
		fundsLabel = new UILabel("My funds", "play-regular-24");
		UIHelpers.putInCenter(background, fundsLabel);
		// The label is centered and then raised by half the free space minus 8, leaving its top 8
		// below the frame top. With a frame height of 170 and a label height of 30, it moves up
		// 62.
		fundsLabel.y += (background.height - fundsLabel.height) / 2 - 8;
		
		expAmount = new UILabel(String.valueOf(pi.getExperience()), "play-regular-30");
		UIHelpers.putUnder(fundsLabel, expAmount, 13);
		// The x is overridden after putUnder, leaving room for the trophy icon at x = 2.
		expAmount.x = 40;
		
		moneyLabel = new UILabel(String.valueOf(pi.getMoney()), "play-regular-30");
		// The money label goes under the experience label with a spacing of 3; the icons are
		// aligned to both lines afterwards.
		UIHelpers.putInColumn(3, expAmount, moneyLabel);
		
		expImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "trophyIcon"));
		expImg.setCoordinates(2, expAmount.y + (expAmount.height - expImg.height) / 2);
		
		moneyImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cashIcon"));
		moneyImg.setCoordinates(10, moneyLabel.y + (moneyLabel.height - moneyImg.height) / 2);
		// Green "add" button
		NinePatch addMoneyButtonNp =
				new NinePatch(Engine.getTextureRegion("mainMenuTexture", "greenButton"), 15, 15, 15, 15);
		UITextButtonStyle addMoneyButtonStyle =
				new UITextButtonStyle(addMoneyButtonNp, skin.getFont("play-regular-30"));
		UITextButton addMoneyButton = new UITextButton("ADD", addMoneyButtonStyle).setSize(75, 37);
		addMoneyButton.setClickListener(new SwitchScreenListener(8));
		// The button is placed at the frame's lower-left corner, inset 15 across and 5 up.
		addMoneyButton.setCoordinates(background.x + 15, background.y + 5);
		
		addActors(background, fundsLabel, moneyLabel, addMoneyButton, expAmount, expImg, moneyImg);
		// Registration happens only after every label exists, so a callback can always reach
		// moneyLabel.
		pi.addPlayerInfoListener(this);
	}
	
	private void setMoney(int money) {
		moneyLabel.setText(String.valueOf(money));
	}
	
	@Override
	public void playerInfoUpdated(PlayerInfo playerInfo) {
		setMoney(playerInfo.getMoney());
	}
}
