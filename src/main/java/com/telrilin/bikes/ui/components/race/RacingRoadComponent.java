/*
 * Scrolls a side-view race background at the player's speed. Each frame the truck speed becomes a
 * whole-pixel step, and the sky, fence and road layers shift left by it. The sky moves at a
 * hundredth of the step but never less than half a pixel. The fence tile is picked from three
 * speed bands. A start segment, made of a first track image and a start image, slides left with
 * the road until it has fully left. init must run before racing to load one road type's images and
 * reset the start segment.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;

public class RacingRoadComponent extends CGroup {

    /**
     * Thresholds are in virtual pixels per second, so act can compare them directly with the
     * converted truck speed.
     */
    private static final float FENCE_SWITCH_SPEED_50 = PhysicsViewHelper.metersToPixelsVirtual(PhysicsHelper.kmphToMetersPerSecond(50.0F));
    private static final float FENCE_SWITCH_SPEED_100 = PhysicsViewHelper.metersToPixelsVirtual(PhysicsHelper.kmphToMetersPerSecond(100.0F));
    private final RacingApi racingApi = App.get(RacingApi.class);
    private RacingRoadMovableElementComponent skyLayer;
    private RacingRoadMovableTiledElementComponent fenceLayer;
    private RacingRoadMovableElementComponent roadLayer;
    private CImage firstTrack;
    private CImage roadImageStart;
    public float currentSpeedInPixelsPerSecond;
    private int elapsedDistanceInPx;
    /**
     * Stays true until the start image has scrolled past the left edge; after that act no longer
     * moves the first track or the start image.
     */
    private boolean isStartVisible;

    public RacingRoadComponent() {
        skyLayer = Create.actor(this, new RacingRoadMovableElementComponent(Region.race_bg.sky_ny, 0.0F))
                .align(CreateHelper.Align.TOP_LEFT).done();

        fenceLayer = Create.actor(this, new RacingRoadMovableTiledElementComponent(Region.race.fence))
                .align(skyLayer, CreateHelper.Align.CENTER_BOTTOM).done();

        firstTrack = Create.image(this, Region.race_bg.track).align(CreateHelper.Align.BOTTOM_LEFT).done();
        roadImageStart = Create.image(this).done();
        // The road strip's first copy is offset by the start image's width as measured at this
        // point in the constructor.
        roadLayer = Create.actor(this, new RacingRoadMovableElementComponent(Region.race_bg.track, roadImageStart.getWidth()))
                .align(skyLayer, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT)
                .addBefore(roadImageStart)
                .done();
    }

    public final void init(RaceScreen.RoadType roadType) {
        skyLayer.init(roadType.sky);
        fenceLayer.init(roadType.fence);
        roadLayer.init(roadType.track);

        roadImageStart.setImage(roadType.start);
        // The first track is set 1180 pixels left of the group origin, and the start image is then
        // aligned just outside its right edge, so both scroll together from a fixed layout.
        firstTrack.setPosition(-1180.0F, firstTrack.getY());
        CreateHelper.alignTo(roadImageStart, firstTrack, CreateHelper.Align.OUTSIDE_CENTER_RIGHT);
        isStartVisible = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        currentSpeedInPixelsPerSecond = PhysicsViewHelper.metersToPixelsVirtual(racingApi.getPlayerPhysics().getTruckSpeed());

        if (currentSpeedInPixelsPerSecond > 0) {
            // Truncating to int drops the fraction each frame: 90 px/s at a delta of 0.016 gives
            // 1.44, which becomes 1.
            elapsedDistanceInPx = (int) (currentSpeedInPixelsPerSecond * delta);
            // Any positive speed moves at least one pixel: 30 px/s at 0.016 truncates to 0 and is
            // raised to 1.
            if (elapsedDistanceInPx <= 0 && currentSpeedInPixelsPerSecond > 0) {
                elapsedDistanceInPx = 1;
            }

            // The sky moves at a hundredth of the step, floored at 0.5 px. A 10 px step gives 0.1,
            // so the sky moves 0.5.
            float skySpeed = elapsedDistanceInPx * 0.01f;
            skyLayer.move(CalcUtils.max(skySpeed, 0.5f));
            fenceLayer.move(elapsedDistanceInPx);

            // Bands are checked from fastest down. A speed exactly equal to a threshold falls into
            // the lower band.
            if (currentSpeedInPixelsPerSecond > FENCE_SWITCH_SPEED_100) {
                fenceLayer.setTile(2);
            } else if (currentSpeedInPixelsPerSecond > FENCE_SWITCH_SPEED_50) {
                fenceLayer.setTile(1);
            } else {
                fenceLayer.setTile(0);
            }

            if (isStartVisible) {
                firstTrack.setPosition(firstTrack.getX() - elapsedDistanceInPx, firstTrack.getY());
                roadImageStart.setPosition(roadImageStart.getX() - elapsedDistanceInPx, roadImageStart.getY());
                // Once the start image's right edge reaches x = 0, the start segment stops moving
                // for good.
                if (roadImageStart.getX() <= -roadImageStart.getWidth()) {
                    isStartVisible = false;
                }
            }
            roadLayer.move(elapsedDistanceInPx);
        } else {
            // At zero or negative speed nothing scrolls and the step is reset.
            elapsedDistanceInPx = 0;
        }
    }

    public final int getDividingLineY() {
        // Returns the road's bottom plus its height divided by 1.65. For example, a 330 px road at
        // y 0 gives 200.
        return (int)(roadLayer.getY() + roadLayer.getHeight() / 1.65f);
    }

    public static int getRoadDeltaX() {
        return 0;
    }

}
