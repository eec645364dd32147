/*
 * Shared reward panel for race result screens. Hidden background cells lay out a title bar, four
 * reward rows (race reward, launch and shift bonus, race bonus, daily bonus) and a total bar at
 * the bottom. Linking a RaceRewardHolder pushes each part into its own value component. It colours
 * the race label by the reward type and hides the race bonus and daily bonus rows when their
 * amount is zero. A ResourceValue built from all four parts fills the total. Subclasses hide or
 * add rows using the protected fields.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.race.RaceRewardHolder;
import com.telrilin.bikes.ui.components.ResourceValueComponent;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;

public class RaceResultRewardPanel extends LinkModelGroup<RaceRewardHolder> {

	/**
	 * Hidden 500 by 420 cell that the other actors align to. Every row takes its width from bg, so
	 * resizing bg resizes them all.
	 */
	protected CCell bg = Create.actor(this, new CCell())//
			.sizeRel(500, 420)//
		    .color(0xff000050)//
			.copyDimension()//
			.hide()//
			.done();

	protected CCell titleBg = Create.actor(this, new CCell())//
			.sizeRel((int) bg.getWidth(), 60)//
			.color(0x888787ff)//
			.align(bg, Align.TOP_LEFT)//
			.done();

	protected CLabel title = Create.label(this, Fonts.nulshock_27)//
			.align(titleBg, Align.CENTER)//
			.text((short) 280)//
			.done();

	/**
	 * Each row cell is 40 high, placed just below the previous one with a -5 offset. The order
	 * runs title, race reward, shift bonus, race bonus, daily bonus. Moving one row moves every
	 * row below it.
	 */
	protected CCell raceRewardBg = Create.actor(this, new CCell())//
			.sizeRel((int) bg.getWidth(), 40)//
			.color(0x00ff0020)//
			.align(titleBg, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)//
			.hide()//
			.done();

	protected CCell shiftBonusBg = Create.actor(this, new CCell())//
			.sizeRel((int) bg.getWidth(), 40)//
			.color(0x00ff0020)//
			.align(raceRewardBg, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)//
			.hide()//
			.done();

	protected CCell raceBonusBg = Create.actor(this, new CCell())//
			.sizeRel((int) bg.getWidth(), 40)//
			.color(0x00ff0020)//
			.align(shiftBonusBg, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)//
			.hide()//
			.done();

	protected CCell dailyBonusBg = Create.actor(this, new CCell())//
			.sizeRel((int) bg.getWidth(), 40)//
			.color(0x00ff0020)//
			.align(raceBonusBg, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)//
			.hide()//
			.done();

	protected CLabel raceRewardLbl = Create.label(this, Fonts.nulshock_24)//
			.text("Race")//
			.align(raceRewardBg, Align.CENTER_LEFT, 10, 0)//
			.done();

	protected ResourceValueSmallComponent raceReward = Create.actor(this, new ResourceValueSmallComponent())//
			.align(raceRewardBg, Align.CENTER_RIGHT, -20, 0)//
			.done();

	protected CLabel shiftBonusLbl = Create.label(this, Fonts.nulshock_24)//
			.text("launch and shift")//
			.align(shiftBonusBg, Align.CENTER_LEFT, 10, 0)//
			.done();

	protected ResourceValueSmallComponent shiftBonus = Create.actor(this, new ResourceValueSmallComponent())//
			.align(shiftBonusBg, Align.CENTER_RIGHT, -20, 0)//
			.done();

	protected CLabel raceBonusLbl = Create.label(this, Fonts.nulshock_24)//
			.text("race bonus")//
			.align(raceBonusBg, Align.CENTER_LEFT, 10, 0)//
			.done();

	protected ResourceValueSmallComponent raceBonus = Create.actor(this, new ResourceValueSmallComponent())//
			.align(raceBonusBg, Align.CENTER_RIGHT, -20, 0)//
			.done();

	protected CLabel dailyBonusLbl = Create.label(this, Fonts.nulshock_24)//
			.text("Daily bonus")//
			.align(dailyBonusBg, Align.CENTER_LEFT, 10, 0)//
			.done();

	protected ResourceValueSmallComponent dailyBonus = Create.actor(this, new ResourceValueSmallComponent())//
			.align(dailyBonusBg, Align.CENTER_RIGHT, -20, 0)//
			.done();

	/**
	 * Aligned to the bottom centre of bg rather than chained after the rows, so it stays put when
	 * rows are hidden.
	 */
	protected CCell totalBg = Create.actor(this, new CCell())//
			.size(bg.getWidth(), 60)//
			.color(0x888787ff)//
			.align(bg, Align.CENTER_BOTTOM)//
			.done();

	protected CLabel totalLbl = Create.label(this, Fonts.nulshock_32)//
			.text((short) 277)//
			.align(totalBg, Align.CENTER_LEFT, 10, 0)//
			.done();

	private ResourceValueComponent totalReward = Create.actor(this, new ResourceValueComponent())//
			.align(totalBg, Align.CENTER_RIGHT, -20, 0)//
			.done();

	private ResourceValueComponent totalBonus = Create.actor(this, new ResourceValueComponent())//
			.align(totalBg, Align.CENTER_RIGHT, -20, 0)//
			.hide()//
			.done();

	@Override
	public void link(RaceRewardHolder raceRewardHolder) {
		super.link(raceRewardHolder);

		// Each field of the holder is read directly, so every one of the four must be non-null.
		raceReward.link(raceRewardHolder.raceReward);
		shiftBonus.link(raceRewardHolder.shiftBonus);
		raceBonus.link(raceRewardHolder.raceBonus);
		dailyBonus.link(raceRewardHolder.dailyBonus);

		// The reward type's colour is applied to the label only, not to the value component.
		UiHelper.setColor(raceRewardHolder.raceReward.type.color, raceRewardLbl);
		
		// Only the value and label are toggled, because the row backgrounds stay hidden. A race
		// bonus of 0 with a daily bonus of 50 shows just the daily bonus row.
		UiHelper.setVisible(raceRewardHolder.raceBonus.amount.getValue() != 0, raceBonus, raceBonusLbl);
		UiHelper.setVisible(raceRewardHolder.dailyBonus.amount.getValue() != 0, dailyBonus, dailyBonusLbl);

        // A new ResourceValue is built from all four parts on each link, so the total follows the
        // latest holder.
        totalReward.link(new ResourceValue(raceRewardHolder.raceReward, raceRewardHolder.shiftBonus, raceRewardHolder.raceBonus, raceRewardHolder.dailyBonus));
	}

}
