/*
 * Builds and animates the screen shown after a race from the RaceResult that AppState holds. The
 * constructor lays out a win/lose image, both racers' result panels and a RaceResultBanner.
 * Outside test drives it also adds prize, bonus, total and victory-point rows, plus rows that
 * depend on the mode. It may queue a daily bonus panel and a gift panel, which push back the
 * banner's action chain. show() adds the star rating, starts the count-ups and opens popups.
 * introFinished, resultShown and a null trophyPanel together let tryShowResult reveal the next
 * button or hide the banner.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.badlogic.gdx.scenes.scene2d.a.o;
import com.badlogic.gdx.scenes.scene2d.a.q;
import com.badlogic.gdx.scenes.scene2d.b;
import com.telrilin.dragracing.api.BillingData;
import com.telrilin.dragracing.api.BillingData.BillingProvider;
import com.telrilin.dragracing.api.ConfigService;
import com.telrilin.dragracing.api.FeatureService;
import com.telrilin.dragracing.api.UsageStatsService;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SystemSettings;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask;
import com.telrilin.dragracingbe.dailyquests.DailyQuestManager;
import com.telrilin.dragracingbe.dailyquests.QuestCompletePopup;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.game.GameSession;
import com.telrilin.dragracingbe.model.AppState;
import com.telrilin.dragracingbe.model.ChristmasEventGift;
import com.telrilin.dragracingbe.model.ChristmasEventGift.ChristmasGift;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.MedalType;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams.RaceMode;
import com.telrilin.dragracingbe.model.RaceResult;
import com.telrilin.dragracingbe.model.RacerResult;
import com.telrilin.dragracingbe.model.Trophy;
import com.telrilin.dragracingbe.model.TrophyItem;
import com.telrilin.dragracingbe.model.TrophyManager;
import com.telrilin.dragracingbe.model.TrophyQueue;
import com.telrilin.dragracingbe.offers.OffersManager;
import com.telrilin.dragracingbe.online.PlayerProfile;
import com.telrilin.dragracingbe.online.RaceRecords;
import com.telrilin.dragracingbe.screen.components.RaceResultBanner;
import com.telrilin.dragracingbe.screen.components.RacerResultPanel;
import com.telrilin.dragracingbe.screen.components.listeners.GoToScreenListener;
import com.telrilin.dragracingbe.screen.popups.MessagePopup;
import com.telrilin.dragracingbe.screen.popups.RateUsPopup;
import com.telrilin.dragracingbe.screen.popups.RecordCrackPopUp;
import com.telrilin.dragracingbe.screen.tournament.TournamentManager;
import com.telrilin.dragracingbe.screen.tournament.TournamentRecordPopup;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.actions.CountUpAction;
import com.telrilin.dragracingbe.ui.widgets.ActorLayout;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;

public class RaceResultScreen extends MenuScreen {

    /**
     * Taken from AppState once in the constructor. keyDown disposes it and sets it to null, so
     * later code must not assume it survives a back press.
     */
    private RaceResult lastResult;

    /**
     * Built once per screen and handed to the daily bonus panel's action chain.
     */
    final com.badlogic.gdx.scenes.scene2d.a bonusCompleteListener = new BonusCompleteListener(this);

    /**
     * Assigned only when the race mode is not TEST_DRIVE. show() reads it only in that same case,
     * to place the stars to its right.
     */
    private StyledLabel ratingLabel;

    /**
     * The amount labels start at "0" and are counted up to their real values by the actions that
     * show() adds.
     */
    private StyledLabel moneyLabel;

    private StyledLabel bonusLabel;

    private StyledLabel totalLabel;

    /**
     * Created lazily in showNextPopup and set back to null by hideTrophy. tryShowResult waits
     * until it is null.
     */
    TrophyPanel trophyPanel;

    /**
     * Runs as the last step of every trophy panel sequence, which chains back into hideTrophy or
     * the next trophy.
     */
    private final Runnable trophyHideRunnable = new TrophyHideRunnable(this);

	private RaceResultBanner resultBanner;

	/**
	 * Non-null only when this race granted the daily bonus. That choice sends tryShowResult into
	 * the branch that hides the banner instead of revealing the next button.
	 */
	DailyBonusPanel dailyBonusPanel;

	private RacerResultPanel myResultPanel;

	/**
	 * Set by onIntroFinished, either from the zero-star path in show() or from the star animation
	 * chain.
	 */
	private boolean introFinished = false;
	boolean resultShown = false;
	GiftPanel giftPanel;

	public RaceResultScreen() {
		addMainMenuBackground();

		// The title is set before buildBackground so the background code can use it.
		setTitle("RESULT");
		super.buildBackground();

		g windowBgRegion = Assets.getNinePatch("mainMenuTexture", "windowBg");
		ImageActor windowBg = new ImageActor(windowBgRegion);
		windowBg.setPosition(32, 92);
		windowBg.setSize(736, 296);
		addActor(windowBg);

		v divRegion = Assets.getRegion("mainMenuTexture", "vertDivider");
		g divDrawable = new g(divRegion, 10, 0, 0, 0);
		ImageActor vertDiv = new ImageActor(divDrawable);
		vertDiv.setPosition(385, 95);
		vertDiv.setSize(380, 250);
		addActor(vertDiv);

		AppState gameModel = AppState.getInstance();
		lastResult = gameModel.getLastResult();
		v resultRegion = Assets.getRegion("mainMenuTexture", lastResult.isWin() ? "youWin"
				: "youLose");
		ImageActor result = new ImageActor(resultRegion);
		// Centers the image across the window: x = 32 + (736 - width) / 2, and y = 92 + 296 - 42 =
		// 346.
		result.setPosition(windowBg.getX() + (windowBg.getWidth() - result.getWidth()) / 2, windowBg.getY() + windowBg.getHeight() - 42);
		addActor(result);
		System.out.println("RaceResultScreen.RaceResultScreen() RESULT "
				+ lastResult.isWin());

		RacerResult myResult = lastResult.getPlayerResult();
		boolean isWinner = lastResult.isWin();
		myResultPanel = new RacerResultPanel(myResult, isWinner);
		// Anchors the player panel so its top edge sits at y = 360.
		myResultPanel.setPosition(35, 360 - myResultPanel.getHeight());
		addActor(myResultPanel);

		RacerResult enemyResult = lastResult.getOpponentResult();
		// The opponent panel gets the inverse of the player's win flag.
		boolean isEnemyLoser = !lastResult.isWin();
		RacerResultPanel enemyResultPanel = new RacerResultPanel(enemyResult, isEnemyLoser);

		// Stacks the opponent panel directly under the player panel, with zero spacing.
		ActorLayout.alignBelow(0, myResultPanel, enemyResultPanel);
		addActor(enemyResultPanel);

		resultBanner = new RaceResultBanner(lastResult);
		addActor(resultBanner);

		// Start time for the banner chain. It stays 2 with no extra panels, becomes 4.5 with the
		// daily bonus alone or the gift alone, and 7 with both.
		float delay = 2f;
		GameModel model = GameModel.getInstance();
		// Only a win can grant the bonus. The taken flag is set right away, so the next win skips
		// this block until the flag is cleared elsewhere.
		if (lastResult.isWin() && !model.isDailyBonusTaken()) {
			FeatureService billingService = ServiceLocator
					.get(FeatureService.class);
	        // The bonus is also gated by the "Daily_Bonus" feature flag, and the event is logged
	        // under the current session id.
	        if (billingService.isEnabled("Daily_Bonus")) {
				model.logEvent(GameSession.getId(), "DailyBonus", "NONE");
				model.setDailyBonusTaken(true);
				System.out.println("RaceResultScreen.dailyBonusPanel ADD()");
				dailyBonusPanel = new DailyBonusPanel(this);
				// Centered on the 800-unit-wide layout and placed near the bottom, at y = 8.
				dailyBonusPanel.setPosition(
						(800 - dailyBonusPanel.getWidth()) / 2, 8);
				addActor(dailyBonusPanel);

				q sub = a.a(
						a.a(1f, 0.25f, null),
						a.a(2f, a.a(0f, 0.25f, null)));
				dailyBonusPanel.addAction(a.a(2f, sub));
				dailyBonusPanel.addAction(a.b(bonusCompleteListener));

				// 2 seconds of lead time plus 2.5 seconds for the bonus panel's own sequence.
				delay = 2f + 2.5f;
			}
		}

        // Any gift other than the winter costume is shown here as a panel. The winter costume is
        // left in place for show(), which opens a popup for it.
        ChristmasGift christmasGift = ChristmasEventGift.peekGift();
        if (christmasGift != null
                && christmasGift != ChristmasGift.GIFT_WINTER_COSTUME) {
            String giftMessage = christmasGift.getMessage();

            giftPanel = new GiftPanel(this, giftMessage);
			giftPanel.setPosition(
					(800 - giftPanel.getWidth()) / 2, 8);
			addActor(giftPanel);

			q sub = a.a(
					a.a(1f, 0.25f, null),
					a.a(2f, a.a(0f, 0.25f, null)));
			// Uses the current delay, so the gift panel starts after the daily bonus panel when
			// both exist.
			giftPanel.addAction(a.a(delay, sub));
			giftPanel.addAction(a.b(a.a(new GiftFinishRunnable(this))));

			delay += 2.5f;

			// Removed once queued, so the same gift is not shown on the next result screen.
			ChristmasEventGift.removeGift();
		}

		// The banner's sequence starts after the accumulated delay and ends with
		// BannerFinishRunnable.
		resultBanner.addAction(a.a(a.a(delay, a.b(1f, 1f, 0.0f, null)),
				a.a(new BannerFinishRunnable(this))));

		RaceMode raceMode = gameModel.getRaceParams().getRaceMode();

		// Test drives show only the next button. No stat labels are built, so ratingLabel and the
		// amount labels stay null.
		if (raceMode == RaceMode.TEST_DRIVE) {
			resultBanner.getNextButton().setVisible(true);

		} else {
			// Winning the final career stage makes the career mode screen the next screen.
			if (raceMode == RaceMode.CAREER
					&& gameModel.getRaceParams().isStageFinal() && lastResult.isWin()) {
				ScreenManager.getInstance().setNextScreen(
						ScreenDescriptor.CAREER_MODE_SCREEN);
			}
			ratingLabel = new StyledLabel("Race rating ",
                    "play-regular-24");
			ratingLabel.setPosition(vertDiv.getX() + 25, vertDiv.getY()
					+ vertDiv.getHeight() - 37);
			addActor(ratingLabel);

			StyledLabel prizeLabel = new StyledLabel("Prize: ", "play-regular-24");
			ActorLayout.alignBelow(8, ratingLabel, prizeLabel);
			addActor(prizeLabel);
			// Each amount is preceded by a small highlighted glyph label and followed by its value
			// label, both chained with alignRight.
			StyledLabel youGetLabel = new StyledLabel("ζ", "play-regular-24");
			youGetLabel.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, prizeLabel, youGetLabel);
			addActor(youGetLabel);
			moneyLabel = new StyledLabel("0", "play-regular-24");
			moneyLabel.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, youGetLabel, moneyLabel);
			addActor(moneyLabel);

			// This local caption shadows the field. The field, this.bonusLabel, holds the counted
			// value, while the total row below aligns under the caption.
			StyledLabel bonusLabel = new StyledLabel("Bonus: ", "play-regular-24");
			ActorLayout.alignBelow(-2, prizeLabel, bonusLabel);
			addActor(bonusLabel);
			StyledLabel youGotLabel = new StyledLabel("ζ", "play-regular-24");
			youGotLabel.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, bonusLabel, youGotLabel);
			addActor(youGotLabel);
			this.bonusLabel = new StyledLabel("0", "play-regular-24");
			this.bonusLabel.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, youGotLabel, this.bonusLabel);
			addActor(this.bonusLabel);

			// The same pattern as the bonus row: the local holds the caption and this.totalLabel
			// holds the counted value.
			StyledLabel totalLabel = new StyledLabel("Total winnings: ", "play-regular-24");
			ActorLayout.alignBelow(8, bonusLabel, totalLabel);
			addActor(totalLabel);
			StyledLabel youWinLabel = new StyledLabel("ζ", "play-regular-24");
			youWinLabel.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, totalLabel, youWinLabel);
			addActor(youWinLabel);
			this.totalLabel = new StyledLabel("0", "play-regular-24");
			this.totalLabel.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, youWinLabel, this.totalLabel);
			addActor(this.totalLabel);

			StyledLabel victoryPointsLabel = new StyledLabel("Victory Points: ", "play-regular-24");
			ActorLayout.alignBelow(8, totalLabel, victoryPointsLabel);
			addActor(victoryPointsLabel);
			String pointsStr = lastResult.getVictoryPoints() + "";
			StyledLabel victoryPoints = new StyledLabel(pointsStr, "play-regular-24");
			victoryPoints.setColor(Colors.HIGHLIGHT);
			ActorLayout.alignRight(0, victoryPointsLabel, victoryPoints);
			addActor(victoryPoints);

			if (raceMode == RaceMode.TOURNAMENT) {
				if (lastResult.isWin()) {
					// Winning a special tournament stage awards one collectible part here in the
					// constructor, and a "Bike parts" row shows the 1 gained.
					final int stageId = TournamentManager.getStageId();
					if (TournamentManager.isSpecialStage(stageId)) {
						TournamentManager.awardCollectiblePart(1);

						StyledLabel bikePartsLabel = new StyledLabel("Bike parts: ", "play-regular-24");
						ActorLayout.alignBelow(8, victoryPointsLabel, bikePartsLabel);
						addActor(bikePartsLabel);

						v bikeRegion = Assets.getRegion("shields", "moto_icon");
						ImageActor bikeIcon = new ImageActor(bikeRegion);
						ActorLayout.alignRight(0, bikePartsLabel, bikeIcon);
						addActor(bikeIcon);

						StyledLabel bikePartsCount = new StyledLabel("1", "play-regular-30-orange");
						ActorLayout.alignRight(5, bikeIcon, bikePartsCount);
						addActor(bikePartsCount);
					}
				}
			}

			// The nitro row sits under victory points, shifted 25 units right to leave room for
			// the icon attached to its left.
			int nitros = lastResult.getNitroCount();
			if (nitros != 0) {
				String nitroScoreStr = String.valueOf(lastResult.getNitroCount());
				StyledLabel nitroScore = new StyledLabel(nitroScoreStr, "play-regular-24");
				ActorLayout.alignBelow(8, victoryPointsLabel, nitroScore);
				nitroScore.setX(nitroScore.getX() + 25);
				getStage().addActor(nitroScore);

				v icon = Assets.getRegion("mainMenuTexture", "nitroIcon");
				ImageActor imageActor = new ImageActor(icon);
				ActorLayout.attachLeft(imageActor, nitroScore, 5);
				imageActor.setY(nitroScore.getY() - 3);
				getStage().addActor(imageActor);

				// In tournaments with a medal, the nitro row moves down 33 units so the medal row
				// can take the slot under victory points.
				if (raceMode == RaceMode.TOURNAMENT) {
					final RaceResult raceResult = lastResult;
					if (raceResult.getMedal() != null) {
						nitroScore.setY(nitroScore.getY() - 33);
						imageActor.setY(imageActor.getY() - 33);
					}
				}
			}

			if (raceMode == RaceMode.FACE_TO_FACE) {
				StyledLabel yourRatingLabel = new StyledLabel("Your Rating: ", "play-regular-24");
				ActorLayout.alignBelow(8, victoryPointsLabel, yourRatingLabel);
				getStage().addActor(yourRatingLabel);

				gameModel.getRaceParams();
				int carIndex = RaceParams.getLastBikeIndex();
				int eloDifference = 0;
				System.out.println("lastResult.getEloRating(): " + lastResult.getEloRating());
				// A result rating of -1 means no new rating was returned, so the difference stays
				// 0. Otherwise the difference is taken before storing: stored 1200 and result 1225
				// gives the label "1225 (25)".
				if (lastResult.getEloRating() != -1) {
					eloDifference = lastResult.getEloRating() - GameModel.getInstance().getEloRating(carIndex);
					GameModel.getInstance().setEloRating(carIndex, lastResult.getEloRating());
				}
				String eloScoreStr = GameModel.getInstance().getEloRating(carIndex) + " (" + String.valueOf(eloDifference) + ")";
				StyledLabel elo_score = new StyledLabel(eloScoreStr, "play-regular-24");
				elo_score.setColor(Colors.HIGHLIGHT);
				ActorLayout.alignRight(0, yourRatingLabel, elo_score);
				getStage().addActor(elo_score);

				StyledLabel yourRankLabel = new StyledLabel("Your Rank: ", "play-regular-24");
				ActorLayout.alignBelow(-2, yourRatingLabel, yourRankLabel);
				getStage().addActor(yourRankLabel);

				GameModel.getInstance();
				int elo = GameModel.getInstance().getEloRating(carIndex);
				// The rank name comes from the rating just stored for this bike index.
				String rankName = GameModel.getRankName(elo);

				StyledLabel rank_score = new StyledLabel(rankName, "play-regular-24");
				rank_score.setColor(Colors.HIGHLIGHT);
				ActorLayout.alignRight(0, yourRankLabel, rank_score);
				getStage().addActor(rank_score);
			}

			System.out.println("RaceResultScreen.RaceResultScreen() raceMode "
					+ raceMode);
			if (raceMode == RaceMode.TOURNAMENT) {
				final RaceResult raceResult = lastResult;
				if (raceResult.getMedal() != null) {
					StyledLabel medalLabel = new StyledLabel("Medal: ", "play-regular-24");
					ActorLayout.alignBelow(8, victoryPointsLabel, medalLabel);
					getStage().addActor(medalLabel);

					// With NO_EVENT, the medal string is used directly as a texture region name.
					// Otherwise it is parsed as an integer id, and parseInt throws
					// NumberFormatException if the string is not numeric.
					if (raceResult.getRaceInfo().getEvent() == Event.NO_EVENT) {
						v medalAsset = Assets.getRegion("mainMenuTexture", raceResult.getMedal());
						ImageActor medal = new ImageActor(medalAsset);
						ActorLayout.attachRight(medalLabel, medal, 5);
						medal.setY(medalLabel.getY() - 4);
						getStage().addActor(medal);

					} else {
						int byId = Integer.parseInt(lastResult.getMedal());
						MedalType medalType = MedalType.getById(byId);
						// An unknown medal id leaves the "Medal:" caption without an icon. The
						// trophy tier is the player's tuning level.
						if (medalType != null) {
							int tier = lastResult.getPlayerResult().getTuning().getLevel();
							TrophyItem trophyItem = new TrophyItem(medalType, tier);
							final b medalActor = trophyItem.createActor(50, 38);
							ActorLayout.attachRight(medalLabel, medalActor, 5);
							medalActor.setY(medalLabel.getY() - 4);
							getStage().addActor(medalActor);
						}
					}
				}
			}

		}
	}

	/**
	 * Pops the next queued trophy. With an empty queue it falls through to hideTrophy, so
	 * tryShowResult still gets its check.
	 */
	private void showTrophy(TrophyPanel trophyPanel) {
		Trophy trophy = TrophyQueue.poll();
		if (trophy == null) {
			hideTrophy();
		} else {
			trophyPanel.setTrophy(trophy);
			trophyPanel.addAction(a.a(
					a.a(1f, 0.25f, null),
					a.a(2f),
					a.a(0f, 0.25f, null),
					a.a(trophyHideRunnable)));
		}
	}

	// Shows a completed daily quest first, then any pending trophy.
	final void showNextPopup() {
		// Completed daily quests take priority over trophies. Each quest popup's close action runs
		// QuestPopupClosedRunnable.
		BEDailyQuestTask task = DailyQuestManager.getInstance().pollCompletedTask();
		if (task != null) {
			o closeAction = a.a(new QuestPopupClosedRunnable(this));
			new QuestCompletePopup(task).setOnClose(closeAction);
		} else if (TrophyQueue.hasPending()) {
			// If trophies are pending but the stage is null, nothing happens. No panel is added
			// and tryShowResult is not reached from here.
			if (stage != null) {
				if (trophyPanel == null) {
					trophyPanel = new TrophyPanel(this);
					trophyPanel.setPosition((800 - trophyPanel.getWidth()) / 2, 8);
				}
				// The panel is reused across trophies, and addActor runs on every pass.
				addActor(trophyPanel);
				showTrophy(trophyPanel);
			}
		} else {
			hideTrophy();
		}
	}

	final void onIntroFinished() {
		introFinished = true;
		tryShowResult();
	}

	/**
	 * Clears the trophy gate and then rechecks whether the result can be revealed.
	 */
	final void hideTrophy() {
		if (trophyPanel != null) {
			trophyPanel.remove();
		}
		trophyPanel = null;
		tryShowResult();
	}

	/**
	 * Acts only when the intro has finished, the result is shown and no trophy panel is up. With
	 * only the daily bonus panel, the banner is hidden 2 seconds later. With neither panel, the
	 * next button appears. When both panels exist, neither branch acts.
	 */
	final void tryShowResult() {
		SystemSettings.isDebugMode();
		if (dailyBonusPanel != null && giftPanel == null) {
			if (introFinished && resultShown && trophyPanel == null) {
				resultBanner.addAction(a.a(2f, a.a(new BannerHideRunnable(this))));
			}
		}
		if (giftPanel == null && dailyBonusPanel == null) {
			if (introFinished && resultShown && trophyPanel == null) {
				resultBanner.getNextButton().setVisible(true);
			}
		}
	}

	/**
	 * Screen events are ignored on this screen.
	 */
	@Override
	public final void onMessage(ScreenEvent event) {
	}

	@Override
	public boolean keyDown(int keyCode) {
		// back or escape key
		if (keyCode == 4 || keyCode == 131) {
			System.out.println("RaceResultScreen.keyDown() " + keyCode);
			// Falls back to the default handling when the result or either racer is missing, for
			// example on a second back press after lastResult has been set to null.
			if (lastResult == null || lastResult.getPlayerResult() == null
					|| lastResult.getOpponentResult() == null) {
				return super.keyDown(keyCode);
			}
			CarTuning tuning_0 = lastResult.getPlayerResult().getTuning();
			CarTuning tuning_1 = lastResult.getOpponentResult().getTuning();
			if (tuning_0 == null || tuning_1 == null) {
				return super.keyDown(keyCode);
			}

			// The views are released only when the player's tuning has one, but both view
			// references are set to null either way before the result is disposed.
			if (tuning_0.view != null) {
				tuning_0.view.release();
				tuning_0.view.clear();
				tuning_0.clear();

				tuning_1.view.release();
				tuning_1.view.clear();
				tuning_1.clear();
			}
			tuning_1.view = null;
			tuning_0.view = null;
			lastResult.dispose();

			AppState model = AppState.getInstance();
			// Resets the race parameters and drops the result before the stage is cleared and
			// garbage collection is requested. The default key handling then runs.
			model.getRaceParams().reset();

			lastResult = null;

			getStage().clear();
			System.gc();
		}
		return super.keyDown(keyCode);
	}

	@Override
	public void resume() {
		super.resume();
		// Refreshes the player panel when the app returns to the foreground.
		myResultPanel.refresh();
	}

	@Override
	public void show() {
		super.show();
		// A rate prompt is planned only on a win, with a provider other than PARROT and the
		// market.rate.us.url property set. It needs exactly 3 wins, or rate state 2 with more than
		// 3 wins and more than 86,400,000 ms (24 hours) since the last usage timestamp. Example: 5
		// wins, state 2, last timestamp 30 hours ago gives true.
		boolean updateRequired = false;
		boolean isNotUs = !ServiceLocator
				.get(ConfigService.class)
				.get(BillingData.class).isProvider(BillingProvider.PARROT);

		if (isNotUs && lastResult.isWin()) {
			TrophyManager trophyManager = TrophyManager.getInstance();
            String rateUsUrl = System.getProperty("market.rate.us.url");
            int wins = trophyManager.getWinCount();
            if (rateUsUrl != null) {
                if (wins == 3) {
                    updateRequired = true;
                } else if (trophyManager.getRateState() == 2 && wins > 3) {
                    updateRequired = System.currentTimeMillis() - ServiceLocator
                            .get(UsageStatsService.class)
                            .getLastTimestamp() > 86400000L;
                }
            }
		}

		// The offers manager gets "race_finished" only when no rate prompt is planned, so the two
		// do not both show.
		if (!updateRequired) {
            ServiceLocator
                    .get(OffersManager.class)
                    .onEvent("race_finished");
		}

		RaceMode raceMode = AppState.getInstance().getRaceParams().getRaceMode();
		if (raceMode != RaceMode.TEST_DRIVE) {
			int stars = lastResult.getPlayerResult().getStars();

			float startX = 0;
			float startY = 0;
			// Star x positions are the rating label's right edge plus 11, 52 and 93 for indices 0
			// to 2, which is 41 units apart. y centers a 30-unit-high icon on the label.
			for (int idx = 0; idx < 3; ++idx) {
				startX = (int) (ratingLabel.getX() + ratingLabel.getWidth()
						+ (idx + 1) * 11 + idx * 30);
				startY = (int) (ratingLabel.getY() + (ratingLabel.getHeight() - 30) / 2);

				v starOffIcon = Assets.getRegion("mainMenuTexture", "starOff");
				ImageActor starOff = new ImageActor(starOffIcon);
				starOff.setPosition(startX, startY);
				getStage().addActor(starOff);

				// Every slot gets the off star. Earned slots also get an on star on top, and the
				// actions on both use the staggered times 1.5, 2.0 and 2.5 seconds.
				if (idx < stars) {
					v starOnIcon = Assets.getRegion("mainMenuTexture",
							"starOn");

					ImageActor starOn = new ImageActor(starOnIcon);
					starOn.setPosition(startX, startY);
					getStage().addActor(starOn);

					starOff.addAction(a.a(
							1.0f + (idx + 1) * 0.5f,
							a.a(0f,
									0.25f, null)));

					starOn.getColor().x = 0;
					starOn.addAction(a.a(
							1.0f + (idx + 1) * 0.5f,
							a.a(1f,
									0.25f, null)));

					// Only the last earned star carries WinningStarRunnable, so it runs once,
					// after the whole sequence.
					if (idx == stars - 1) {
						starOn.addAction(a.b(a.a(new WinningStarRunnable(this))));
					}
				}
			}

			// With zero stars there is no star chain, so the intro is marked finished right away.
			if (stars == 0) {
				onIntroFinished();
			}

			// count the amounts up
			int money = lastResult.getMoney();
			// Each amount counts up over 3 seconds inside an action given 3.0 as its first
			// argument. Only the total label ends with TotalWinningsRunnable.
			CountUpAction moneyAction = CountUpAction.create(money, 3.0f);
			moneyLabel.addAction(a.a(3.0f, moneyAction));

			int bonus = lastResult.getBonus();
			CountUpAction bonusAction = CountUpAction.create(bonus, 3.0f);
			bonusLabel.addAction(a.a(3.0f, bonusAction));

			int total = lastResult.getTotal();
			CountUpAction totalAction = CountUpAction.create(total, 3.0f);
			totalLabel.addAction(a.a(3.0f, totalAction));
			totalLabel.addAction(a.b(a.a(new TotalWinningsRunnable(this))));

			System.out.println("RaceResultScreen.show() money " + money
					+ " bonus " + bonus + " total " + total);

			// The rate popup is skipped when BillingData reports the second provider constant
			// tested here.
			if (updateRequired && !ServiceLocator
					.get(ConfigService.class)
					.get(BillingData.class).isProvider(BillingProvider.NOOK)) {
				new RateUsPopup();
			}

			if (lastResult.isWin()) {
				final RacerResult playerResult = lastResult.getPlayerResult();
				CarTuning tuning = playerResult.getTuning();
				// The record check uses the track id, the tuning level minus one, the tuning type
				// and the race time cast to int, which truncates any fraction.
				if (PlayerProfile.recordsEnabled) {
					boolean newRecord = RaceRecords.isNewRecord(AppState.getInstance()
									.getRaceParams().getTrackId(), tuning.getLevel() - 1,
							playerResult.getTuning().getType(),
							(int) tuning.getRaceTime());

					if (newRecord) {
						System.out.println("RaceResultScreen.show() RecordCrackPopUp");
						new RecordCrackPopUp();
					}
				}
			}

            // Only the winter costume gift reaches this point. Its popup's OK button goes to the
            // paint screen, and the gift is removed so it shows once.
            ChristmasGift christmasGift = ChristmasEventGift.peekGift();
            if (christmasGift != null
                    && christmasGift == ChristmasGift.GIFT_WINTER_COSTUME) {
                new MessagePopup(christmasGift.getMessage(), 380, 250)
                        .addButton("OK", new GoToScreenListener(ScreenDescriptor.PAINT_SCREEN));

                ChristmasEventGift.removeGift();
                System.out.println("RaceResultScreen.show() giftShown");
			}

			if (AppState.getInstance().getRaceParams().getRaceMode() == RaceMode.TOURNAMENT) {
				// The tournament record popup is skipped for the Indonesian locale. The pending
				// flag is cleared before the popup opens, so it appears once.
				if (!SystemSettings.isIndonesianLocale()) {
					final boolean recordPending = TournamentManager.isRecordPending();
					if (recordPending) {
						TournamentManager.clearRecordPending(false);
						new TournamentRecordPopup();
					}
				}
			}
		}
	}

}
