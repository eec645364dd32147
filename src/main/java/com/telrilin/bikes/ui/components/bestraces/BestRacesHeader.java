/*
 * A column-header bar for best-race rows: a divider half the portrait width wide, with distance,
 * time and name header cells placed at its left centre. Each cell is shifted by its CellDataType x
 * offset, the same offsets BestRaceRow uses for its cells. The bar holds no state;
 * UpgradeSelectorPanel places it beside its divider and puts the entry list beneath it.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.builder.Widgets;
import cm.common.gdx.api.screen.ViewportConfig;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;
import com.telrilin.bikes.ui.components.leaderboard.CellDataHeader;

public final class BestRacesHeader extends CGroup {

	/**
	 * The divider is declared first because the three header cells align to it as they are
	 * initialized.
	 */
	private Image divider = Widgets.newImageOnWithAsset(this, controls.divider_PATCH).size(ViewportConfig.portraitWidth / 2, 0).copyDimension().done();
	private CellDataHeader distLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.BEST_RACES_DIST.xOff, 0).done(CellDataType.BEST_RACES_DIST);
	private CellDataHeader timeLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.BEST_RACES_TIME.xOff, 0).done(CellDataType.BEST_RACES_TIME);
	private CellDataHeader nameLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.BEST_RACES_NAME.xOff, 0).done(CellDataType.BEST_RACES_NAME);
}
