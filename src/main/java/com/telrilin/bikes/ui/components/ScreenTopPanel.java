/*
 * Builds a screen's top bar: a full-width background, a bank button near its right edge, credits
 * and gold stacked left of that button, and nitro left of credits. Each resource widget is linked
 * to the player's stored ResourceValue from PlayerApi. refreshResourceComponents re-links all
 * three and recomputes their shared x, so the column stays lined up when widths change.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;

public final class ScreenTopPanel extends CGroup {
    private final PlayerApi playerApi = App.get(PlayerApi.class);

    /**
     * copyDimension gives the panel the background's screen-wide, 89-high size, which the button
     * alignment below relies on.
     */
    private Image bg = Create.image(this, Region.controls.top_bar_tPATCH).size(ScreenHelper.SCREEN_WIDTH, 89).copyDimension().done();
    private MenuButton bankBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_RIGHT, -20, 7).done(MenuButtonType.BANK_SCREEN);

    /**
     * These alignments use each component's width at construction, before linking, so the
     * constructor's refresh call replaces the x positions.
     */
    private ResourceValueSmallComponent creditsComponent = Create.actor(this, new ResourceValueSmallComponent(ResourceValue.ResourceType.CREDITS))
                                .align(bankBtn, CreateHelper.Align.OUTSIDE_LEFT_TOP, -15, 0).done();
    private ResourceValueSmallComponent goldComponent = Create.actor(this, new ResourceValueSmallComponent(ResourceValue.ResourceType.GOLD))
                                .align(bankBtn, CreateHelper.Align.OUTSIDE_LEFT_BOTTOM, -15, 0).done();
    private ResourceValueSmallComponent nitroComponent = Create.actor(this, new ResourceValueSmallComponent(ResourceValue.ResourceType.NITRO))
                                .align(creditsComponent, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -25, 0).transform().centerOrigin().done();

    public ScreenTopPanel() {
        refreshResourceComponents();
    }

    public final void refreshResourceComponents() {
        creditsComponent.link(playerApi.getResourceValue(ResourceValue.ResourceType.CREDITS));
        goldComponent.link(playerApi.getResourceValue(ResourceValue.ResourceType.GOLD));
        nitroComponent.link(playerApi.getResourceValue(ResourceValue.ResourceType.NITRO));

        // Component widths follow the linked values, so credits, gold and nitro are moved to keep
        // the wider of credits and gold 15 left of the bank button. Nitro is then re-aligned against credits.
        float x = bankBtn.getX() - UiHelper.getW(15) - Math.max(creditsComponent.getWidth(), goldComponent.getWidth());
        creditsComponent.setX(x);
        goldComponent.setX(x);
        nitroComponent.setX(x);
        Create.align(nitroComponent, creditsComponent);
        x = Math.min(creditsComponent.getX(), goldComponent.getX());
        creditsComponent.setX(x);
        goldComponent.setX(x);
    }

    public final void disableBankButton() {
        // Nothing in this class restores the alpha or touchability once disabled.
        UiHelper.setAlpha(0.5f, bankBtn);
        UiHelper.setTouchable(false, bankBtn);
    }
}
