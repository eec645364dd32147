/*
 * Adds two progress bars to a game mode panel, one for the whole career and one for the current
 * city. refresh reads all counts from CareerApi. For example, 40 stages with 12 DONE gives a bar
 * of 12 of 40, and the city bar is shown.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.ui.components.menu.CounterBar;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public final class CareerProgressItem extends GameModeItem {
    private CounterBar careerProgress = Widgets.wrapActorOn(this, new CounterBar())
            .align(cell, Align.CENTER, 0, -100).text("Career progress").size(350, 50).done();
    private CounterBar cityProgress = Widgets.wrapActorOn(this, new CounterBar())
            .align(careerProgress, Align.OUTSIDE_CENTER_BOTTOM, 0, -30).text("City progress").size(350, 50).done();

    @Override
    public void refresh() {
        super.refresh();
        CareerApi careerApi = AppCore.getService(CareerApi.class);

        // The count for a null state is the bar's maximum, and the DONE count is its value.
        int allStages = careerApi.countStagesWithState(null);
        careerProgress.setMax(allStages);
        int doneStages = careerApi.countStagesWithState(CareerStageState.DONE);
        careerProgress.setValue(doneStages);
        // UiHelper.setVisible gets true for the city bar only while some stages are not DONE.
        UiHelper.setVisible(allStages > doneStages, cityProgress);

        // The city bar is still filled when UiHelper.setVisible got false; loadCurrentLocation must not return
        // null, as name is read directly.
        MapLocation mapLocation = careerApi.loadCurrentLocation();
        cityProgress.setText(mapLocation.name);
        // The city bar uses the same pairing, counted within mapLocation only.
        cityProgress.setMax(careerApi.countStages(mapLocation, null));
        int doneCityStages = careerApi.countStages(mapLocation, CareerStageState.DONE);
        cityProgress.setValue(doneCityStages);
    }
}
