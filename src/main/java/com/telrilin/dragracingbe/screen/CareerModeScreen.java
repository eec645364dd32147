/*
 * Shows the active map location's career as a paged row of race nodes, with optional upper and
 * lower branch nodes and a boss node. The constructor builds the fixed parts: background, fade,
 * flag and star counters, and the navigation bar. show reloads them for whichever location is
 * active at that moment, then picks page 0 or page 6 and calls layoutStages. layoutStages tears
 * down and rebuilds that page's node actors. A static pending race index, when not -1, overrides
 * the page choice on the next show and is reset by both show and hide. Horizontal swipes are
 * turned into presses of the page arrows.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.scenes.scene2d.b;
import com.telrilin.dragracingbe.career.Career;
import com.telrilin.dragracingbe.career.CareerRace;
import com.telrilin.dragracingbe.career.Careers;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.widgets.ResultsHeader;
import com.telrilin.dragracingbe.ui.actors.ActorLayout;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.ui.actors.StyledLabel;

import java.util.ArrayList;
import java.util.List;

public class CareerModeScreen extends MenuScreen {
	static ImageActor selectedFrame;
	/**
	 * -1 means no pending choice; otherwise the next show opens page 0 for indexes below 6 and
	 * page 6 for the rest.
	 */
	static int pendingRaceIndex = -1;
	RaceParams raceParams;
	private Career career;
	int currentStage;
	private PageArrow prevArrow;
	private PageArrow nextArrow;
	CurrentStageNode currentStageNode;
	/**
	 * Every actor layoutStages adds except the two arrows, kept so the next layout can remove them
	 * all.
	 */
	private List<b> stageActors = new ArrayList<b>();
	private int touchStartX = 0;
	private ImageActor backgroundImage;
	private final StyledLabel stageLabel;
	private final StyledLabel starsLabel;

	public CareerModeScreen() {
		//title
		setTitle("CAREER");

		//get location careers
		MapLocation location = MapLocation.getActiveLocation();

		//init background
		backgroundImage = new ImageActor(location.getLocationImg());
		backgroundImage.setSize(800, 480);
		getStage().addActor(backgroundImage);

		addTopBackground();
		buildTitle();

		//init background
		g careerFade = new g(
			Assets.getRegion("mainMenuTexture", "careerFade"), 1, 1, 20, 20);
		ImageActor careerFadeActor = new ImageActor(careerFade);
		careerFadeActor.setSize(800, 406);
		careerFadeActor.setPosition(0, 0);
		getStage().addActor(careerFadeActor);

		//red flag
		ImageActor flag = new ImageActor(Assets.getRegion("mainMenuTexture", "raceFlag"));
		flag.setPosition(15, careerFadeActor.getHeight() - flag.getHeight() - 15);
		getStage().addActor(flag);

		//stage count label
		Career stageCount = Careers.getCareer(location.getLevel());
		stageLabel = new StyledLabel(stageCount.getCompletedStages() + "/" + stageCount.getStageCount(), "play-regular-24-white");
		stageLabel.setColor(Color.b);
		ActorLayout.arrange(4, new b[]{flag, stageLabel});
		stageLabel.setY(stageLabel.getY() - 6);
		getStage().addActor(stageLabel);

		//stars icon
		ImageActor starIcon = new ImageActor(Assets.getRegion("mainMenuTexture", "starOn"));
		starIcon.setPosition(15, flag.getY() - starIcon.getHeight() - 15);
		getStage().addActor(starIcon);
		//stars label
		starsLabel = new StyledLabel(stageCount.getStars() + "/" + stageCount.getMaxStars(), "play-regular-24-white");
		starsLabel.setColor(Color.b);
		ActorLayout.arrange(4, new b[]{starIcon, starsLabel});
		starsLabel.setY(starsLabel.getY() - 3);
		getStage().addActor(starsLabel);

		//navigation bar
		navigationBar = new NavigationBar(this);
		getStage().addActor(navigationBar);
	}

	@Override
	public final void onScreenEvent(ScreenEvent _e) {
	}

	NavigationBar navigationBar;

	//Menu Screen
	@Override
	public void hide() {
		// Any pending page choice is dropped when the screen hides.
		super.hide();
		pendingRaceIndex = -1;
	}

	@Override
	public void show() {
		super.show();

		// A new frame is created on every show and stored in the static field, replacing the
		// previous one.
		selectedFrame = new ImageActor(new g(
			Assets.getRegion("mainMenuTexture", "careerButtonSelected"),
			11, 11, 11, 11));
		selectedFrame.setSize(85, 85);

		//init background, it can be changed
		MapLocation location = MapLocation.getActiveLocation();
		// The active location may have changed since construction, so the background image and
		// career are reloaded here.
		backgroundImage.setImage(location.getLocationImg());
		career = Careers.getCareer(location.getLevel());

		stageLabel.setText(career.getCompletedStages() + "/" + career.getStageCount());
		starsLabel.setText(career.getStars() + "/" + career.getMaxStars());

		if (-1 == pendingRaceIndex) {
			// count the races won in a row from the start
			int activeIndex = 0;
			for (CareerRace race : career.getRaces()) {
				// E.g. race states 2, 2, 2, 0 give activeIndex 3, so page 0 opens; six or more
				// leading state-2 races open the page starting at 6.
				if (race.getState() != 2) break;
				activeIndex++;
			}
			currentStage = activeIndex >= 6 ? 6 : 0;
		} else {
			currentStage = pendingRaceIndex >= 6 ? 6 : 0;
			pendingRaceIndex = -1;
		}

		layoutStages(currentStage);

		//init resourse bar
		new ResultsHeader();
	}

	/**
	 * Rebuilds one page of up to six main races starting at firstRaceIndex, stopping early at the
	 * boss race, which gets a CurrentStageNode instead. The two arrows are created on the first
	 * call only and updated on every call.
	 */
	final void layoutStages(int firstRaceIndex) {
		currentStageNode = null;

		//remove actives
		for (b stageActor : stageActors) {
			stageActor.remove();
		}
		stageActors.clear();

		//init only once
		if (prevArrow == null) {
			prevArrow = new PageArrow(this, -1);
			prevArrow.setX(16);
			prevArrow.setY(194);
			getStage().addActor(prevArrow);
		}
		// The back arrow appears only on pages after the first.
		prevArrow.setVisible(firstRaceIndex > 0);

		// create races
		RaceNode lastRace = null;
		boolean enableBossStage = false;
		for (int i = firstRaceIndex; i < firstRaceIndex + 6; i++) {
			final CareerRace level = career.getRace(i);
			// The index-5 race is the last one on the first page; state 2 there highlights the
			// next arrow.
			if (i == 5 && level.getState() == 2) enableBossStage = true;
			if (level.getId() != career.getBoss().getRaceData().getId()) {

				RaceNode racesActor;
				//init level
				racesActor = new RaceNode(this, level);
				stageActors.add(racesActor);
				// On the first page nodes start at 16, so index 2 sits at 16 + 2*113 = 242. Later
				// pages start at 129, leaving the left slot to the back arrow at x 16, so index 7
				// on page 6 sits at 129 + 1*113 = 242.
				int x = (firstRaceIndex != 0 ? 129 : 16) + (i - firstRaceIndex) * 113;
				racesActor.setX(x);
				racesActor.setY(194);
				getStage().addActor(racesActor);

				ImageActor connector;
				//add connector
				if (i > firstRaceIndex) {
					connector = new ImageActor(Assets.getRegion("mainMenuTexture", "connector"));
					connector.setWidth(33);
					connector.setPosition(racesActor.getX() - connector.getWidth() + 3, 
							racesActor.getY() + (racesActor.getHeight() - connector.getHeight()) / 2f);
					getStage().addActor(connector);
					stageActors.add(connector);
				}

				//keep last race
				if (level.getState() != 0) {
					lastRace = racesActor;
				}

				//add options
				{
					// Branch nodes share the main node's x, above at y 307 or below at y 81, each
					// joined to it by a connector rotated 90 degrees.
					CareerRace upperRace = level.getUpperBranch();
					if (upperRace != null) {
						racesActor = new RaceNode(this, upperRace);
						stageActors.add(racesActor);
						racesActor.setX(x);
						racesActor.setY(307);
						getStage().addActor(racesActor);

						//add connector
						connector = new ImageActor(Assets.getRegion("mainMenuTexture", "connector"));
						connector.setWidth(33);
						connector.setRotation(90);
						connector.setPosition(racesActor.getX() + 53, racesActor.getY() - 31);
						getStage().addActor(connector);
						stageActors.add(connector);
					}
				}
				{
					CareerRace lowerRace = level.getLowerBranch();
					if (lowerRace != null) {
						racesActor = new RaceNode(this, lowerRace);
						stageActors.add(racesActor);
						racesActor.setPosition(x, 81);
						getStage().addActor(racesActor);

						//add connector
						connector = new ImageActor(Assets.getRegion("mainMenuTexture", "connector"));
						connector.setWidth(33);
						connector.setRotation(90);
						connector.setPosition(racesActor.getX() + 53, racesActor.getY() + racesActor.getHeight() - 3);
						getStage().addActor(connector);
						stageActors.add(connector);
					}
				}
			} else {
				//current
				currentStageNode = new CurrentStageNode(this, career.getBoss());
				currentStageNode.setPosition(581, 96);
				getStage().addActor(currentStageNode);
				stageActors.add(currentStageNode);

				//add connector
				ImageActor connector = new ImageActor(Assets.getRegion("mainMenuTexture", "connector"));
				connector.setWidth(33);
				connector.setPosition(currentStageNode.getX() - connector.getWidth() + 3, 
						currentStageNode.getY() + (currentStageNode.getHeight() - connector.getHeight()) / 2f);
				getStage().addActor(connector);
				stageActors.add(connector);

				break;
			}
		}

		//set  pin to current or last
		if (currentStageNode != null && career.getBoss().getRaceData().getState() != 0) {
			currentStageNode.setMarked(true);
		} else if (lastRace != null) {
			lastRace.markActive();
		}

		//init only once
		if (nextArrow == null) {
			nextArrow = new PageArrow(this, 1);
			// Right-aligned with a 21-unit margin on the 800-wide screen.
			nextArrow.setX(800 - nextArrow.getWidth() - 21);
			nextArrow.setY(194);
			getStage().addActor(nextArrow);
		}
		nextArrow.setHighlighted(enableBossStage);
		// The next arrow shows only on the first page, mirroring the back arrow.
		nextArrow.setVisible(firstRaceIndex == 0);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		super.touchDown(x, y, pointer, button);
		// Records where the touch began so touchUp can measure a swipe; the touch is always
		// claimed.
		touchStartX = x;
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Only touches the superclass left unhandled count as swipes. Moving right by more than 20
		// units goes back, and left by more than 20 goes forward, each only if that arrow is
		// visible. E.g. a touch starting at 300 and ending at 330 presses the back arrow.
		if (!super.touchUp(x, y, pointer, button)) {
			//swipe events
			if (x > touchStartX + 20 && prevArrow.isVisible()) {
				prevArrow.press();
			} else if (x < touchStartX - 20 && nextArrow.isVisible()) {
				nextArrow.press();
			}
		}
		return true;
	}

}
