/*
 * Debug screen with experience and money sliders. Each slider is built from the current GameModel
 * value, annotated with a @CreateItem position and given a listener that holds this screen.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.reflection.CreateItem;
import com.telrilin.reflection.ItemCreator;

public class DebugPlayerSettingScreen extends StageScreen {
	// views
	@CreateItem(x = 20, y = 50)
	public SliderSetting experience;
	@CreateItem(x = 20, y = 150)
	public SliderSetting money;

	public DebugPlayerSettingScreen() {
		experience = new SliderSetting(-1, "Experience", GameModel.getInstance().getExperience(), 0, 20000, 20);
		money = new SliderSetting(-1, "Money", GameModel.getInstance().getMoney(), 0, 30000000, 1000);

		// build
		ItemCreator.createItems(this);

		// modify
		experience.setListener(new ExperienceSettingListener(this));
		money.setListener(new MoneySettingListener(this));
	}

	@Override
	public void show() {

	}

	@Override
	protected final void update(float delta) {

	}

	@Override
	public void hide() {

	}
}
