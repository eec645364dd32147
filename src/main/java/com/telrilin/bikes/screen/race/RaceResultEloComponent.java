/*
 * Small group that shows an Integer model as a points label, with the points icon to its left. A
 * hidden background cell sets its 150 by 30 size and serves as the alignment anchor.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class RaceResultEloComponent extends LinkModelGroup<Integer> {

	/**
	 * Hidden, so it only fixes the group's dimensions and gives the label a right edge to align
	 * to.
	 */
	private CCell bg = Create.actor(this, new CCell())//
			.sizeRel(150, 30)//
			.copyDimension()//
			.color(0xff00ff20)//
			.hide()//
			.done();

	private CLabel points = Create.label(this, Fonts.nulshock_21)//
			.align(bg, Align.CENTER_RIGHT, -5, 0)//
			.done();
	private CImage iconPoints = Create.image(this, Region.controls.icon_points)//
			.align(points, Align.OUTSIDE_CENTER_LEFT, -3, 0)//
			.done();

	@Override
	public void link(Integer model) {
		super.link(model);
		// Unboxing means a null model throws NullPointerException. The label gets the new value on
		// every link.
		points.setText(model.intValue());
	}


}
