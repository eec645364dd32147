/*
 * Shows the nitro button during a race and tracks a single nitro use from the player's physics
 * state. act watches nitroOn turn on to mark the button pressed, then turn off to mark it spent,
 * after which the button stops updating. setup must run before a race: it resets that state and
 * picks the first image by comparing the player's NITRO resource with the shots the bike's upgrade
 * uses per use. setHighLight turns on an overlay that act then blinks.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;

/** Nitro button */
@SuppressWarnings("unchecked")
public final class NitroButtonComponent extends CGroup {
    private CImage bg = Create.image(this, Region.race.nitro_bg).copyDimension().done();
    private CImage nitro = Create.image(this, Region.race.btn_nitro).align(bg, CreateHelper.Align.CENTER).done();
    /**
     * Created without a region; setNitroFill supplies both its image and its visibility.
     */
    private CImage nitroFill = Create.image(this, null).done();
    private final CImage nitroHighlight = Create.image(this, Region.race.nitro_highlight).align(bg, CreateHelper.Align.CENTER).hide().done();
    private RacingApi racingApi = App.get(RacingApi.class);
    /**
     * Once true, act does nothing more, so the button stays on the used image and the highlight
     * stops blinking.
     */
    private boolean nitroUsed;
    private float highlightTime;
    private boolean useNitro;
    private boolean isHighlighted;

    @Override
    public final void act(final float delta) {
        super.act(delta);
        // The watch has two phases: first wait for nitroOn to turn on, then for it to turn off,
        // which is read as the one use being spent.
        if (!nitroUsed) {
            if (!useNitro) {
                if (racingApi.getPlayerPhysics().getState().nitroOn) {
                    useNitro = true;
                    setNitroFill();
                    nitro.setImage(Region.race.btn_nitro_pressed);
                }
            } else {
                if (!racingApi.getPlayerPhysics().getState().nitroOn) {
                    //after use nitro
                    nitro.setImage(Region.race.btn_nitro_used);
                    nitroUsed = true;
                }
            }
            highlightTime += delta;
            // highlightTime grows even while not highlighted, so the first flip after enabling can
            // come on the next frame; after that the overlay toggles about every 0.3 s.
            if (isHighlighted && highlightTime > 0.3f) {
                highlightTime = 0f;
                UiHelper.setVisible(!nitroHighlight.isVisible(), nitroHighlight);
            }
        }
    }

    public final void setup() {
        useNitro = false;
        int totalNitrousShots = App.get(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.NITRO).amount.getValue();

        int nitroShots = App.get(UpgradeApi.class).getNitrousShots(racingApi.getPlayerBike());
        // If the stock holds fewer shots than one use consumes, the button is spent from the
        // start, e.g. 3 in stock with 4 per use.
        nitroUsed = totalNitrousShots < nitroShots;
        nitro.setImage(nitroUsed ? Region.race.btn_nitro_used : Region.race.btn_nitro);
        setNitroFill();
    }

    private void setNitroFill() {
        int totalNitrousShots = App.get(PlayerApi.class).getResourceValue(ResourceValue.ResourceType.NITRO).amount.getValue();
        int usesNitroShots = App.get(UpgradeApi.class).getNitrousShots(racingApi.getPlayerBike());
        // Picks a fill level by how many uses the stock covers; with 2 shots per use, 20 gives
        // nitro_4, 12 gives nitro_3, 5 gives nitro_2 and 3 gives nitro_1.
        if (totalNitrousShots >= usesNitroShots * 10) {
            nitroFill.setImage(Region.race.nitro_4);
        } else if (totalNitrousShots >= usesNitroShots * 5 && totalNitrousShots < usesNitroShots * 10) {
            nitroFill.setImage(Region.race.nitro_3);
        } else if (totalNitrousShots >= usesNitroShots * 2 && totalNitrousShots < usesNitroShots * 5) {
            nitroFill.setImage(Region.race.nitro_2);
        } else if (totalNitrousShots < usesNitroShots * 2) {
            nitroFill.setImage(Region.race.nitro_1);
        }
        UiHelper.setVisible(totalNitrousShots > 0, nitroFill);
    }

    public final void setHighLight(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
        UiHelper.setVisible(isHighlighted, nitroHighlight);
    }
}
