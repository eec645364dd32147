/*
 * Lays out one column of the career map: a main stage tile in the center, up to two side-mission
 * tiles above and below it, and connector images between them. refresh() links each tile to the
 * model or to one of its nextStages entries, shows only the tiles that have a stage, and rebuilds
 * the list of tiles that can be selected. The horizontal connector to the next column is hidden
 * for boss stages. isSelected is true when any of the three tiles is selected.
 */
package com.telrilin.bikes.model.career;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;

import java.util.ArrayList;
import java.util.List;

public class CareerStageGroup extends SelectionLinkModelGroup<CareerStage> {
	private CCell bg = Create.actor(this, new CCell()).color(0xFF000020).sizeRel(140, 540).copyDimension().hide().done();
	private CareerStageComponent stageComponent = Create.actor(this, new CareerStageComponent()).align(bg, CreateHelper.Align.CENTER).done();
	private CareerStageComponent sideMission1 = Create.actor(this, new CareerStageComponent()).align(bg, CreateHelper.Align.CENTER_TOP).hide().done();
	private CareerStageComponent sideMission2 = Create.actor(this, new CareerStageComponent()).align(bg, CreateHelper.Align.CENTER_BOTTOM).hide().done();
	/**
	 * Rebuilt on each refresh with the main tile first, followed by the top and then the bottom
	 * side mission when present. The same list object is returned by getSelectionComponents, so
	 * callers holding it see later refreshes.
	 */
	private List<CareerStageComponent> selections = new ArrayList<CareerStageComponent>();
	private CImage connectRight = Create.image(this, Region.career.connect_hor).align(stageComponent, Align.OUTSIDE_CENTER_RIGHT, 6, 0).done();
	private CImage connectTop = Create.image(this, Region.career.connect_vert).align(sideMission1, Align.OUTSIDE_CENTER_BOTTOM, 0, -6).hide().done();
	private CImage connectBottom = Create.image(this, Region.career.connect_vert).align(sideMission2, Align.OUTSIDE_CENTER_TOP, 0, 6).hide().done();
	
	@Override
	public void refresh() {
		super.refresh();
		selections.clear();
		// main stage
		stageComponent.link(model);
		selections.add(stageComponent);
		// side missions and their connectors
		if (model.nextStages[0] != null) {
			sideMission1.link(model.nextStages[0]);
			UiHelper.setVisible(true, sideMission1);
			selections.add(sideMission1);
			UiHelper.setVisible(true, connectTop);
		} else {
			UiHelper.setVisible(false, sideMission1);
			UiHelper.setVisible(false, connectTop);
		}
		if (model.nextStages[1] != null) {
			sideMission2.link(model.nextStages[1]);
			UiHelper.setVisible(true, sideMission2);
			selections.add(sideMission2);
			UiHelper.setVisible(true, connectBottom);
		} else {
			UiHelper.setVisible(false, sideMission2);
			UiHelper.setVisible(false, connectBottom);
		}
		UiHelper.setVisible(!model.isBossStage(), connectRight);
		
	}
	
	public final List<CareerStageComponent> getSelectionComponents() {
		return selections;
	}
	
	@Override
	public boolean isSelected() {
		return stageComponent.isSelected() || sideMission1.isSelected() || sideMission2.isSelected();
	}
}
