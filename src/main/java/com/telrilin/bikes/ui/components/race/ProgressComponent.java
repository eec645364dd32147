/*
 * Draws a distance bar with a marker for the player and an optional marker for the opponent. Each
 * frame it moves each marker by mapping the bike's physics position in meters onto the bar's
 * width. setDistance sets the race length the mapping divides by, along with the label text.
 * setColors tints the markers, decides whether the opponent marker shows and puts both back at the
 * start.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.Distance;

/** Distance progress bar */
@SuppressWarnings("unchecked")
public final class ProgressComponent extends CGroup {
    private static final int BIKE_START_X = (int) UiHelper.getX(10);
    private final RacingApi racingApi = App.get(RacingApi.class);
    private CImage bg = Create.image(this, Region.race.race_progress_PATCH).sizeRel(ScreenHelper.SCREEN_WIDTH - 150, 0).copyDimension().done();
    /**
     * Must stay below bg, since field initializers run in order and this reads bg's width.
     */
    private final float FULL_WIDTH = bg.getWidth() - UiHelper.getX(30);
    private CImage distBg = Create.image(this, Region.race.dist).align(bg, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 30, 2).done();
    private CLabel distLbl = Create.label(this, Fonts.nulshock_24).align(distBg, CreateHelper.Align.CENTER, 0, 3).done();

    private ProgressBike opponent = Create.actor(this, new ProgressBike()).align(bg, CreateHelper.Align.TOP_LEFT, BIKE_START_X, -3).done();
    private ProgressBike player = Create.actor(this, new ProgressBike()).align(bg, CreateHelper.Align.BOTTOM_LEFT, BIKE_START_X, 8).done();

    /**
     * Race length used until setDistance is called.
     */
    private int distanceInMeters = Distance.HALF.value;

    public ProgressComponent() {
        opponent.setVisible(false);
    }
    
    @Override
    public final void act(float delta) {
        super.act(delta);
        if (opponent.isVisible() && racingApi.getOpponentBike() != null && racingApi.isUseOpponentBike()) {
            // A marker that reaches FULL_WIDTH is no longer updated, so it stays at the end of the
            // bar.
            if (opponent.getX() < FULL_WIDTH) {
                    setBikePosition(opponent, racingApi.getOpponentPhysics().getPosition());
            }
        }

        if (player.getX() < FULL_WIDTH) {
            setBikePosition(player, racingApi.getPlayerPhysics().getPosition());
        }

    }

    public final void setDistance(Distance dist) {
        distanceInMeters = dist.value;
        distLbl.setText(dist.text);
    }

    public final void setColors(int playerBikeColor, int opponentBikeColor) {
        UiHelper.setColor(playerBikeColor, new CActor[]{player});
        setBikePosition(player, 0);
        // Integer.MIN_VALUE as the opponent colour means no opponent marker.
        opponent.setVisible(opponentBikeColor != Integer.MIN_VALUE);
        if (opponent.isVisible()) {
            UiHelper.setColor(opponentBikeColor, new CActor[]{opponent});
            setBikePosition(opponent, 0);
        }
    }

    private void setBikePosition(Actor bike, float posInMeters) {
        float min = Math.min(posInMeters, distanceInMeters);
        // Example: start 10, width 800, distance 400 and position 200 give 10 + 800 * 0.5 = 410;
        // at 400 m the result of 810 is capped to 800.
        float posInPx = Math.min(BIKE_START_X + FULL_WIDTH * (min / distanceInMeters), FULL_WIDTH);
        bike.setPosition(posInPx, bike.getY());
    }
}
