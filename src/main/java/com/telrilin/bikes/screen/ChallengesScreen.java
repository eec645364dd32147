/*
 * Lists the current challenges with a countdown to the next refresh, and shows how many spins are
 * stored and how many completions remain before the next one. The wheel image opens the spin
 * screen, and the countdown widget triggers a refresh of all challenges. refreshChallenges
 * rebuilds every one of these values from ChallengeManager; it runs on show() and is also tied to
 * the challenge update and completion notices.
 */
package com.telrilin.bikes.screen;

import static cm.common.gdx.builder.Widgets.newImageOn;
import static cm.common.gdx.builder.Widgets.newLabelOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;
import static cm.common.gdx.notice.NoticeListener.consumeEventsFor;
import static com.telrilin.bikes.gen.Fonts.nulshock_24;

import cm.common.gdx.MainThread;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.notice.Notice;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.gen.Region.challenges;
import com.telrilin.bikes.model.Deadline;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.challenge.ChallengeList;
import com.telrilin.bikes.ui.components.CountdownView;

public class ChallengesScreen extends BaseMenuScreen {
	/**
	 * Field initializers run in the order they are written, so each widget aligned to another must
	 * be declared after it, as counterLabel follows counterBackground, which follows wheelImage.
	 */
	private MenuButton collectiblesButton = wrapActorOn(this, new MenuButton()).align(Align.TOP_LEFT, 20, -100)
			.done(MenuButtonType.COLLECTIBLE_SCREEN);

	private CImage wheelImage = newImageOn(this, challenges.btn_wheel).align(Align.CENTER, 0, 220).done();
	private CImage counterBackground = newImageOn(this, challenges.counter_bg).align(wheelImage, Align.OUTSIDE_CENTER_RIGHT, -30, 50).done();
	private CLabel counterLabel = newLabelOn(this, nulshock_24).align(counterBackground, Align.CENTER, 0, 3).done();

	private ChallengeList challengePanel = wrapActorOn(this, new ChallengeList()).align(topBar, Align.OUTSIDE_CENTER_BOTTOM, 0, -160).done();

	private CLabel newChallengesLabel = newLabelOn(this, nulshock_24, "New challenges in: ").align(challengePanel, Align.OUTSIDE_TOP_LEFT, 20, 10).done();
	private CountdownView timerWidget = wrapActorOn(this, new CountdownView()).align(newChallengesLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 2).done();

	private CLabel spinLabel = newLabelOn(this, nulshock_24).align(challengePanel, Align.OUTSIDE_TOP_RIGHT, -20, 10).done();


	final ChallengeManager challengeApi = AppCore.getService(ChallengeManager.class);

	@SuppressWarnings("AnonymousInnerClassMayBeStatic")
	public ChallengesScreen() {
		// This screen has no bottom bar; the challenge panel is anchored under the top bar
		// instead.
		UiHelper.setVisible(false, bottomBar);
		consumeEventsFor(this, ChallengeManager.class);
		wheelImage.addListener(new Click() {
			@Override
			public void click() {
				// Needs at least one stored spin, except on desktop, where the spin screen always
				// opens.
				if (challengeApi.getSpinCount() > 0 || MainThread.isDesktop()) {
					screenApi.showScreen(SpinScreen.class);
				}
			}
		});
		timerWidget.addListener(new Click() {
			@Override
			public void click() {
				challengeApi.refreshAllChallenges();
			}
		});
	}

	/**
	 * The remaining time is the saved "time" value minus the server clock, both from the same time
	 * base, so a deadline already past gives a negative count.
	 */
	final void refreshChallenges() {
		long now = AppCore.getService(GameClock.class).getServerTime();
		long countDownTime = challengeApi.saveData.getLong("time") - now;
		timerWidget.setTimeModel(Deadline.fromNow(countDownTime));
		this.challengePanel.setChallenges(challengeApi.getCurrentChallenges());

		// The number still to complete before the next spin. For example, with a threshold of 5
		// and 3 completed, the label reads "complete 2 challenges to spin".
		int challengeCountToNextSpin = ChallengeManager.spinThreshold - challengeApi.getCompletedCount();
		spinLabel.setText("complete [#ff8a00]", challengeCountToNextSpin, " [#ffffff]challenges to spin");
		challengeApi.setStar(false);
		int numOfSpins = challengeApi.getSpinCount();
		// Counts above 99 are capped in the text. For example, 120 spins shows "99+" and 42 shows
		// 42.
		counterLabel.setText(numOfSpins > 99 ? "99+" : numOfSpins);
	}

	@Override
	public final void show() {
		super.show();
		refreshChallenges();
	}

	@Override
	public void consumeNotice(final Notice notice) {
		super.consumeNotice(notice);
		// Reacts to both a refresh of the challenge set and the completion of a single challenge.
		if (notice.matchesEitherId(ChallengeManager.challengesUpdatedEvent, ChallengeManager.challengeCompletedEvent)) {
			AppCore.removeCallback(new Runnable() {
				@Override
				public void run() {
					refreshChallenges();
				}
			});
		}
	}

}
