/*
 * Builds a rank-up screen from the player's rating. A window holds a header image; its left half
 * shows the current rank between two stars, and its right half shows a progress bar toward the
 * next rank and the points still needed. Everything is laid out once in the constructor from
 * AppState and nothing is refreshed later. Back or Escape opens the race result screen instead of
 * the default handling. NewRankOverlay is added last, so it is drawn above every other actor.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.model.AppState;
import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.ui.actors.StyledLabel;

public class NewRankScreen extends MenuScreen {
	public NewRankScreen() {
		addMainMenuBackground();
		setTitle("NEW RANK");
		buildBackground();

		// Window base
		NinePatch bg = Assets.getNinePatch("mainMenuTexture", "windowBg");
		ImageActor bottomBar = new ImageActor(bg);
		bottomBar.setPosition(60, 130);
		bottomBar.setSize(680, 200);
		getStage().addActor(bottomBar);

		// Divider
		TextureRegion texture = Assets.getRegion("mainMenuTexture", "vertDivider");
		NinePatch stretchableDivider = new NinePatch(texture, 10, 0, 0, 0);
		ImageActor divider = new ImageActor(stretchableDivider);
		divider.setPosition(392, 133);
		divider.setSize(345, 154);
		getStage().addActor(divider);

		// Header icon
		texture = Assets.getRegion("newrankatlas", "textNewRank");
		ImageActor header = new ImageActor(texture);
		header.setPosition(bottomBar.getX() - 20, bottomBar.getY() + bottomBar.getHeight() - 50);
		getStage().addActor(header);

		// Width of the window to the left of the divider, 392 - 60 = 332, used to centre the
		// left-half labels.
		int leftPartWidth = (int) (divider.getX() - bottomBar.getX());

		// Stars and 'You are now'
		StyledLabel youAreNow = new StyledLabel("You are now", "play-regular-30");
		youAreNow.setPosition(bottomBar.getX() + (leftPartWidth - youAreNow.getWidth()) / 2, bottomBar.getY() + 90);
		getStage().addActor(youAreNow);

		ImageActor star = new ImageActor(Assets.getRegion("mainMenuTexture2", "newRankStar"));
		// The two stars sit 5 pixels outside each end of the label and 4 pixels above its
		// baseline.
		star.setPosition(youAreNow.getX() - star.getWidth() - 5, youAreNow.getY() + 4);
		getStage().addActor(star);

		ImageActor star2 = new ImageActor(Assets.getRegion("mainMenuTexture2", "newRankStar"));
		star2.setPosition(youAreNow.getX() + youAreNow.getWidth() + 5, youAreNow.getY() + 4);
		getStage().addActor(star2);

		// Rank name
		int eloRating = AppState.getInstance().getPlayer().getRating();
		Rank rank = Rank.getRank(eloRating);
		String rankName = rank.getName() + "!";
		StyledLabel newRank = new StyledLabel(rankName, "play-regular-36");
		newRank.setColor(Colors.HIGHLIGHT);
		newRank.setPosition(bottomBar.getX() + (leftPartWidth - newRank.getWidth()) / 2, youAreNow.getY() - 55);
		getStage().addActor(newRank);

		// Helmet icon
		ImageActor helmet = new ImageActor(Assets.getRegion("mainMenuTexture2", "iconHelmet"));
		helmet.setPosition(divider.getX() + 12, divider.getY() + divider.getHeight() - helmet.getHeight() - 10);
		getStage().addActor(helmet);

		// Progress bar
		Rank nextRank = Rank.getNextRank(eloRating);
		// Points earned beyond the current rank's threshold.
		int fromCurrentRank = eloRating - rank.getElo();
		// Falls back to the rating itself when there is no next rank; otherwise it is the next
		// rank's threshold.
		int altElo = eloRating;
		if (nextRank != null) {
			altElo = nextRank.getElo();
		}
		ImageActor progressBg = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture2", "progressBg"), 10, 10,
			10, 10));
		progressBg.setPosition(helmet.getX() + helmet.getWidth() + 10, helmet.getY() + 7);
		float px = progressBg.getX() - divider.getX();
		// The background fills the divider's width from its own x offset px, less a 15-pixel right
		// margin.
		progressBg.setSize(divider.getWidth() - (px + 15), 23);
		getStage().addActor(progressBg);

		// Fraction of the way from the current rank's threshold to the next one, or 1 at the top
		// rank. Example: thresholds 1000 and 1500 with a rating of 1200 give 200 / 500 = 0.4.
		float p = nextRank == null ? 1f : (float) fromCurrentRank / (altElo - rank.getElo());
		// At 0.1 or less no bar is drawn at all, leaving only the empty background.
		if (p > 0.1) {
			ImageActor progressBar = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture2", "progressBar"), 10,
				10, 10, 10));
			progressBar.setPosition(helmet.getX() + helmet.getWidth() + 12, helmet.getY() + 9);
			float x = progressBar.getX() - divider.getX();
			// The bar starts 2 pixels further in than the background and is 19 pixels tall against
			// 23. At p = 1 its width is the background's width minus 6, leaving 2 pixels on the
			// left and 4 on the right.
			progressBar.setSize((divider.getWidth() - (x + 19)) * p, 19);
			getStage().addActor(progressBar);
		}

		// Shows rating over the next threshold; at the top rank altElo equals the rating, so it
		// reads the same number twice.
		String progressText = eloRating + "/" + altElo;
		StyledLabel progressLabel = new StyledLabel(progressText, "play-regular-24");
		progressLabel.setPosition(progressBg.getX() + progressBg.getWidth() - progressLabel.getWidth() - 10,
			progressBg.getY() - 2);
		getStage().addActor(progressLabel);

		// Rating points
		if (nextRank != null) {
			// Shown only when a next rank exists; for example, a rating of 1200 toward 1500 shows
			// 300.
			int remaining = altElo - eloRating;
			String pointsText = "You need " + remaining + " rating points\nto become";
			StyledLabel pointsNeed = new StyledLabel(pointsText, "play-regular-24");
			pointsNeed.setAlignment(1);
			pointsNeed.setPosition(divider.getX() + (divider.getWidth() - pointsNeed.getWidth()) / 2, divider.getY() + 50);
			getStage().addActor(pointsNeed);

			String nextRankName = nextRank.getName();
			StyledLabel nextRankLabel = new StyledLabel(nextRankName, "play-bold-24");
			nextRankLabel.setPosition(divider.getX() + (divider.getWidth() - nextRankLabel.getWidth()) / 2,
				divider.getY() + 18);
			getStage().addActor(nextRankLabel);
		}

		getStage().addActor(new NewRankOverlay(this));
	}

	@Override
	public final void onEvent(ScreenEvent event) {

	}

	@Override
	public boolean keyDown(int keyCode) {

		// Key codes 4 and 131 (libgdx BACK and ESCAPE) open the race result screen and consume the
		// key without calling super.
		if (keyCode == 4 || keyCode == 131) {
			ScreenManager.getInstance().openScreen(ScreenDescriptor.RACE_RESULT_SCREEN, false);
			return true;
		}
		return super.keyDown(keyCode);
	}
}
