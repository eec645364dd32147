/*
 * Adds two progress bars to the base panel, both recomputed in refresh from CareerApi. One shows
 * completed career stages out of all stages. The other shows completed stages out of all stages in
 * the current city, labelled with that city's name.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.ui.components.settings.CareerProgressBar;

public final class CareerGameModeInfoComponent extends AbstractGameModeInfoComponent {

    private CareerProgressBar careerProgress = Create.actor(this, new CareerProgressBar())
            .align(bg, CreateHelper.Align.CENTER, 0, -100).text("Career progress").size(350, 50).done();

    private CareerProgressBar cityProgressBar = Create.actor(this, new CareerProgressBar())
            .align(careerProgress, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -30).text("City progress").size(350, 50).done();

    @Override
    public final void refresh() {
        super.refresh();
        CareerApi careerApi = App.get(CareerApi.class);
        // A null state counts stages in every state, which gives the total.
        int total = careerApi.countStagesWithState(null);
        careerProgress.setTotal(total);
        int done = careerApi.countStagesWithState(CareerStage.CareerStageState.DONE);
        careerProgress.setValue(done);

        // The city bar is hidden once every stage is done. For example, 40 of 40 hides it, while
        // 39 of 40 shows it. It is still filled in below.
        UiHelper.setVisible(total > done, cityProgressBar);
        CareerLocationStage.MapLocation currentCity = careerApi.findCurrentLocation();
        // Replaces the "City progress" text with the city name. The result of findCurrentLocation
        // is dereferenced, so it must not be null.
        cityProgressBar.setText(currentCity.name);
        cityProgressBar.setTotal(careerApi.countStages(currentCity, null));
        done = careerApi.countStages(currentCity, CareerStage.CareerStageState.DONE);
        cityProgressBar.setValue(done);
    }

}
