/*
 * Each frame shows the player's getGear2 value on one digit segment sized to the group, with no
 * change check, unlike the speedometer.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.telrilin.bikes.api.RacingApi;

public final class GearNumComponent extends CGroup {

    private DigitSegment gearNum = Create.actor(this, new DigitSegment(true)).copyDimension().done();
    private RacingApi racingApi = App.get(RacingApi.class);

    @Override
    public void act(float delta) {
        super.act(delta);
        int currentGear = racingApi.getPlayerPhysics().getGear2();
        gearNum.showDigit(currentGear);
    }
}
