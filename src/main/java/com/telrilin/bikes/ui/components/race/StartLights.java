/*
 * Shows the start-light countdown and scrolls the fixture left with the player's speed.
 * resetLights cancels pending light actions, hides the three lights and moves the group to
 * offscreenX. runLightSequence fades red, shows yellow at three heights with a random last hold,
 * then turns green and runs the caller's Runnable. act shifts the group left each frame until it
 * has passed off the left edge.
 */
package com.telrilin.bikes.ui.components.race;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.UnitConverter;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.util.MathUtils;

/**
 * The red yellow green start lights
 */
public final class StartLights extends Group {
	// starting x of the lights
	public final static float offscreenX = UiHelper.getX(630);
	/**
	 * Player speed in screen units, recomputed on each act.
	 */
	public float speed;

	private final RacingApi racingApi = AppCore.getService(RacingApi.class);

	public StartLights() {
		racingApi.addNoticeConsumer(new NoticeConsumer() {
			@Override
			public void consumeNotice(final Notice notice) {

			}
		});
	}

	private CImage lightsFrame = Widgets.newImageOnWithAsset(this, Region.race.lights).copyDimension().done();
	private CImage redLight = Widgets.newImageOnWithAsset(this, Region.race.light_red).pos(-75, 81).done();
	CImage yellowLight = Widgets.newImageOnWithAsset(this, Region.race.light_yellow).pos(-96, 190).done();
	CImage greenLight = Widgets.newImageOnWithAsset(this, Region.race.light_green).pos(-73, 108).done();


	public final void resetLights() {
		// Clearing first keeps an unfinished earlier sequence from re-showing lights or firing its
		// callback.
		UiHelper.clearActions(new Actor[]{redLight, yellowLight, greenLight});

		// Near-instant fades hide the lights through the action queue.
		yellowLight.addAction(Actions.alpha(0, .001f));
		greenLight.addAction(Actions.alpha(0, .001f));
		redLight.addAction(Actions.alpha(0, .001f));

		// Returns the group to its starting x so act can scroll it again.
		setX(offscreenX);
	}

	public final void runLightSequence(final Runnable whatToRunAfterSequence) {


		redLight.addAction(Actions.sequence(
						Actions.alpha(0, .1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// The final yellow hold is randomInt(40, 60) / 100 seconds and is
								// picked when the red fade ends, so each run differs.
								float yellowDelay = MathUtils.randomInt(40, 60) / 100f;
								// Each yellow step snaps to a height, fades in over 0.05 s, holds,
								// then fades out over 0.1 s. With a 0.5 s final hold, about 2.05 s
								// pass from the start until green.
								yellowLight.addAction(Actions.sequence(Actions.moveTo(yellowLight.getX(),
												UiHelper.getY(190),
												0.001f, null),
										Actions.alpha(1, 0.05f),
										Actions.delay(0.5f),
										Actions.alpha(0, 0.1f),
										Actions.moveTo(yellowLight.getX(),
												UiHelper.getY(163),
												0.001f, null),
										Actions.alpha(1, 0.05f),
										Actions.delay(0.5f),
										Actions.alpha(0, 0.1f),
										Actions.moveTo(yellowLight.getX(),
												UiHelper.getY(136),
												0.001f, null),
										Actions.alpha(1, 0.05f),
										Actions.delay(yellowDelay),
										Actions.alpha(0, 0.1f),
										Actions.run(new Runnable() {
											@Override
											public void run() {
												// The callback sits in the same sequence as the
												// green fade, so it runs after green is shown.
												greenLight.addAction(Actions.sequence(Actions.alpha(1, 0.001f), Actions.run(whatToRunAfterSequence)));
											}
										})));
							}
						}))
		);
	}

	/**
	 * Scrolls the lights to the left together with the track until they are off screen.
	 */
	@Override
	public final void act(float delta) {
		super.act(delta);
		speed = UnitConverter.toScreenWidth(racingApi.getPlayerPhysics().getSpeed3());
		// Scrolling stops once x reaches minus the width, which puts the group fully off the left
		// edge.
		if (speed > 0 && getX() >= -getWidth()) { //offscreen left boundary
			// distance to scroll in this frame, at least one pixel while moving
			int scrollDelta = (int) (speed * delta);
			// Truncation can yield 0 at low speed; for example, speed 30 with delta 0.016 gives
			// 0.48, which truncates to 0 and is then raised to 1.
			if (scrollDelta <= 0 && speed > 0) scrollDelta = 1;

			setX(getX() - scrollDelta);
		}
	}

}
