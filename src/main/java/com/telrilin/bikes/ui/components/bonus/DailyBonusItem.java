/*
 * Shows one day of the daily bonus calendar. link takes a RiderBattleDailyBonus and fills the
 * background, selected background, bonus image, reward value and day label from it. It then asks
 * the DailyBonusApi service whether this day is today's unclaimed bonus or the next one, which
 * decides the bubble shown above the label. setSelected toggles only the selected background,
 * while setHighlighted toggles the glow and passes the flag on to the bubble's own selection.
 */
package com.telrilin.bikes.ui.components.bonus;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleBubble;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleDailyBonus;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.CompactResourceValueView;

/**
 * Container for each daily item reward.
 */
public class DailyBonusItem extends SelectionLinkModelGroup {

	/**
	 * Hidden 150 by 150 layout cell that the images, label and reward view are aligned against.
	 */
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(150, 150)
			.copyDimension().hide().done();
	private CImage backgroundImage = Widgets.newImageOn(this).align(cell, Align.CENTER_LEFT).done();
	private CImage selectedBackgroundImage = Widgets.newImageOn(this).align(backgroundImage, Align.CENTER).hide().done();
	private CImage glowImage = Widgets.newImageOnWithAsset(this, Region.bonus.glow).align(cell, Align.CENTER).hide().done();
	private CImage bonusImage = Widgets.newImageOn(this).align(cell, Align.CENTER).done();
	private CLabel dayLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
			.align(cell, Align.OUTSIDE_CENTER_TOP, 0, 10).done();
	private CompactResourceValueView rewardView = Widgets.wrapActorOn(this, new CompactResourceValueView())
			.align(cell, Align.OUTSIDE_CENTER_BOTTOM, 0, -10).done();
	/**
	 * The bubble is aligned to the day label rather than the cell, so it stacks above the label.
	 */
	private RiderBattleBubbleView bubble = Widgets.wrapActorOn(this, new RiderBattleBubbleView())
			.align(dayLabel, Align.OUTSIDE_CENTER_TOP, 0, -5).done();

	public DailyBonusItem() {
	}

	public final void setHighlighted(boolean highlighted) {
		UiHelper.setVisible(highlighted, glowImage);
		bubble.setSelected(highlighted);
	}

	@Override
	public void link(Object model) {
		// The model must be a RiderBattleDailyBonus; any other type throws ClassCastException
		// here.
		RiderBattleDailyBonus bonus = (RiderBattleDailyBonus) model;
		super.link(bonus);
		backgroundImage.setImage(bonus.bg);
		selectedBackgroundImage.setImage(bonus.bgSelected);
		bonusImage.setImage(bonus.img);
		rewardView.setValue(bonus.reward);
		// Days count from zero, so a bonus with day 0 shows the localized prefix followed by 1.
		dayLabel.setText(LocaleManager.getString((short) 265) + " " + (bonus.day + 1));
		RiderBattleDailyBonus todayBonus = AppCore.getService(DailyBonusApi.class).getTodayBonus();
		RiderBattleDailyBonus tomorrowBonus = AppCore.getService(DailyBonusApi.class).getNextBonus();
		// Bonuses are compared by identity, so a bubble appears only when this model is the same
		// instance the service returns; a claimed today bonus falls through to the TOMORROW check.
		if (bonus == todayBonus && !AppCore.getService(DailyBonusApi.class).isTodayClaimed()) {
			bubble.showBubble(RiderBattleBubble.TODAY);
		} else if (bonus == tomorrowBonus) {
			bubble.showBubble(RiderBattleBubble.TOMORROW);
		} else {
			// Every other day passes the bubble to UiHelper.setVisible with false, so a reused item does not keep
			// the previous day's bubble.
			UiHelper.setVisible(false, bubble);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, selectedBackgroundImage);
	}
}
