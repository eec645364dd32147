/*
 * Lays out one race result row: a scaled bike picture on the left; on the right, labels for the
 * player and bike names, distance, time, speed and acceleration, plus two captions and hidden
 * new-record badges beside time, speed and acceleration. A side-light frame spans the row. The
 * fields are protected, and this class itself fills none of the value labels. refresh hides the
 * Elo component, and setElo shows it with a value.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.screen.race.RaceResultEloComponent;
import com.telrilin.bikes.ui.bike.BikeComponent;

public class BikeResultComponent extends LinkModelGroup<RaceResultHolder> {
	/**
	 * The hidden cell only fixes the 700 by 200 group size that the other actors align to.
	 */
	protected CCell bg = Create.actor(this, new CCell()).size(700, 200).color(0x00ff0040).copyDimension().hide().done();
	/**
	 * The bike drawing is transformed and scaled to 55%, then placed 10 px in from the left.
	 */
	protected BikeComponent bikeComponent = Create.actor(this, new BikeComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, 10, 0)
			.transform().scale(0.55f).done();
	protected CLabel playerName = Create.label(this, Fonts.leaguespartan_24).align(bg, CreateHelper.Align.TOP_LEFT, 300, -20).done();
	protected RaceResultEloComponent eloComponent = Create.actor(this, new RaceResultEloComponent()).align(bg, CreateHelper.Align.TOP_RIGHT, -25, -20).done();
	protected CLabel bikeName = Create.label(this, Fonts.nulshock_21).color(0xffd68fff)
			.align(playerName, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT).done();
	protected CLabel distance = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.TOP_LEFT, 300, -90).done();
	protected CLabel time = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.TOP_RIGHT, -70, -90).done();
	/**
	 * The record badges start hidden and sit 5 px right of the value they mark.
	 */
	protected CImage timeNewRecord = Create.image(this, Region.controls.new_record).align(time, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5,0).hide().done();
	/**
	 * topSpeed and acceleration_0_60 get fixed text when they are created and stack in the left
	 * column. speed and acceleration, in the right column, get no text here.
	 */
	protected CLabel topSpeed = Create.label(this, Fonts.nulshock_21).text((short)250).align(distance, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT).done();
	protected CLabel speed = Create.label(this, Fonts.nulshock_21).align(time, CreateHelper.Align.OUTSIDE_BOTTOM_RIGHT).done();
	protected CImage speedNewRecord = Create.image(this, Region.controls.new_record).align(speed, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5,0).hide().done();
	protected CLabel acceleration_0_60 = Create.label(this, Fonts.nulshock_21).text((short)251).align(topSpeed, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT).done();
	protected CLabel acceleration = Create.label(this, Fonts.nulshock_21).align(speed, CreateHelper.Align.OUTSIDE_BOTTOM_RIGHT).done();
	protected CImage accelerationNewRecord = Create.image(this, Region.controls.new_record).align(acceleration, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5,0).hide().done();

	protected RacingApi racingApi = App.get(RacingApi.class);
	protected PlayerApi playerApi = App.get(PlayerApi.class);
	/**
	 * Created after the other actors, so it is drawn over them. It spans the whole row and is
	 * shifted 10 px left.
	 */
	protected CImage selection = Create.image(this, Region.controls.result_side_light_PATCH).size(bg.getWidth(), bg.getHeight())
			.align(bg, CreateHelper.Align.CENTER, -10, 0).done();

	@Override
	public void link(RaceResultHolder m) {
		super.link(m);
	}

	@Override
	public void refresh() {
		super.refresh();
		// Every refresh hides the Elo display, so setElo has to come after refresh for the Elo to
		// stay visible.
		UiHelper.setVisible(false, eloComponent);
	}

	public final void setElo(int elo) {
		// Shows the Elo component before linking the value to it.
		UiHelper.setVisible(true, eloComponent);
		eloComponent.link(elo);
	}
}
