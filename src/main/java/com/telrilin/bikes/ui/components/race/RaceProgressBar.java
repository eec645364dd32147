/*
 * Draws a progress track with two PlayerDot markers and a label for the race distance. setDistance
 * sets the length that positions are scaled against. setMarkers tints both markers and puts them
 * at the track start, and act then moves each marker every frame from values read from the racing
 * physics until it reaches the track end. The player-row marker stays hidden when setMarkers gets
 * Integer.MIN_VALUE for it.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.race;
import com.telrilin.bikes.model.Distance;

public final class RaceProgressBar extends CGroup {
    /**
     * Scaled left inset where both markers start.
     */
    private static final int startOffset = (int) UiHelper.getX(10f);
    private final RacingApi racingApi = AppCore.getService(RacingApi.class);

    private CImage progressImage = Widgets.newImageOnWithAsset(this, race.race_progress_PATCH)
            .pos(ViewportConfig.portraitWidth - 150, 0)
            .copyDimension()
            .done();
    /**
     * Usable track length, the image width less a scaled 30; it also serves as the cap on marker
     * x.
     */
    private final float progressWidth = progressImage.getWidth() - UiHelper.getX(30f);
    private CImage distanceImage = Widgets.newImageOnWithAsset(this, race.dist)
            .align(progressImage, Align.OUTSIDE_CENTER_RIGHT, 30, 2)
            .done();
    private CLabel distanceLabel = Widgets.newLabelOn(this, Fonts.nulshock_24)
            .align(distanceImage, Align.CENTER, 0, 3).done();

    private PlayerDot playerMarker = Widgets.wrapActorOn(this, new PlayerDot())
            .align(progressImage, Align.TOP_LEFT, startOffset, -3)
            .done();
    private PlayerDot opponentMarker = Widgets.wrapActorOn(this, new PlayerDot())
            .align(progressImage, Align.BOTTOM_LEFT, startOffset, 8)
            .done();

    /**
     * Defaults to HALF until setDistance is called; placeMarker divides by it.
     */
    private int totalDistance = Distance.HALF.value;

    public RaceProgressBar() {
        playerMarker.setVisible(false);
    }

    private void placeMarker(final Actor actor, final float distance) {
        // Clamps to the total, then maps linearly. With a total of 400, a width of 300 and an
        // inset of 10, a distance of 200 lands at 10 + 0.5 × 300 = 160. The resulting x is capped
        // at progressWidth again.
        final float d = Math.min(distance, totalDistance);
        final float newX = startOffset + d / totalDistance * progressWidth;
        actor.setPosition(Math.min(newX, progressWidth), actor.getY());
    }

    public void setMarkers(int opponentDistanceCard, int playerDistanceCard) {
        // The int arguments are used as colors. Passing Integer.MIN_VALUE as the second one hides
        // its marker.
        UiHelper.setColor(opponentDistanceCard, new CActor[]{opponentMarker});
        placeMarker(opponentMarker, 0);
        playerMarker.setVisible(playerDistanceCard != Integer.MIN_VALUE);
        if (playerMarker.isVisible()) {
            UiHelper.setColor(playerDistanceCard, new CActor[]{playerMarker});
            placeMarker(playerMarker, 0);
        }
    }

    public void setDistance(final Distance distance) {
        totalDistance = distance.value;
        distanceLabel.setText(distance.text);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        // A marker moves only while its x is below progressWidth, so it stays put once capped.
        // This marker also needs an opponent bike that is in use.
        if (playerMarker.isVisible() && racingApi.getOpponentBike() != null && racingApi.isUseOpponentBike() && playerMarker.getX() < progressWidth) {
            placeMarker(playerMarker, racingApi.getOpponentPhysics().getTopSpeed());
        }
        if (opponentMarker.getX() < progressWidth) {
            placeMarker(opponentMarker, racingApi.getPlayerPhysics().getTopSpeed());
        }
    }
}
