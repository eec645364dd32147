/*
 * Draws a level number centred on a badge image; callers pass the level through the index
 * callback.
 */
package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newImageOnWithAsset;
import static cm.common.gdx.builder.Widgets.newLabelOn;

import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class LevelBadge extends CGroup implements IndexCallback {
	private Image background;
	private CLabel levelLabel;

	public LevelBadge() {
		background = newImageOnWithAsset(this, Region.controls.level_bg).copyDimension().done();
		levelLabel = newLabelOn(this, Fonts.nulshock_27).align(background, Align.CENTER).done();
	}
	
	@Override
	public final void accept(int i) {
		levelLabel.setText(i);
	}
}
