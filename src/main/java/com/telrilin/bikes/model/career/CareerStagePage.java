/*
 * Places a list of stage columns on one page, adding each column as a child at a fixed horizontal
 * spacing.
 */
package com.telrilin.bikes.model.career;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import java.util.List;

public final class CareerStagePage extends LinkModelGroup<List<CareerStageGroup>> {
	private CCell bg = Create.actor(this, new CCell()).size(1200, 440).color(0xFF00FF20).hide().copyDimension().done();
	
	@Override
	public final void link(List<CareerStageGroup> model) {
		super.link(model);
		for (int i = 0; i < model.size(); i++) {
			CareerStageGroup cell = model.get(i);
			addActor(cell);
			// Each column is 140 wide with a 56 gap, so columns sit at x = 50, 246, 442 and so on,
			// all at y = -50.
			UiHelper.setPos(50 + i * (140 + 56), -50, cell);
		}
	}
}
