/*
 * Builds a stats screen where four tab panels are stacked at the same spot inside one window, with
 * a header, footer, divider and share button around them. Only one tab is visible at a time: the
 * constructor selects the general tab, and each show call refreshes whichever tab is visible. The
 * tabs array is filled in the order general, car, race, best.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.telrilin.dragracingbe.ui.widget.ImageActor;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;

public class StatsScreen extends MenuScreen {

	/**
	 * Holds every tab so selectTab can hide all but one and show can find the visible one.
	 */
	StatsTab tabs[] = new StatsTab[4];
	GeneralStatsTab generalTab;
	RaceStatsTab raceTab;
	BestStatsTab bestTab;
	CarStatsTab carTab;
	StyledLabel generalLabel;
	ImageActor statsPanel;
	ImageActor statsDivider;
	StatsHeader statsHeader;

	public StatsScreen() {
		super();
		addMainMenuBackground();
		setTitle("STATS");
		super.buildBackground();

		// The header is added hidden; nothing in this class makes it visible.
		statsHeader = new StatsHeader(this);
		statsHeader.setPosition(0, 369);
		statsHeader.setVisible(false);
		getStage().addActor(statsHeader);

		NinePatch windowRegion = Assets.findRegion("mainMenuTexture", "windowBg");

		statsPanel = new ImageActor(windowRegion);
		statsPanel.setPosition(60, 67);
		statsPanel.setSize(680, 296);
		getStage().addActor(statsPanel);

		// The divider keeps its left 10 pixels unstretched while the rest stretches to 345 by 250.
		NinePatch dividerRegion = new NinePatch(Assets.loadRegion("mainMenuTexture", "vertDivider"), 10, 0, 0, 0);
		statsDivider = new ImageActor(dividerRegion);
		statsDivider.setPosition(392, 70);
		statsDivider.setSize(345, 250);
		getStage().addActor(statsDivider);

		generalLabel = new StyledLabel("General", "play-regular-24");
		// Places the label 12 units in from the panel's left and 37 below its top: x = 72, y = 67
		// + 296 - 37 = 326.
		generalLabel.setPosition(statsPanel.getX() + 12, statsPanel.getY() + statsPanel.getHeight() - 37);
		getStage().addActor(generalLabel);

		generalTab = new GeneralStatsTab(this);
		// All four tabs share the panel origin (60, 67); visibility alone decides which one is
		// seen.
		generalTab.setPosition(statsPanel.getX(), statsPanel.getY());
		getStage().addActor(generalTab);
		tabs[0] = generalTab;

		carTab = new CarStatsTab(this);
		carTab.setPosition(statsPanel.getX(), statsPanel.getY());
		getStage().addActor(carTab);
		tabs[1] = carTab;

		raceTab = new RaceStatsTab(this);
		raceTab.setPosition(statsPanel.getX(), statsPanel.getY());
		getStage().addActor(raceTab);
		tabs[2] = raceTab;

		bestTab = new BestStatsTab(this);
		bestTab.setPosition(statsPanel.getX(), statsPanel.getY());
		getStage().addActor(bestTab);
		tabs[3] = bestTab;

		StatsFooter statsFooter = new StatsFooter(this);
		statsFooter.setPosition(30, 5);
		getStage().addActor(statsFooter);

		// Starts on the general tab, hiding the other three.
		selectTab(generalTab);

		// buttons
		ImageActor share = new ImageActor(Assets.loadRegion("mainMenuTexture", "iconShare"));
		// Puts the share icon 20 units inside the panel's bottom-right corner: x = 60 + 680 -
		// width - 20, y = 67 + 20 = 87.
		share.setPosition(statsPanel.getX() + statsPanel.getWidth() - share.getWidth() - 20, statsPanel.getY() + 20);
		share.setClickListener(new StatsShareClickListener(this));
		getStage().addActor(share);
	}

	private void selectTab(StatsTab tab) {
		for (StatsTab t:tabs) {
			// Null slots are skipped, and the chosen tab is shown even if it is not in the array.
			if (t != null && t != tab) {
				t.setVisible(false);
			}
		}
		tab.setVisible(true);
	}

	@Override
	public final void onLayoutReady(ScreenEvent event) {

	}

	@Override
	public void show() {
		super.show();
		for (StatsTab t : tabs) {
			// Only the first visible tab is refreshed; the loop relies on all four slots having
			// been filled by the constructor.
			if (t.isVisible()) {
				t.refresh();
				break;
			}
		}
	}
}
