/*
 * Base class for menu screens. The constructor builds the shared parts: a full-screen background,
 * a hidden gradient, the top resource panel, the bottom bar, a network loading indicator and a
 * back button, so subclass constructors can align their actors to these fields. It subscribes to
 * player and race request notices to refresh resources and to run the indicator around network
 * requests. onBack does nothing while backDisabled is set.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.api.input.InputApi;
import cm.common.gdx.api.screen.GenericScreen;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Scaling;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.ScreenTopPanel;

public abstract class MenuScreen extends GenericScreen {

    protected CImage screenBackground;
    protected CImage gradient;
    protected ScreenTopPanel currencyPanel;
    protected Image bottomPanel;
    protected ScreenLoadingComponent loadingComponent;
    protected CCell backButtonBg;
    protected Image backButton;
    protected boolean backDisabled;

    public static final String CLOSED_SCREEN = "CLOSED_SCREEN";

    public MenuScreen() {
        screenBackground = Create.image(this, Region.generic_bg.generic_bg)
                .align(CreateHelper.Align.CENTER).fullScreen().done();

        // Created hidden, with its width relative to the screen width; subclasses show it with
        // UiHelper.setVisible.
        gradient = Create.image(this, Region.controls_unscaled.garage_gradien_PATCH)
                .sizeRel(ScreenHelper.SCREEN_WIDTH, 0).hide().done();

        currencyPanel = Create.actor(this, new ScreenTopPanel())
                .align(CreateHelper.Align.TOP_RIGHT).done();
        bottomPanel = (Image) Create.image(this, Region.controls.bottom_bar_tPATCH)
                .size(ScreenHelper.SCREEN_WIDTH, 0).align(CreateHelper.Align.CENTER_BOTTOM).done();
        loadingComponent = Create.actor(this, new ScreenLoadingComponent()).done();
        backButtonBg = Create.actor(this, new CCell()).sizeRel(75, 75).color(0x10101070)
                .align(CreateHelper.Align.TOP_LEFT).done();
        backButton = (Image) Create.image(this, Region.controls.button_back).scaling(Scaling.none)
                .align(backButtonBg, CreateHelper.Align.CENTER).captureListener(ClickSound.BTN_SOUND).bounce().done();

        // A tap sends a BACK key down to InputApi instead of calling onBack, so the button takes
        // the same input path as the device key.
        backButton.addListener(new Click() {
            @Override
            public void click() {
                App.get(InputApi.class).keyDown(Input.Keys.BACK);
            }
        });
        NoticeHandler.consumeEventsFor(this, PlayerApi.class, RaceRequestService.class);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        // A network request starts the indicator, and either a response or a server error stops
        // it; a request followed by neither leaves the indicator running.
        if (notice.matchesId(PlayerApi.resourcesChanged)) {
            currencyPanel.refreshResourceComponents();
        } else if (notice.matchesId(RaceRequestService.EVENT_NETWORK_REQUEST)) {
            loadingComponent.startAnimation();
        } else if (notice.matchesEitherId(RaceRequestService.EVENT_NETWORK_RESPONSE, RaceRequestService.EVENT_SERVER_ERROR)) {
            loadingComponent.stopAnimation();
        }
    }

    protected final void setBackground(RegionData regionData) {
        // The cast requires the given RegionData to be a RegionAssetDescriptor; any other type
        // throws ClassCastException.
        screenBackground.setImage((RegionAssetDescriptor) regionData);
    }

    @Override
    public void show() {
        super.show();
        // Resources are refreshed on each show, not only when a resourcesChanged notice arrives.
        currencyPanel.refreshResourceComponents();
    }

    @Override
    public void onBack() {
        // While backDisabled is true, back presses are ignored; a subclass that overrides onBack
        // without calling this bypasses the flag.
        if (!backDisabled) {
            super.onBack();
        }
    }
}
