/*
 * Shows the nitro button's state during a race from the player's nitro stock and the bike's
 * per-shot cost. refreshNitro resets it for a new race. act then watches the physics nitroOn flag,
 * showing the pressed image on the first frame nitro is on and the used image once it turns off,
 * after which act stops updating. The count image shows one of four tiers by how many shots the
 * stock covers, and the highlight blinks while blinking is set.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Region.race;
import com.telrilin.bikes.model.ResourceValue.ResourceType;

public final class NitroButton extends CGroup {
    /**
     * Set when act first sees nitroOn; cleared only by refreshNitro.
     */
    private boolean nitroPressed;
    /**
     * While true, act does nothing beyond the base actions, blinking included, until refreshNitro
     * recomputes it.
     */
    private boolean nitroUsed;
    /**
     * Collects frame time; it is reset each time the highlight toggles.
     */
    private float blinkTimer;
    private boolean blinking;
    private CImage background = Widgets.newImageOnWithAsset(this, race.nitro_bg).copyDimension().done();
    private CImage button = Widgets.newImageOnWithAsset(this, race.btn_nitro).align(background, CreateHelper.Align.CENTER).done();
    /**
     * Starts without a region; updateCount assigns one of the four tier images.
     */
    private CImage countImage = Widgets.newImageOnWithAsset(this, (RegionAssetDescriptor) null).done();
    private final CImage highlight = Widgets.newImageOnWithAsset(this, race.nitro_highlight).align(background, CreateHelper.Align.CENTER).hide().done();
    private RacingApi racingApi = AppCore.getService(RacingApi.class);

    private void updateCount() {
        final PlayerApi resources = AppCore.getService(PlayerApi.class);
        final int nitroLeft = resources.getResourceValue(ResourceType.NITRO).amount.getValue();
        final UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);
        int oneShot = upgradeApi.getNitrousShots(racingApi.getPlayerBike());

        // Tiers are multiples of the shot cost. With oneShot 2, a stock of 20 or more gives
        // nitro_4, 10 to 19 gives nitro_3, 4 to 9 gives nitro_2, and anything lower gives nitro_1.
        if (nitroLeft >= 10 * oneShot) {
            countImage.setImage(race.nitro_4);  //4+
        } else if (nitroLeft >= (5 * oneShot) && nitroLeft < (10 * oneShot)) countImage.setImage(race.nitro_3);  //3
        else if (nitroLeft >= (2 * oneShot) && nitroLeft < (5 * oneShot)) countImage.setImage(race.nitro_2);  //2
        else countImage.setImage(race.nitro_1);  //1

        // Hidden when the stock is zero or less, so nitro_1 shows only for a positive stock below
        // two shots.
        UiHelper.setVisible(nitroLeft > 0, countImage);
    }

    public void refreshNitro() {
        nitroPressed = false;
        final PlayerApi resources = AppCore.getService(PlayerApi.class);
        final int nitroLeft = resources.getResourceValue(ResourceType.NITRO).amount.getValue();
        final UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);
        int oneShot = upgradeApi.getNitrousShots(racingApi.getPlayerBike());
        // A stock below one shot marks the button as used from the start, so act skips all
        // tracking for that race.
        nitroUsed = nitroLeft < oneShot;
        button.setImage(nitroUsed ? race.btn_nitro_used : race.btn_nitro);
        updateCount();
    }

    public void setBlinking(final boolean blinking) {
        this.blinking = blinking;
        UiHelper.setVisible(blinking, highlight);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        if (!nitroUsed) {
            if (!nitroPressed) { //nitro pressed for first time
                // The physics flag, not the click, drives the pressed image, so the button follows
                // nitro whatever started it.
                if (racingApi.getPlayerPhysics().getState().nitroOn) {
                    nitroPressed = true;
                    updateCount();
                    button.setImage(race.btn_nitro_pressed);
                }
            } else if (!racingApi.getPlayerPhysics().getState().nitroOn) { //button released
                // Once nitro turns off, the button keeps the used image for the rest of the race.
                button.setImage(race.btn_nitro_used);
                nitroUsed = true;
            }
            //nitro highlight
            blinkTimer += delta;
            // The timer runs even when not blinking, and the highlight toggles each time more than
            // 0.3 s has built up.
            if (blinking && blinkTimer > 0.3f) {
                blinkTimer = 0;
                UiHelper.setVisible(!highlight.isVisible(), highlight);
            }
        }
    }

}
