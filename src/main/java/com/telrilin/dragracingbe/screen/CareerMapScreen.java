/*
 * Builds the career map screen, where location icons show career progress and a pin marks the
 * current location. The constructor adds the fixed parts: the title bar, the map image, a pin that
 * ignores touches, the route info panel and a click listener on the map. Each show call discards
 * the previous icons and rebuilds them from career completion, assigning every location a state.
 * It then moves the pin to the current location and records that location as the active one. While
 * input is locked, the touch handlers neither forward touches nor report them as handled.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.telrilin.dragracingbe.career.Career;
import com.telrilin.dragracingbe.career.Careers;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.model.MapLocationState;
import com.telrilin.dragracingbe.screen.widgets.LocationInfoPanel;
import com.telrilin.dragracingbe.screen.widgets.ResultsHeader;
import com.telrilin.dragracingbe.ui.actors.ImageActor;

import java.util.ArrayList;
import java.util.List;

public class CareerMapScreen extends MenuScreen {
	private boolean inputLocked = false;
	/**
	 * Icons created by the last show call, kept so the next show can remove them.
	 */
	private List<ImageActor> locationActors = new ArrayList<ImageActor>(10);
	private ImageActor pinActor;

	public CareerMapScreen() {
		//add top panel bar
		addTopBackground();
		setTitle("CAREER");
		super.buildBackground();

		//map
		ImageActor map = new ImageActor(Assets.getRegion("MenuCareerAtlas", "careerMap"));
		map.setSize(800, 406);
		getStage().addActor(map);

		//add marker icon
		pinActor = new ImageActor(Assets.getRegion("mainMenuTexture", "pinSelected"));
		pinActor.getColor().x = 0;
		getStage().addActor(pinActor);
		pinActor.setTouchable(Touchable.disabled);

		//route buttons
		routeButton = new LocationInfoPanel(this);
		routeButton.setPosition(20, 20);

		map.addClickListener(new MapClickListener(this));
	}

	/**
	 * Removing and re-adding the pin moves it to the end of the stage's actor list, after the
	 * icons. It then places the pin on the chosen icon, points the info panel at that location and
	 * stores it as the globally active location.
	 */
	private void moveMarkerTo(MapLocation locationType, ImageActor locationActor) {
		//raise map pin
		pinActor.remove();
		getStage().addActor(pinActor);
		pinActor.getColor().x = 0;

		//move pin
		pinActor.setPosition(locationActor.getX(), locationActor.getY());
		pinActor.addAction(a.a(a.a(1, 0.4f, null), a.a(0, 0.4f, null), a.a(1, 0.25f, null)));

		routeButton.setLocation(locationType);
		//store active location
		MapLocation.setActiveLocation(locationType);
	}

	LocationInfoPanel routeButton;

	@Override
	public final void onScreenEvent(ScreenEvent _e) {
	}

	/**
	 * When true, touchDown and touchUp ignore touches and return false.
	 */
	public final void setInputLocked(boolean inputLocked) {
		this.inputLocked = inputLocked;
	}

	//Menu Screen
	@Override
	public void show() {
		super.show();
		//remove it if any
		for (ImageActor actor : locationActors) {
			actor.remove();
		}
		locationActors.clear();
		boolean first = true;
		//then add actual to map
		MapLocation values[] = MapLocation.values();
		for (MapLocation locationType : values) {
			Career career = Careers.getCareer(locationType.getLevel());

			//detect if location is complete. First not complete is current
			if (career.isCompleted()) {
				locationType.setState(MapLocationState.COMPLETED);
			} else if (first) {
				locationType.setState(MapLocationState.CURRENT);
				first = false;
			} else {
				locationType.setState(MapLocationState.LOCKED);
			}

			ImageActor locationActor = new ImageActor(locationType.getState().getIcon());
			locationActor.setPosition(locationType.getMapX(), locationType.getMapY());
			locationActors.add(locationActor);
			getStage().addActor(locationActor);

			locationActor.setLayer(-3);

			//mark active or just add listener
			locationActor.addClickListener(new LocationClickListener(this, locationType, locationActor));

			//mark active
			if (locationType.getState() == MapLocationState.CURRENT) {
				moveMarkerTo(locationType, locationActor);
			}
		}

		// Re-adding the route panel after the icons puts it after them in the stage's actor list.
		if (routeButton != null) {
			routeButton.remove();
			getStage().addActor(routeButton);
		}

		new ResultsHeader();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (!inputLocked) {
			super.touchDown(x, y, pointer, button);
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Unlocked, the touch counts as handled if the superclass handled it or the route panel is
		// hidden.
		return !inputLocked && (super.touchUp(x, y, pointer, button) || !routeButton.isVisible());
	}

}
