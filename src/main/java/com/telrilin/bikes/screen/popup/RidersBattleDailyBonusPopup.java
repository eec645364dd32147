/*
 * Popup for the riders battle daily bonus. The constructor lays out a horizontal row of five day
 * components, 35 apart. Each unblock marks which days are selected and which one glows. It then
 * shows a text line with its reward near the bottom center. All of these values come from the open
 * parameters SELECTED_BONUS, GLOW_BONUS, TEXT and TEXT_REWARD.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleDailyBonus;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;
import com.telrilin.bikes.ui.components.ridersbattle.DailyBonusComponent;

public final class RidersBattleDailyBonusPopup extends GenericPopup {
	private CLabel winInRidersBattleLbl;
	private CLabel todayYouWonLbl;
	private ResourceValueSmallComponent rewardComponent;

	private ItemsMenu<RiderBattleDailyBonus> bonusItemsMenu;

	public RidersBattleDailyBonusPopup() {
		super(LocaleApi.get((short) 257), 1000, 550);
		winInRidersBattleLbl = Create.label(this, Fonts.nulshock_21).size(700, 100)
				.text((short) 258).contentAlign(CreateHelper.CAlign.CENTER).done();
		todayYouWonLbl = Create.label(this, Fonts.nulshock_21).done();
		rewardComponent = Create.actor(this, new ResourceValueSmallComponent()).done();

		bonusItemsMenu = Create.actor(this, new ItemsMenu<RiderBattleDailyBonus>(DailyBonusComponent.class))
				.align(bg, CreateHelper.Align.CENTER, 0, -60)
				.done(RiderBattleDailyBonus.DAY_1, RiderBattleDailyBonus.DAY_2, RiderBattleDailyBonus.DAY_3, RiderBattleDailyBonus.DAY_4, RiderBattleDailyBonus.DAY_5);
		CreateHelper.alignToWithOffset(winInRidersBattleLbl, bg, CreateHelper.Align.CENTER_TOP, 0, -75);

		bonusItemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
		bonusItemsMenu.setItemsOffset(35);
	}

	@Override
	protected void unblocked() {
		super.unblocked();
		RiderBattleDailyBonus selectedModel = getOpenParam("SELECTED_BONUS");
		RiderBattleDailyBonus glowModel = getOpenParam("GLOW_BONUS");
		for (DailyBonusComponent dailyBonusComponent : (DailyBonusComponent[]) bonusItemsMenu.getViewItems()) {
			// Marks every day up to and including the selected one, by ordinal. For example, DAY_3
			// selects DAY_1 through DAY_3, and a null selection leaves all days unselected.
			dailyBonusComponent.setSelected(selectedModel != null && dailyBonusComponent.getModel().ordinal() <= selectedModel.ordinal());
			// Only the day equal to GLOW_BONUS glows, so a null value makes none glow.
			dailyBonusComponent.setGlow(dailyBonusComponent.getModel() == glowModel);
		}

		String text = getOpenParam("TEXT");
		ResourceValue reward = getOpenParam("TEXT_REWARD");
		rewardComponent.link(reward);
		todayYouWonLbl.setText(text);
		// Moves the label left by half the reward width, so the reward attached 15 to its right
		// does not push the pair off center. For example, a reward 100 wide moves the label's
		// center 50 left of bg's center.
		float leftBorder = -rewardComponent.getWidth() / 2f;
		CreateHelper.alignToWithOffset(todayYouWonLbl, bg, CreateHelper.Align.CENTER_BOTTOM, leftBorder, 40);
		CreateHelper.alignToWithOffset(rewardComponent, todayYouWonLbl, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 15, 0);
	}
}
