/*
 * Builds an 800 by 182 horizontally scrolling strip of bike cards and marks one card as selected.
 * The cards come from the player's own bikes or from the catalog's selectable bikes. They sit in
 * an inner LayoutGroup wrapped by a BikeScrollPane, which greys out the left and right arrows each
 * frame at either end of the scroll. The arrow buttons move the scroll by one card step of 180
 * units through ScrollLeftListener and ScrollRightListener. Every BikeCard receives this carousel,
 * which holds the callback given to setSelectionListener.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeCatalog;
import com.telrilin.dragracingbe.model.Callback;
import com.telrilin.dragracingbe.model.GameSession;
import com.telrilin.dragracingbe.model.PlayerData;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.SensitiveButton;

import java.util.ArrayList;
import java.util.List;

public final class BikeCarousel extends LayoutGroup {

	/**
	 * Stays null until setSelectionListener is called.
	 */
	Callback listener;
	List<Bike> bikes;
	/**
	 * True means the cards list PlayerData bikes, false means catalog bikes.
	 */
	final boolean playerBikes;
	PlayerData playerInfo = PlayerData.getInstance();
	GameSession gameState = GameSession.getInstance();

	/**
	 * Each card step is this width plus a 30-unit gap, 180 in all; the scroll listeners hard-code
	 * the same 150 + 30.
	 */
	private final int bikeWidth = 150;
	/**
	 * All four corners use the same top-left region; the constructor rotates three of them into
	 * the other corners.
	 */
	final BorderedImage cornerLeftTop = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "cornerTopLeft"));
	final BorderedImage cornerLeftBottom = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "cornerTopLeft"));
	final BorderedImage cornerRightTop = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "cornerTopLeft"));
	final BorderedImage cornerRightBottom = new BorderedImage(ResourceCache.findRegion2("mainMenuTexture", "cornerTopLeft"));

	public BikeCarousel(final boolean playerBikes, final int upgradeLevel, final boolean availableOnly) {
		// The rotated copies are placed at offsets by their width or height so that together they
		// bound a frame from x -7 to 157 and y 30 to 130.
		cornerLeftBottom.rotation = 90;
		cornerRightTop.rotation = 270;
		cornerRightBottom.rotation = 180;
		cornerLeftTop.setCoordinates(-7, 130 - cornerLeftTop.height);
		cornerLeftBottom.setCoordinates(-7 + cornerLeftBottom.width, 30);
		cornerRightTop.setCoordinates(157 - cornerRightTop.width, 130);
		cornerRightBottom.setCoordinates(157, 30 + cornerRightBottom.height);

		width = 800;
		height = 182;

		this.playerBikes = playerBikes;
		// -1 matches no card index, so no card is marked unless a later lookup finds one.
		int selected = -1;
		if (playerBikes) {
			// load a list of user's bikes
			if (upgradeLevel > 0) {
				// With availableOnly, sorted bikes are kept when their level is at most
				// upgradeLevel; for example, with upgradeLevel 2, bikes of levels 1 and 2 stay and
				// level 3 is dropped.
				if (!availableOnly) {
					bikes = playerInfo.getBikesByUpgradeLevel(upgradeLevel);
				} else {
					List<Bike> sortedBikes = playerInfo.getSortedBikes();
					bikes = new ArrayList<Bike>();
					for (final Bike bike : sortedBikes) {
						if (bike.getBikeLevel() <= upgradeLevel) {
							bikes.add(bike);
						}
					}
				}
			} else {
				bikes = playerInfo.getSortedBikes();
			}
			// indexOf gives -1 when the selected bike was filtered out, leaving no card marked.
			selected = bikes.indexOf(playerInfo.getSelectedBike());
		} else {
			// construct a list of bikes present in current tour
			bikes = BikeCatalog.getInstance().getSelectableBikes();
			// In catalog mode the current round number serves as the selected card index.
			selected = gameState.getCurrentRound();
		}

		// Card i lands at x = 7 + 180 * i, so the third card (i = 2) sits at 367.
		int pos = 7;
		LayoutGroup bikePanel = new LayoutGroup();
		for (int i = 0; i < bikes.size(); i++) {
			bikePanel.width += bikeWidth + 30;
			BikeCard bc = new BikeCard(this, i, bikes.get(i));
			bc.x = pos;
			if (selected == i) {
				// mark selected bike
				bc.setSelected();
			}
			bikePanel.addActor(bc);
			pos += bikeWidth + 30;
		}
		// The panel first grows by 180 per card, then shrinks by 16; three bikes give 540 - 16 =
		// 524.
		bikePanel.width -= 30 - 14;

		NinePatch leftArrowActive = new NinePatch(ResourceCache.findRegion2("mainMenuTexture", "arrowLeftActive"));
		final NinePatch leftArrowInactive = new NinePatch(ResourceCache.findRegion2("mainMenuTexture", "arrowLeftInactive"));
		NinePatch rightArrowActive = new NinePatch(ResourceCache.findRegion2("mainMenuTexture", "arrowRightActive"));
		final NinePatch rightArrowInactive = new NinePatch(ResourceCache.findRegion2("mainMenuTexture", "arrowRightInactive"));
		final BorderedImage bikeLeftImg = new BorderedImage(leftArrowActive);
		final SensitiveButton bikeLeft = new SensitiveButton(new Button.ButtonStyle());
		final BorderedImage bikeRightImg = new BorderedImage(rightArrowActive);
		final SensitiveButton bikeRight = new SensitiveButton(new Button.ButtonStyle());

		final FlickScrollPane bikesScroll = new BikeScrollPane(this, bikePanel, bikeLeft, bikeLeftImg, leftArrowActive, leftArrowInactive,
				bikeRight, bikeRightImg, rightArrowActive, rightArrowInactive);
		// Only horizontal scrolling stays enabled; the second argument disables the vertical axis.
		bikesScroll.setScrollingDisabled(false, true);
		bikesScroll.width = 700;
		bikesScroll.height = height;
		bikesScroll.x = 50;
		// The start scroll is the lesser of the selected card's offset and the offset that shows
		// the last three cards; with 5 bikes and selected 4 it is min(720, 360) = 360.
		bikesScroll.setScrollX(Math.min(selected * (bikeWidth + 30), (Math.max(0, bikes.size() - 3)) * (bikeWidth + 30)));
		addActor(bikesScroll);

		// add scroll-left button
		bikeLeftImg.y = bikesScroll.y + (bikesScroll.height - bikeLeftImg.height) / 2;
		bikeLeftImg.x = 10;
		addActor(bikeLeftImg);

		bikeLeft.setSize(60, 100);
		// The 60 by 100 touch area is larger than the arrow; its right edge sits 10 units past the
		// image's right edge, and it is centred vertically on the image.
		bikeLeft.setCoordinates(bikeLeftImg.x - bikeLeft.width + bikeLeftImg.width + 10, bikeLeftImg.y
				- (bikeLeft.height - bikeLeftImg.height) / 2);
		bikeLeft.setClickListener(new ScrollLeftListener(this, bikesScroll));
		bikeLeft.setSoundID(-6);
		addActor(bikeLeft);

		// add scroll-right button
		bikeRightImg.y = bikeLeftImg.y;
		// Mirrors the left arrow, 10 units in from the carousel's 800-unit right edge.
		bikeRightImg.x = 800 - bikeRightImg.width - 10;
		addActor(bikeRightImg);

		bikeRight.setSize(60, 100);
		// This touch area's left edge starts 10 units left of the right arrow image.
		bikeRight.setCoordinates(bikeRightImg.x - 10, bikeRightImg.y - (bikeRight.height - bikeRightImg.height) / 2);
		bikeRight.setClickListener(new ScrollRightListener(this, bikesScroll));
		bikeRight.setSoundID(-6);
		addActor(bikeRight);
	}

	/**
	 * Replaces any listener set earlier.
	 */
	public final void setSelectionListener(final Callback listener) {
		this.listener = listener;
	}

}
