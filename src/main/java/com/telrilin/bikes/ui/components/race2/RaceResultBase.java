/*
 * Builds the layout every race result row shares: a hidden 700 by 200 background cell that the
 * other widgets are aligned against, a shadow bike on its left, title and subtitle, two columns of
 * caption and value labels with a record icon beside each value, an Elo display and a side-light
 * image. Subclasses fill the labels in refresh after calling super, which hides the Elo display
 * again; showElo reveals it. The model is a RaceSession stored through bindResult.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.RaceSession;
import com.telrilin.bikes.screen.race.RaceResultEloComponent;
import com.telrilin.bikes.ui.bike.BikeShadowView;

public class RaceResultBase extends LinkModelGroup {
	/**
	 * The cell is hidden but keeps its size as the alignment anchor; because field initializers
	 * run in declaration order, each widget must be declared after the widget it aligns to.
	 */
	protected CCell background = WidgetFactory.builderFor(this, new CCell())
			.size(700, 200)
			.color(16711744)
			.copyDimension()
			.hide()
			.done();
	
	protected BikeShadowView speedBar = WidgetFactory.builderFor(this, new BikeShadowView()).align(background, Align.CENTER_LEFT, 10, 0)
			.transform()
			.scale(.55f)
			.done();
	
	/**
	 * The text column starts 300 in from the background's left, leaving room for the shadow bike.
	 */
	protected CLabel titleLabel = WidgetFactory.label(this, Fonts.leaguespartan_24)
			.align(background, Align.TOP_LEFT, 300, -20)
			.done();
	
	protected RaceResultEloComponent eloDisplay = WidgetFactory.builderFor(this, new RaceResultEloComponent()).align(background, Align.TOP_RIGHT, -25, -20).done();
	
	protected CLabel subtitleLabel = WidgetFactory.label(this, Fonts.nulshock_21).color(-2715649)
			.align(titleLabel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();
	
	/**
	 * Caption and value share the -90 row; the distance and speed captions and the time and
	 * elapsed values stack below each.
	 */
	protected CLabel resultLabel = WidgetFactory.label(this, Fonts.nulshock_21).align(background, Align.TOP_LEFT, 300, -90).done();
	protected CLabel valueLabel = WidgetFactory.label(this, Fonts.nulshock_21).align(background, Align.TOP_RIGHT, -70, -90).done();
	protected CImage newRecordIcon1 = WidgetFactory.image(this, Region.controls.new_record)
			.align(valueLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
			.hide()
			.done();
	
	/**
	 * This caption and speedLabel keep fixed translated texts; the value labels beside them are
	 * the ones subclasses fill.
	 */
	protected CLabel distanceLabel = WidgetFactory.label(this, Fonts.nulshock_21)
			.text((short) 250)
			.align(resultLabel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();
	
	protected CLabel timeLabel = WidgetFactory.label(this, Fonts.nulshock_21)
			.align(valueLabel, Align.OUTSIDE_BOTTOM_RIGHT)
			.done();
	
	protected CImage newRecordIcon2 = WidgetFactory.image(this, Region.controls.new_record).align(timeLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
			.hide()
			.done();
	
	protected CLabel speedLabel = WidgetFactory.label(this, Fonts.nulshock_21)
			.text((short) 251)
			.align(distanceLabel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();
	
	protected CLabel elapsedLabel = WidgetFactory.label(this, Fonts.nulshock_21)
			.align(timeLabel, Align.OUTSIDE_BOTTOM_RIGHT)
			.done();
	
	protected CImage newRecordIcon3 = WidgetFactory.image(this, Region.controls.new_record)
			.align(elapsedLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
			.hide()
			.done();
	
	protected RacingApi racingApi = AppCore.getService(RacingApi.class);
	protected PlayerApi playerApi = AppCore.getService(PlayerApi.class);

	/**
	 * Sized to the background and shifted 10 left; it starts visible, so subclasses decide whether
	 * it stays lit.
	 */
	protected CImage resultSideLight = WidgetFactory.image(this, Region.controls.result_side_light_PATCH)
			.size(background.getWidth(), background.getHeight())
			.align(background, Align.CENTER, -10, 0)
			.done();

	@Override
	public void link(Object model) {
		// Non-RaceSession models fail the cast here.
		bindResult((RaceSession) model);
	}

	public void bindResult(RaceSession race) {
		super.link(race);
	}

	@Override
	public void refresh() {
		super.refresh();
		// Because every refresh hides the Elo display, showElo has to be called after refresh to
		// be seen.
		UiHelper.setVisible(false, eloDisplay);
	}

	/**
	 * Shows the display and passes the rating to it as its model.
	 */
	public final void showElo(int elo) {
		UiHelper.setVisible(true, eloDisplay);
		eloDisplay.link(elo);
	}

}
