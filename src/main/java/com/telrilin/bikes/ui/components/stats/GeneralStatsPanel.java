package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Refreshable;
import cm.common.util.Refreshables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.telrilin.bikes.model.stats.GeneralStatsItem;

/**
 * Panel with one stats item per GeneralStatsItem, laid out in two centered rows.
 */
public final class GeneralStatsPanel extends CGroup implements Refreshable {
    /** Content container which size is defined by the corresponding group*/
	private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 508).color(127).copyDimension().done();
    /** Stats items, one per GeneralStatsItem*/
	private GeneralStatCell[] statItems = Widgets.newMultiBuilderOn(this, GeneralStatCell.class, GeneralStatsItem.values()).getActors();

	/**
	 * The rows use statItems[0] to statItems[6]. GeneralStatsItem must therefore have at least
	 * seven values, or the index throws ArrayIndexOutOfBoundsException. Any items past index 6 are
	 * not placed by these calls.
	 */
	public GeneralStatsPanel() {
        // first row: items 0 to 3
		CreateHelper.arrangeRowCentered(0.0F, UiHelper.getY(400.0F), UiHelper.getX(150.0F), anchorCell.getWidth(),
				new com.badlogic.gdx.scenes.scene2d.Actor[]{statItems[0], statItems[1], statItems[2], statItems[3]});
        // second row: items 4 to 6
        CreateHelper.arrangeRowCentered(0.0F, UiHelper.getY(200.0F), UiHelper.getX(150.0F), anchorCell.getWidth(),
                new com.badlogic.gdx.scenes.scene2d.Actor[]{statItems[4], statItems[5], statItems[6]});
	}

	@Override
	public final void refresh() {
        // refresh all stats items
		Refreshables.refreshAll(statItems);
	}
}
