package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.MoveBy;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.telrilin.dragracingbe.career.CareerManager;
import com.telrilin.dragracingbe.career.CareerStage;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.screen.CareerMapScreen;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

/**
 * Panel with info of selected location on Career map. This panel holds all actors inside, but they all are invisible until {@link #setLocation(MapLocation)} is invoked
 */
public class MapLocationInfoPanel extends UIGroup {
	/**
	 * Screen in which this actor is used. Needed to invoke locking and unlocking of usage of this screen
	 */
	private final CareerMapScreen parent;
	
	/**
	 * Location, info about which displayed on panel now
	 */
	private MapLocation location;
	
	/**
	 * Background of whole collection
	 */
	private UIImage background;
	
	/**
	 * City name
	 */
	private UILabel nameLabel;
	
	/**
	 * Pretty small image of current city
	 */
	private UIImage cityImg;
	
	/**
	 * Label which displays amount of finished races and all races in city level
	 */
	private UILabel racesAmount;
	
	/**
	 * Icon of star, to the left of {@link #starsAmount}
	 */
	private UIImage star;
	
	/**
	 * label which displays amount of active and inactive stars for choosen level
	 */
	private UILabel starsAmount;
	
	/**
	 * Default constructor
	 * @param parent screen in which this actor is used
	 */
	public MapLocationInfoPanel(CareerMapScreen parent) {
		this.parent = parent;
		
		// Borders are 15 left, 15 right, 50 top and 18 bottom, which keep the header and footer of
		// the window unscaled.
		NinePatch bgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "windowBg"), 15, 15, 50, 18);
		background = new UIImage(bgNp);
		background.setSize(260, 275);
		
		nameLabel = new UILabel("", "play-regular-24");
		UIHelpers.putInCenter(background, nameLabel);
		nameLabel.x = 10;
		// The += builds on the y left by putInCenter, so it must follow that call. With 275 and a
		// 30 px label it adds (275-30)/2-8 = 114.5.
		nameLabel.y += (background.height - nameLabel.height)/2-8;
		
		cityImg = new UIImage();
		cityImg.setBorderSize(3);
		cityImg.setBorderColor(Color.LIGHT_GRAY);
		cityImg.setSize(236, 176);
		UIHelpers.putUnder(nameLabel, cityImg, 15);
		// Centered horizontally: (260-236)/2 = 12.
		cityImg.x = (background.width - cityImg.width)/2;
		
		UIImage bottomFade = new UIImage(Engine.getTextureRegion("mainMenuTexture", "fadeBg"));
		// Shrunk by 6 and offset by 3 so the fade sits inside the 3 px border of cityImg.
		bottomFade.width -= 6;
		bottomFade.setCoordinates(cityImg.x+3, cityImg.y+3);
		
		UIImage raceFlag = new UIImage(Engine.getTextureRegion("mainMenuTexture", "raceFlag"));
		raceFlag.setCoordinates(20, cityImg.y + 11);
		
		racesAmount = new UILabel("", "play-regular-24");
		racesAmount.setColor(Color.WHITE);
		racesAmount.setCoordinates(raceFlag.x + raceFlag.width + 3, cityImg.y+8);
		
		star = new UIImage(Engine.getTextureRegion("mainMenuTexture", "star"));
		// The star's x is set in refreshData because it depends on the width of the stars text.
		star.y = cityImg.y + 12;
		starsAmount = new UILabel("", "play-regular-24");
		starsAmount.setColor(Color.WHITE);
		starsAmount.y = cityImg.y + 8;
		
		UITextButton okButton = new UITextButton("GO!", "menu-button-orange").setSize((int) background.width - 20, 37);
		okButton.extendSensitivity(200, 0, 30, 0);
		okButton.setClickListener(new SwitchScreenListener(4));
		okButton.setCoordinates(10, 5);
		
		// Actors draw in the order added, so the fade covers the city image and the labels and
		// icons sit on top of the fade.
		addActors(background, nameLabel, okButton, cityImg, bottomFade, raceFlag, racesAmount, star, starsAmount);
		
		// invisible until a location is selected
		color.a = 0;
		// Alpha 0 lets the first shown location fade in from transparent.
		visible = false;
	}
	
	/**
	 * Sets data of specified location to panel
	 * @param location location, which data will be displayed on panel
	 */
	public void setLocation(MapLocation location) {
		// 1 moves the panel right for locations in the left part of the map (x <= 400), and -1
		// moves it left.
		int direction = location.getMapX() <= 400 ? 1 : -1;
		
		if (!visible) {
			visible = true;
		}
		// The animation below moves 50+400+50 = 500 px. Starting 500 px further right lets a first
		// right-side location end at the original x.
		if (this.location == null && direction == -1) {
			x += 500;
		}
		
		// The panel is animated only on the first call or when the location crosses the 400 line;
		// otherwise the text is updated in place.
		boolean positionChanged = (this.location == null || (this.location.getMapX() <= 400 && direction == -1) || (this.location.getMapX() > 400 && direction == 1));
		// Assigned after positionChanged, which must read the previous location.
		this.location = location;
		
		if (!positionChanged) {
			refreshData();
		} else {
			// The screen stays busy until the last fade completes.
			parent.setBusy(true);
			
			float fadeDuration = 0.3f;
			// The first step fades to alpha 0 while sliding 50 px.
			Action fadeIn = Parallel.$(FadeTo.$(0, fadeDuration), MoveBy.$(direction * 50, 0, fadeDuration));
			fadeIn.setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					// Data is swapped while the panel is fully transparent.
					refreshData();
				}
			});
			
			float moveDistance = 400;
			float moveDuration = 0.15f;
			Action movePanel = MoveBy.$(direction * moveDistance, 0, moveDuration);
			
			Action fadeOut = Parallel.$(FadeTo.$(1, fadeDuration), MoveBy.$(direction * 50, 0, fadeDuration));
			fadeOut.setCompletionListener(new OnActionCompleted() {
				@Override
				public void completed(Action action) {
					parent.setBusy(false);
				}
			});
			// Total is 0.3+0.15+0.3 = 0.75 s and 500 px in the chosen direction.
			action(Sequence.$(fadeIn, movePanel, fadeOut));
		}
	}
	
	/**
	 * Refreshes all data of panel to current location
	 */
	private void refreshData() {
		nameLabel.setText(location.getName());
		UIHelpers.putInCenter(background, nameLabel);
		nameLabel.x = 10;
		nameLabel.y += (background.height - nameLabel.height)/2-8;
		
		cityImg.setRegion(location.getSmallLocationImg());
		
		CareerStage stage = CareerManager.getStage(location.getLevel());
		// Shown as done/total, for example "3/10".
		racesAmount.setText(String.valueOf(stage.getRacesDone())+"/"+String.valueOf(stage.getTotalRaces()));
		
		starsAmount.setText(String.valueOf(stage.getActiveStars())+"/"+String.valueOf(stage.getTotalStars()));
		// The stars text is right-aligned 20 px from the background edge with the icon just left
		// of it, so this must follow setText.
		starsAmount.x = background.width - starsAmount.getPrefWidth() - 20;
		star.x = starsAmount.x - star.width;
	}
}
