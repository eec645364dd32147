/*
 * A StageScreen whose every hook is empty: init adds nothing to the stage, and process, show, hide
 * and resourseUsed do nothing.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.engine.StageScreen;

public class RaceScreen extends StageScreen {

	@Override
	protected void process(float delta) {}

	@Override
	public void show() {}
	
	@Override
	public void hide() {}

	@Override
	public void resourseUsed(ResourcesCollector rc) {}

	@Override
	public void init() {
		
	}

}
