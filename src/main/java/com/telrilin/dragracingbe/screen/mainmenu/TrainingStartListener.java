/*
 * On click, builds training-mode race parameters. It pairs a bike from
 * TrainingPanel.createTrainingBike with the stored difficulty. It then starts the race by calling
 * a new RaceLaunchListener's click directly.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.bike.listeners.RaceLaunchListener;

final class TrainingStartListener implements ClickListener {

	final TrainingPanel screen;
	/**
	 * The same value picks the training bike and is recorded in the parameters.
	 */
	RaceParams.TrainingDifficulty difficulty;

	public TrainingStartListener(TrainingPanel screen, RaceParams.TrainingDifficulty type) {
		this.screen = screen;
		this.difficulty = type;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		RaceParams params = new RaceParams(RaceParams.RaceMode.TRAINING);
		params.setRaceBike(TrainingPanel.createTrainingBike(difficulty));
		params.setTrainingDifficulty(difficulty);
		// Invoked by hand with a null actor and zero coordinates.
		new RaceLaunchListener(params).click(null, 0, 0);
	}

}
