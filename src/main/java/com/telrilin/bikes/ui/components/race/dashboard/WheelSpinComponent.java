/*
 * Shows a wheel-spin indicator over a fixed background, and sets its visibility every frame from
 * the spinning flag in the player's physics state.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;

public final class WheelSpinComponent extends CGroup {

    private CImage bg = Create.image(this, Region.race.wheelspin_bg).copyDimension().done();
    /**
     * Starts hidden, so nothing shows until the first act call reads the flag.
     */
    private CImage spin = Create.image(this, Region.race.wheelspin).hide().done();

    private RacingApi racingApi = App.get(RacingApi.class);

    @Override
    public final void act(float delta) {
        super.act(delta);
        boolean spinVisible = racingApi.getPlayerPhysics().getState().spinning;
        UiHelper.setVisible(spinVisible, spin);
    }

}
