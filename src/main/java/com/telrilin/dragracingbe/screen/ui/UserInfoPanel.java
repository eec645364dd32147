/*
 * Builds a UI group that holds the player's avatar actor, created by PlayerInfo, and a money info
 * panel placed below it.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.model.PlayerInfo;

public class UserInfoPanel extends UIGroup {

	public UserInfoPanel() {
		Actor avatarImg = PlayerInfo.get().createPlayer(130, 384);
		avatarImg.x = 45;
		avatarImg.y = 10;
		addActor(avatarImg);
		
		MoneyInfoPanel moneyInfoPanel = new MoneyInfoPanel();
		moneyInfoPanel.setCoordinates(0, 17);
		addActor(moneyInfoPanel);
	}

}
