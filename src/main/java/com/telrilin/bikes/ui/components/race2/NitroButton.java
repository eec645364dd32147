/*
 * Shows a nitro button whose image follows the player's nitro state through three stages: idle,
 * pressed while the physics reports nitro on, and used once nitro turns off again, after which act
 * stops tracking. reset picks the starting stage from whether the player's NITRO stock covers one
 * use of the bike's shot count, and refreshes a tier icon for how many uses the stock covers.
 * setPulsing blinks a glow overlay every 0.3 seconds.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.api.assets.RegionAssetData;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;

public final class NitroButton extends com.badlogic.gdx.scenes.scene2d.CGroup {

    private CImage background = WidgetFactory.image(this, Region.race.nitro_bg)
            .copyDimension()
            .done();
    private CImage button = WidgetFactory.image(this, Region.race.btn_nitro)
            .align(background, Align.CENTER)
            .done();
    /**
     * The icon has no region until updateShotsIcon assigns one.
     */
    private CImage shotsIcon = WidgetFactory.image((com.badlogic.gdx.scenes.scene2d.CGroup) this)
            .done();
    private final CImage glow = WidgetFactory.image(this, Region.race.nitro_highlight)
            .align(background, Align.CENTER)
            .hide()
            .done();
    private boolean pulsing;
    private boolean nitroReady;
    /**
     * Once true, act returns early, so only reset can bring the button out of the used stage.
     */
    private boolean nitroUsed;
    private float pulseTimer;
    private RacingApi racingApi = AppCore.getService(RacingApi.class);

	@Override
	public void act(float delta) {
		super.act(delta);

		if (nitroUsed)
			return;

		// The first frame nitroOn is seen marks nitro ready and refreshes the stock icon; the
		// first later frame with nitroOn false marks it used.
		if (!nitroReady) {
			if (racingApi.getPlayerPhysics().getState().nitroOn) {
				nitroReady = true;
				updateShotsIcon();
				button.setImage(Region.race.btn_nitro_pressed);
            }
        } else if (!racingApi.getPlayerPhysics().getState().nitroOn) {
			button.setImage(Region.race.btn_nitro_used);
			nitroUsed = true;
        }

		// The timer runs even while not pulsing, so the first toggle after pulsing starts can come
		// on the very next frame.
		pulseTimer += delta;
        if (pulsing && pulseTimer > .3f) {
            pulseTimer = 0;
            UiHelper.setVisible(!glow.isVisible(), glow);
        }
    }

    public void reset() {
        nitroReady = false;
		int totalNitrousShots = AppCore.getService(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.NITRO).amount.getValue();
		int nitroShots = AppCore.getService(UpgradeApi.class).getNitrousShots(racingApi.getPlayerBike());
		// Example: 3 units of stock with 4 shots per use gives used, so the button starts in the
		// used image.
		nitroUsed = totalNitrousShots < nitroShots;
        button.setImage(nitroUsed ? Region.race.btn_nitro_used : Region.race.btn_nitro);
        updateShotsIcon();
	}

    private void updateShotsIcon() {
		int totalNitrousShots = AppCore.getService(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.NITRO).amount.getValue();
		int usesNitroShots = AppCore.getService(UpgradeApi.class).getNitrousShots(racingApi.getPlayerBike());
        // Tiers by uses covered, e.g. 4 shots per use: 40 or more gives nitro_4, 20 to 39 nitro_3,
        // 8 to 19 nitro_2, anything lower nitro_1.
        if (totalNitrousShots >= usesNitroShots * 10) {
            shotsIcon.setImage(Region.race.nitro_4);

        } else if (totalNitrousShots >= usesNitroShots * 5 && totalNitrousShots < usesNitroShots * 10) {
            shotsIcon.setImage(Region.race.nitro_3);

        } else if (totalNitrousShots >= usesNitroShots * 2 && totalNitrousShots < usesNitroShots * 5) {
            shotsIcon.setImage(Region.race.nitro_2);

        } else {
            shotsIcon.setImage(Region.race.nitro_1);

		}
		// Whatever tier was chosen, the icon is hidden when the stock is zero or less.
		UiHelper.setVisible(totalNitrousShots > 0, shotsIcon);
	}

    public void setPulsing(boolean state) {
        pulsing = state;
        // The glow is shown at once when pulsing starts and hidden when it stops; act toggles it
        // in between.
        UiHelper.setVisible(state, glow);
    }
}
