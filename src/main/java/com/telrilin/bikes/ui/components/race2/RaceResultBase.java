package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.app.CoreApp;
import cm.common.gdx.builder.ActorFactory;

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
import com.telrilin.bikes.screen.race.RaceEloGroup;
import com.telrilin.bikes.ui.bike.BikeShadowView;

public class RaceResultBase extends LinkModelGroup {
	protected CCell background = ActorFactory.builderFor(this, new CCell())
			.size(700, 200)
			.color(16711744)
			.copyDimension()
			.hide()
			.done();
	
	protected BikeShadowView speedBar = ActorFactory.builderFor(this, new BikeShadowView()).align(background, Align.CENTER_LEFT, 10, 0)
			.transform()
			.scale(.55f)
			.done();
	
	protected CLabel titleLabel = ActorFactory.builderFor(this, Fonts.leaguespartan_24)
			.align(background, Align.TOP_LEFT, 300, -20)
			.done();
	
	protected RaceEloGroup eloDisplay = ActorFactory.builderFor(this, new RaceEloGroup()).align(background, Align.TOP_RIGHT, -25, -20).done();
	
	protected CLabel subtitleLabel = ActorFactory.builderFor(this, Fonts.nulshock_21).color(-2715649)
			.align(titleLabel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();
	
	protected CLabel resultLabel = ActorFactory.builderFor(this, Fonts.nulshock_21).align(background, Align.TOP_LEFT, 300, -90).done();
	protected CLabel valueLabel = ActorFactory.builderFor(this, Fonts.nulshock_21).align(background, Align.TOP_RIGHT, -70, -90).done();
	protected CImage newRecordIcon1 = ActorFactory.builderFor(this, Region.controls.new_record)
			.align(valueLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
			.hide()
			.done();
	
	protected CLabel distanceLabel = ActorFactory.builderFor(this, Fonts.nulshock_21)
			.text((short) 250)
			.align(resultLabel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();
	
	protected CLabel timeLabel = ActorFactory.builderFor(this, Fonts.nulshock_21)
			.align(valueLabel, Align.OUTSIDE_BOTTOM_RIGHT)
			.done();
	
	protected CImage newRecordIcon2 = ActorFactory.builderFor(this, Region.controls.new_record).align(timeLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
			.hide()
			.done();
	
	protected CLabel speedLabel = ActorFactory.builderFor(this, Fonts.nulshock_21)
			.text((short) 251)
			.align(distanceLabel, Align.OUTSIDE_BOTTOM_LEFT)
			.done();
	
	protected CLabel elapsedLabel = ActorFactory.builderFor(this, Fonts.nulshock_21)
			.align(timeLabel, Align.OUTSIDE_BOTTOM_RIGHT)
			.done();
	
	protected CImage newRecordIcon3 = ActorFactory.builderFor(this, Region.controls.new_record)
			.align(elapsedLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
			.hide()
			.done();
	
	protected RacingApi racingApi = CoreApp.getService(RacingApi.class);
	protected PlayerApi playerApi = CoreApp.getService(PlayerApi.class);

	protected CImage resultSideLight = ActorFactory.builderFor(this, Region.controls.result_side_light_PATCH)
			.dimension(background.getWidth(), background.getHeight())
			.align(background, Align.CENTER, -10, 0)
			.done();

	@Override
	public void link(Object model) {
		bindResult((RaceSession) model);
	}

	public void bindResult(RaceSession race) {
		super.link(race);
	}

	@Override
	public void refresh() {
		super.refresh();
		UiHelper.setVisible(false, eloDisplay);
	}

	public final void showElo(int elo) {
		UiHelper.setVisible(true, eloDisplay);
		eloDisplay.setElo(elo);
	}

}
