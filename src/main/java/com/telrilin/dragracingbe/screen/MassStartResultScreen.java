/*
 * Builds the results window for a mass-start race: a framed panel with a heading of level, player
 * name and participant count, a scrolling list of leaderboard rows, the My Position and Top
 * buttons (Top starts hidden), a rewards group and a NEXT button. The constructor lays out the
 * actors and fills the list once from the current leaderboard. reloadResults is the static entry
 * point that refills it later. loadResults clears and rebuilds the shared resultsList on every
 * call and moves scrollPane up by whatever height the rows leave unfilled.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.leaderboard.Leaderboard;
import com.telrilin.dragracingbe.model.RaceState;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.screen.components.ResultsHeader;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.ui.actors.MenuButton2;
import com.telrilin.dragracingbe.ui.actors.StyledLabel;

public class MassStartResultScreen extends MenuScreen {
	/**
	 * Vertical step between rows; the list's height grows by this amount for each entry.
	 */
	private final int rowHeight = 50;
	private final ActorGroup resultsList;
	private final int listWidth = 784;
	private final FlickScrollPane scrollPane;

	public MassStartResultScreen() {
		addMainMenuBackground();
		setTitle("MASS START");
		buildBackground();
		NinePatch bg = Assets.getNinePatch("mainMenuTexture", "windowBg");
		ImageActor bgImage = new ImageActor(bg);
		bgImage.setPosition(5, 54);
		bgImage.setSize(790, 346);
		getStage().addActor(bgImage);

		StyledLabel title = new StyledLabel(RaceState.getLevelText() + " " + RaceState.getPlayerName() + " Total participants: "
			+ RaceState.getParticipantCount(), "play-regular-24");
		title.setPosition(bgImage.getX() + 20, bgImage.getY() + bgImage.getHeight() - 37);
		getStage().addActor(title);

		resultsList = new ActorGroup();
		scrollPane = new FlickScrollPane(resultsList);
		scrollPane.a(true, false);
		scrollPane.setWidth(listWidth);
		scrollPane.setHeight(300);
		scrollPane.setX(9);
		scrollPane.setY(57);
		getStage().addActor(scrollPane);

		ResultsHeader header = new ResultsHeader();

		final MenuButton2 posButton = new MenuButton2("My Position", "menu-button");
		posButton.setHeight(45);
		posButton.setPosition(15, 5);
		getStage().addActor(posButton);

		final MenuButton2 topButton = new MenuButton2("Top", "menu-button");
		topButton.setHeight(45);
		topButton.setPosition(15 + (posButton.getWidth() - topButton.getWidth()) / 2, 5);
		topButton.setVisible(false);
		getStage().addActor(topButton);
		posButton.addClickListener(new MyPositionClickListener(this, posButton, topButton));
		topButton.addClickListener(new TopClickListener(this, posButton, topButton));
		loadResults(true);

		ActorGroup rewardsList = new RewardsGroup(this);
		rewardsList.setX(290);
		getStage().addActor(rewardsList);

		MenuButton2 next = new MenuButton2("NEXT", "menu-button");
		next.setHeight(45);
		next.setPosition(800 - next.getWidth() - 15, 5);
		getStage().addActor(next);
		next.addClickListener(new NextClickListener(this));
	}

	// Lets the button listeners reload the list.
	static void reloadResults(MassStartResultScreen screen, boolean top) {
		screen.loadResults(top);
	}

	/**
	 * When test is true the list shows the current leaderboard and passes 0 to the pane; otherwise
	 * it shows the results leaderboard and passes a value derived from the player's row. If the
	 * leaderboard is null the list is left empty and the pane is not moved.
	 */
	private void loadResults(boolean test) {
		resultsList.clear();
		resultsList.setHeight(0);
		int y = 0;
		Leaderboard leaderboard = test ? RaceState.getCurrentLeaderboard() : RaceState.getResultsLeaderboard();
		int playerIndex = 0;
		if (leaderboard != null) {
			int rowCount = 0;
			// Entries are walked from the last index down, so the last entry gets y 0 and entry 0
			// gets the highest y.
			for (int i = leaderboard.getEntryCount() - 1; i >= 0; i--) {
				rowCount++;
				resultsList.setHeight(resultsList.getHeight() + rowHeight);
				if (!test && leaderboard.isPlayerEntry(i)) {
					// Holds the y of the player's row, not an index; if several entries are the
					// player's, the one met last (the lowest index) wins.
					playerIndex = y;
				}
				LeaderboardRow row = new LeaderboardRow(this, leaderboard, i);
				row.setY(y);
				// Striping follows the entry index, not the row position, so each entry keeps its
				// stripe whatever the count.
				if (i % 2 == 0) {
					row.setStriped(true);
				}
				resultsList.addActor(row);
				y += rowHeight;
			}
			// Example: 4 rows fill 200 of the 300 pixels, so missing is 100 and the pane moves to
			// y 157; with 6 or more rows missing is 0 and the pane stays at 57.
			int missing = Math.max(0, 300 - rowCount * rowHeight);
			scrollPane.setY(57 + missing);
			scrollPane.invalidate();
			if (!test) {
				// y is now the full list height; for example 10 rows with the player at y 100 give
				// 500 - 100 - 175 = 225.
				scrollPane.c(y - playerIndex - 175);
			} else {
				scrollPane.c(0);
			}
		}
	}

	@Override
	public final void onEvent(ScreenEvent event) {

	}
}
