package com.telrilin.bikes.ui.components.race;

import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.ui.components.UnitConverter;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

/**
 * The scrolling background for the race scene,
 * contains the sky, fence, road tracks/stripes and start line graphic with scrolling and parallax effects
 */
public class RoadBackground extends Group {
	/**
	 * Speed limits in screen units, converted once at class load, that pick the fence tile set in
	 * act.
	 */
	private final static float slowThreshold = UnitConverter.toScreenWidth(13.888889f);
	private final static float fastThreshold = UnitConverter.toScreenWidth(27.777779f);

	private final RacingApi racingApi = AppCore.getService(RacingApi.class);


	private ScrollStrip sky = Widgets.wrapActorOn(this, new ScrollStrip(Region.race_bg.sky_ny, 0)).align(CreateHelper.Align.TOP_LEFT).done();
	private FenceStrip fence = Widgets.wrapActorOn(this, new FenceStrip(Region.race.fence)).align(sky, CreateHelper.Align.CENTER_BOTTOM).done();

	private CImage track = Widgets.newImageOnWithAsset(this, Region.race_bg.track).align(CreateHelper.Align.BOTTOM_LEFT).done();
	private CImage start = Widgets.newImageOn(this).done();
	private ScrollStrip trackStrip = Widgets.wrapActorOn(this, new ScrollStrip(Region.race_bg.track, start.getWidth())).align(sky, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT).addBefore(start).done();

	private boolean scrolling; // slide the start fixture off the screen from offscreen right
	private int scrollDelta; // distance in x to move background
	public float speed;


	public static int getDefaultOffset() {
		return 0;
	}

	public final int getHorizonY() {
		// The horizon is trackStrip's y plus its height divided by 1.65, e.g. a height of 330 puts
		// it 200 above that y.
		return (int) (trackStrip.getY() + trackStrip.getHeight() / 1.65f);
	}

	public final void setRoadType(RaceScreen.RoadType roadType) {
		sky.setTexture(roadType.sky);
		fence.setTexture(roadType.fence);
		trackStrip.setTexture(roadType.track);
		start.setImage(roadType.start);
		// Places the start track at -1180 with the start graphic just right of it; both then slide
		// left while scrolling is true.
		track.setPosition(-1180, track.getY());
		CreateHelper.alignTo(start, track, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
		scrolling = true;
	}


	@Override
	public void act(float delta) {
		super.act(delta);

		speed = UnitConverter.toScreenWidth(racingApi.getPlayerPhysics().getSpeed3());
		if (speed > 0) {
			// distance to scroll in this frame, at least one pixel while moving
			scrollDelta = (int) (speed * delta);
			// For example, speed 50 with delta 0.016 gives 0.8, which truncates to 0 and is raised
			// to 1.
			if (scrollDelta <= 0 && speed > 0) scrollDelta = 1;

			// The sky moves at 1% of the road but never less than 0.5 per frame, e.g. a
			// scrollDelta of 20 gives 0.2, raised to 0.5.
			final float parallaxSpeed = scrollDelta * .01f;
			sky.scrollBy(MathUtils.max(parallaxSpeed, .5f));
			fence.scrollBy(scrollDelta);

			// switch fence texture set depending on scrolling speed
			if (speed > fastThreshold) {
				fence.setTile2(2);
			} else if (speed > slowThreshold) {
				fence.setTile2(1);
			} else {
				fence.setTile2(0);
			}

			// slide start line fixture off the screen from offscreen right
			if (scrolling) {
				track.setPosition(track.getX() - scrollDelta, track.getY());
				start.setPosition(start.getX() - scrollDelta, start.getY());
				// Once start has moved its full width past x 0, track and start stop moving for
				// the rest of the race.
				if (start.getX() <= -start.getWidth()) scrolling = false;
			}

			trackStrip.scrollBy(scrollDelta);
		} else scrollDelta = 0;
	}
}
