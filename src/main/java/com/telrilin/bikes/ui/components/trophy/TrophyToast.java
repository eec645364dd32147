package com.telrilin.bikes.ui.components.trophy;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.screen.AwardsScreen;
import com.telrilin.bikes.ui.components.ResourceValueView;

/**
 * Popup for one earned trophy showing its icon, title and reward. Tapping it opens AwardsScreen.
 */
public final class TrophyToast extends LinkModelGroup<Trophy> {
    private final CImage background = Widgets.newImageOnWithAsset(this, Region.controls.toast_tPATCH)
            .size(100, 130).copyDimension().done();
    private final CImage icon = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_LEFT, 30, 0).done();
    private final Label titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(0xff8a00ff)
            .align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 30, 0).done();
    private final ResourceValueView rewardView = Widgets.wrapActorOn(this, new ResourceValueView())
            .align(titleLabel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 30, 0).done();

    public TrophyToast(Trophy trophy) {
        // The actor's name is the trophy text.
        setName(trophy.text);
        icon.setImage(trophy.icon);
        titleLabel.setText(trophy.title);
        rewardView.setValue(trophy.reward);
        // The width is the sum of the icon, title and reward widths plus UiHelper.getW(120.0F). It must run
        // after the image, text and value are set, so that those widths match the content. The
        // height is left unchanged.
        background.setSize((int) (icon.getWidth() + rewardView.getWidth() + titleLabel.getWidth() + UiHelper.getW(120.0F)),
                background.getHeight());

        // The listener's click() switches to AwardsScreen through ScreenApi.
        addListener(new Click() {
            @Override public void click() {
                AppCore.getService(ScreenApi.class).showScreen(AwardsScreen.class);
            }
        });
    }
}
