/*
 * Plays a start-light sequence, then scrolls the light off with the road. init hides the three
 * lamps and places the group at POS_X. startSequence animates red's alpha to zero, then lights
 * yellow three times at successively lower heights, with a random hold on the last. It then shows
 * green and runs the callback. act moves the group left by the same whole-pixel step the road
 * uses, and stops once the group has passed the left edge.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.util.CalcUtils;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;

public final class TrafficLightComponent extends CGroup {
    public static final float POS_X = UiHelper.getX(1070f - 440f);
    private final RacingApi racingApi = App.get(RacingApi.class);
    private CImage trafficLightImage;

    private CImage red;
    private CImage yellow;
    private CImage green;

    public float currentSpeedInPixelsPerSecond;

    public TrafficLightComponent() {
        trafficLightImage = Create.image(this, Region.race.lights).copyDimension().done();

        // Lamp positions are offsets from this group's origin, where the light housing image sits.
        red = Create.image(this, Region.race.light_red).pos(-75.0F, 81.0F).done();
        yellow = Create.image(this, Region.race.light_yellow).pos(-96.0F, 190.0F).done();
        green = Create.image(this, Region.race.light_green).pos(-73.0F, 108.0F).done();

        racingApi.addNoticeConsumer(new NoticeConsumer() {
            @Override
            public void consumeNotice(Notice notice) {
            }
        });
    }

    public final void init() {
        // Clearing first drops any sequence still running from an earlier start, so a restart does
        // not stack animations on the lamps.
        UiHelper.clearActions(red, yellow, green);
        // A 0.001 s fade acts as an almost instant hide that still goes through the action system.
        yellow.addAction(Actions.alpha(0.0F, 0.001F, null));
        green.addAction(Actions.alpha(0.0F, 0.001F, null));
        red.addAction(Actions.alpha(0.0F, 0.001F, null));
        setX(POS_X);
    }

    /**
     * Steps are chained through Actions.run, so each lamp's sequence starts only when the previous
     * one reaches that point. The fixed durations add up to about 1.55 s, so sequenceFinished runs
     * roughly 1.95 to 2.15 s after this call.
     */
    public final void startSequence(final Runnable sequenceFinished) {
        red.addAction(Actions.sequence(
                Actions.alpha(0.0F, 0.1F, null),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // A whole percentage is divided by 100. For example, 47 gives a 0.47 s
                        // hold on the last yellow.
                        float randomStartTime = CalcUtils.random(40, 60) / 100.0f;
                        // yellow.getX() is read when this runnable runs, so yellow keeps its x and
                        // only its y steps through 190, 163 and 136 as converted by UiHelper.
                        yellow.addAction(Actions.sequence(
                                Actions.moveTo(yellow.getX(), UiHelper.getY(190.0F), 0.001F, null),
                                Actions.alpha(1.0F, 0.05F, null),
                                Actions.delay(0.5F),
                                Actions.alpha(0.0F, 0.1F, null),
                                Actions.moveTo(yellow.getX(), UiHelper.getY(163.0F), 0.001F, null),
                                Actions.alpha(1.0F, 0.05F, null),
                                Actions.delay(0.5F),
                                Actions.alpha(0.0F, 0.1F, null),
                                Actions.moveTo(yellow.getX(), UiHelper.getY(136.0F), 0.001F, null),
                                Actions.alpha(1.0F, 0.05F, null),
                                Actions.delay(randomStartTime),
                                Actions.alpha(0.0F, 0.1F, null),
                                Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                green.addAction(Actions.sequence(
                                                        Actions.alpha(1.0F, 0.001F, null),
                                                        Actions.run(sequenceFinished)
                                                ));
                                            }
                                        }
                                )
                        ));
                    }
                }
                )));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        currentSpeedInPixelsPerSecond = PhysicsViewHelper.metersToPixelsVirtual(racingApi.getPlayerPhysics().getTruckSpeed());

        // While the player is moving and the group is wholly past x = 0, it is left where it is.
        if (currentSpeedInPixelsPerSecond > 0 && getX() < -getWidth()) {
            return;
        }

        if (currentSpeedInPixelsPerSecond > 0) {
            int elapsedDistanceInPx = (int) (currentSpeedInPixelsPerSecond * delta);
            // As on the road, any positive speed moves at least one pixel, so the light keeps pace
            // with the track.
            if (elapsedDistanceInPx <= 0 && currentSpeedInPixelsPerSecond > 0) {
                elapsedDistanceInPx = 1;
            }

            setX(getX() - elapsedDistanceInPx);
        }
    }
}
