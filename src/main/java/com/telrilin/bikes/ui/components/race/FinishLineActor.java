/*
 * Scrolls a finish-line image in from startX once the player's covered distance reaches the race
 * distance. setPlayer must be called first: it stores the player view and resets the line to
 * startX. Until then, act only runs the base actions.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region.race;
import com.telrilin.bikes.ui.components.UnitConverter;

/**
 * Finish line that moves into view once the player has covered the race distance.
 */
public final class FinishLineActor extends CGroup {
    /**
     * Resting x position, the viewport's portrait width scaled by widthRatio; setPlayer resets the
     * line here and all overshoot is measured from it.
     */
    private final static float startX = ViewportConfig.portraitWidth * ViewportConfig.widthRatio;
    private CarRaceView player;
    private final CImage finishImage = Widgets.newImageOnWithAsset(this, race.finish)
            .copyDimension()
            .done();
    private final RacingApi racingApi = AppCore.getService(RacingApi.class);

    public void setPlayer(CarRaceView player) {
        this.player = player;
        setX(startX);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        // Updating stops once the line's x has dropped below minus its own width, which places its
        // right edge left of x zero.
        if (player != null && racingApi.getDistance() != null && getX() >= -getWidth()) {
            // Covered distance is the player's screen gap to startX, with its speed added,
            // converted by toScreenHeight, plus the physics state's race distance.
            final float playerCard = UnitConverter.toScreenHeight(startX - (player.getX() + player.getSpeed())) + player.getPhysics().getState().raceDistance;
            if (playerCard >= racingApi.getDistance().value) {  // this is finish!
                // The overshoot past the race distance shifts the line left of startX; e.g. 5
                // units past the finish puts it toScreenWidth(5) left of startX.
                final float newX = startX - UnitConverter.toScreenWidth(playerCard - racingApi.getDistance().value);
                setX(newX);
            }
        }
    }
}
