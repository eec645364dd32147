/*
 * Shows the wheelspin image over its background whenever the player's physics state reports
 * spinning; the image starts hidden and the background sets the group's size.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;

public final class WheelspinIndicator extends CGroup {

    private CImage background = WidgetFactory.image(this, Region.race.wheelspin_bg).copyDimension().done();
    private CImage wheelspinImage = WidgetFactory.image(this, Region.race.wheelspin).hide().done();
    private RacingApi racingApi = AppCore.getService(RacingApi.class);

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Visibility is set again on every act, so the image hides on its own once spinning ends.
        UiHelper.setVisible(racingApi.getPlayerPhysics().getState().spinning, wheelspinImage);
    }
}
