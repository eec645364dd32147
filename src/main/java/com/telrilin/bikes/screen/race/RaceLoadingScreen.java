/*
 * Loading screen that shows the location background, a hint line and a tip panel while a race
 * loads. show() keeps the LOCATION_BG param in the static mapLocation, then adds a 0.5-second
 * RaceLoadAction to the tip panel. That action and the ones it schedules poll the loader, and they
 * pass mapLocation on to the race screen once loading is done.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.api.screen.BaseScreen;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceLoader;
import com.telrilin.bikes.api.ads.HintApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.screen.LoadingPanel;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public class RaceLoadingScreen extends BaseScreen {

    //Widgets
    private CImage background; //Background image
    private CCell hintBar;
    private CLabel hintLabel;
    private LoadingPanel tipPanel;
    //Logic
    private RaceLoaderApi loader;
    /**
     * Static so that RaceLoadAction can forward it to the next screen. It only holds a value after
     * show() has set it, and each later show() overwrites it.
     */
    static CareerLocationStage.MapLocation mapLocation;

    public RaceLoadingScreen() {
        background = Widgets.newImageWithAsset(this, Region.loading_bg.loading)
                .align(CreateHelper.Align.CENTER)
                .done();
        loader = AppCore.getService(RaceLoaderApi.class);

        //Widgets
        hintBar = Widgets.wrapActor(this, new CCell())
                .size(ViewportConfig.portraitWidth, 100)
                .color(0x7f)
                .align(CreateHelper.Align.CENTER_BOTTOM)
                .done();
        hintLabel = Widgets.newLabel(this, Fonts.nulshock_24)
                .align(hintBar, CreateHelper.Align.CENTER)
                .size(1000, 100)
                .contentAlign(CreateHelper.CAlign.CENTER)
                .done();
        tipPanel = Widgets.wrapActor(this, new LoadingPanel())
                .align(CreateHelper.Align.BOTTOM_RIGHT, -20, 20)
                .done();

        paused = true;
    }

    /**
     * Builds a pooled RaceLoadAction that checks the loader once the given number of seconds has
     * passed. This screen waits 0.5 s before the first check, and each re-check waits 1.1 s.
     */
    static RaceLoadAction createLoadAction(float time, RaceLoader loader, LoadingPanel target) {
        RaceLoadAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.action(RaceLoadAction.class);
        action.screen = target;
        action.request = loader;

        action.setDuration(time);
        return action;
    }

    /**
     * The back input is ignored here, so the user cannot leave while the race is loading.
     */
    @Override
    public final void onBack() {
    }

    @Override
    public final void show() {
        super.show();
        // This must be a MapLocation, because its bg is used right below and the load action later
        // passes it on.
        mapLocation = (CareerLocationStage.MapLocation) storage.getCurrentParam("LOCATION_BG");
        // show Location
        background.setImage(mapLocation.bg);

        // poll the loader state
        tipPanel.addAction(createLoadAction(0.5f, loader.getLoader(), tipPanel));
        tipPanel.show();

        hintLabel.setText(AppCore.getService(HintApi.class).getHint());
    }
}
