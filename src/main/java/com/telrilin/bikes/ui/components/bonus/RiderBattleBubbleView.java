/*
 * Small bubble above a daily bonus item that takes a RiderBattleBubble and shows its text, bubble
 * image and glow image. The glow is visible only while the view is selected. link casts to
 * RiderBattleBubble and delegates to showBubble, so both entry points fill the same widgets.
 */
package com.telrilin.bikes.ui.components.bonus;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleBubble;
import com.telrilin.bikes.gen.Fonts;

public final class RiderBattleBubbleView extends SelectionLinkModelGroup {

	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(150, 70)
			.copyDimension().hide().color(0xff000020).done();
	private CImage bubbleImage = Widgets.newImageOn(this).align(cell, Align.CENTER_BOTTOM).done();
	/**
	 * Centered on the bubble image and visible until setSelected first sets its visibility.
	 */
	private CImage glowImage = Widgets.newImageOn(this).align(bubbleImage, Align.CENTER).done();
	private CLabel textLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(bubbleImage, Align.CENTER, 0, 7).done();

	/**
	 * Links the bubble and shows its text, bubble and glow images.
	 */
	public final void showBubble(RiderBattleBubble bubble) {
		super.link(bubble);
		textLabel.setText(bubble.text);
		bubbleImage.setImage(bubble.bubble);
		glowImage.setImage(bubble.glow);
	}

	@Override
	public final void link(Object model) {
		showBubble((RiderBattleBubble) model);
	}

	@Override
	public final void setSelected(boolean selected) {
		super.setSelected(selected);
		UiHelper.setVisible(selected, glowImage);
	}
}
