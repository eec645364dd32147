/*
 * Shows one challenge row: title, description, a progress readout, credit and nitro rewards, and a
 * purchase button with a hint. link fills every widget from a Challenge. Depending on the
 * challenge constant, the readout is a text value, a credit amount or a progress bar. The button
 * price comes from a BankApi offer or falls back to the difficulty's own value. The click handler
 * set up in the constructor buys a gold pack and, on success, tells ChallengeManager to complete
 * the linked challenge. A completed challenge hides most widgets and switches to "add extra"
 * wording.
 */
package com.telrilin.bikes.ui.components.challenge;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.BooleanListener;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.challenges.ChallengeDifficulty;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public class ChallengeView extends LinkModelGroup {

	/**
	 * The row is 130 high and spans the portrait width; link tints it with the difficulty's
	 * background colour.
	 */
	private CCell container = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 130).copyDimension().done();

	private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(0xff8a00ff).align(container, Align.TOP_LEFT, 20, -5).done();
	private CLabel descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).contentAlign(CAlign.TOP, CAlign.LEFT).size(400, 80).align(container, Align.TOP_LEFT, 20, -45).done();

	// progress
	private CLabel progressLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).text("Progress:").align(container, Align.CENTER_TOP, -70, -10).done();
	private ChallengeProgressBar progressBar = Widgets.wrapActorOn(this, new ChallengeProgressBar()).size(150, 30).align(progressLabel, Align.OUTSIDE_BOTTOM_LEFT, 0, 0).done();
	/**
	 * progressBar, rewardValue and valueLabel sit in the same slot under progressLabel; the last
	 * two start hidden, and link chooses which one shows.
	 */
	private CompactResourceValueView rewardValue = Widgets.wrapActorOn(this, new CompactResourceValueView()).align(progressLabel, Align.OUTSIDE_BOTTOM_LEFT, 0, -8).hide().done();
	private CLabel valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).align(progressLabel, Align.OUTSIDE_BOTTOM_LEFT, 0, -5).hide().done();

	// rewards
	private CLabel creditsLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).color(0xff8a00ff).text(LocaleManager.getString((short) 280) + ":").align(container, Align.CENTER_TOP, 110, -10).done();
	private CompactResourceValueView creditsValue = Widgets.wrapActorOn(this, new CompactResourceValueView()).align(creditsLabel, Align.OUTSIDE_BOTTOM_LEFT, 0, -8).done();
	private CompactResourceValueView nitroValue = Widgets.wrapActorOn(this, new CompactResourceValueView()).align(creditsLabel, Align.OUTSIDE_BOTTOM_LEFT, 0, -35).done();

	// action button (completed: add extra challenge; otherwise: try another challenge)
	private MenuButton actionButton = Widgets.wrapActorOn(this, new MenuButton()).align(container, Align.BOTTOM_RIGHT, -20, 10).done(MenuButtonType.ANOTHER_CHALLENGE);

	// hint label (reload / add challenge)
	private CLabel hintLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(container, Align.TOP_RIGHT, -20, -10).done();
	// refresh indicator
	private CImage refreshIcon = Widgets.newImageOnWithAsset(this, Region.challenges.icon_refresh).align(actionButton, Align.OUTSIDE_CENTER_LEFT, -20, 0).done();

	public ChallengeView() {
		// The handler reads model at click time, so it acts on whatever challenge is linked when
		// the button is pressed. The two branches differ only in which gold pack is bought.
		actionButton.addListener(new Click() {
			@Override
			public void click() {
				if (((Challenge) model).completed()) {
					// completed: buy the pack that adds an extra challenge
					AppCore.getService(RaceRequestService.class).purchaseResources(((Challenge) model).addGoldPack, new BooleanListener() {
						@Override
						public void onChange(boolean value) {
							// Only a true result from the purchase listener completes the
							// challenge; a false one leaves it unchanged.
							if (value) {
								AppCore.getService(ChallengeManager.class).completeChallenge((Challenge) model);
							}
						}
					});
				} else {
					// otherwise: buy the pack that reloads the challenge
					AppCore.getService(RaceRequestService.class).purchaseResources(((Challenge) model).reloadGoldPack, new BooleanListener() {
						@Override
						public void onChange(boolean value) {
							if (value) {
								AppCore.getService(ChallengeManager.class).completeChallenge((Challenge) model);
							}
						}
					});
				}
			}
		});
	}

	@Override
	public void link(Object model) {
		Challenge challenge = (Challenge) model;
		super.link(challenge);
		UiHelper.setColor(challenge.difficulty.bgColor, container);
		titleLabel.setText(challenge.title);
		descriptionLabel.setText(challenge.description);
		// rewards
		creditsValue.setValue(challenge.difficulty.creditsReward);
		nitroValue.setValue(challenge.difficulty.nitroReward);

		// Challenge is switched on as an enum constant, so each new constant lands in the
		// progress-bar default unless listed here.
		switch (challenge) {
			case SPRINT_60_EASY:
			case SPRINT_60_NORMAL:
			case SPRINT_60_HARD:
			case SPRINT_100_EASY:
			case SPRINT_100_NORMAL:
			case SPRINT_100_HARD:
			case SPRINT_HALF_EASY:
			case SPRINT_HALF_NORMAL:
			case SPRINT_HALF_HARD:
			case SPRINT_FURLONG_EASY:
			case SPRINT_FURLONG_NORMAL:
			case SPRINT_FURLONG_HARD:
			case SPRINT_QUARTER_EASY:
			case SPRINT_QUARTER_NORMAL:
			case SPRINT_QUARTER_HARD:
			case FEEL_THE_DIFFERENCE_EASY:
			case FEEL_THE_DIFFERENCE_NORMAL: {
				UiHelper.setVisible(true, valueLabel);
				UiHelper.setVisible(false, progressBar);
				// A value equal to defaultValue shows "-". Any other value is divided by 1000 as a
				// float, so 12345 shows "12.345 sec".
				valueLabel.setText(challenge.getValue() == challenge.defaultValue ? "-" : challenge.getValue() / 1000f + " sec");
				break;
			}
			case DEEP_FOR_SPEED_FURLONG_EASY:
			case DEEP_FOR_SPEED_FURLONG_NORMAL:
			case DEEP_FOR_SPEED_FURLONG_HARD:
			case DEEP_FOR_SPEED_QUARTER_EASY:
			case DEEP_FOR_SPEED_QUARTER_NORMAL:
			case DEEP_FOR_SPEED_QUARTER_HARD:
			case DEEP_FOR_SPEED_HALF_EASY:
			case DEEP_FOR_SPEED_HALF_NORMAL:
			case DEEP_FOR_SPEED_HALF_HARD: {
				UiHelper.setVisible(true, valueLabel);
				UiHelper.setVisible(false, progressBar);
				// Speed values are shown raw with a unit, with the same "-" for the default value.
				valueLabel.setText(challenge.getValue() == challenge.defaultValue ? "-" : challenge.getValue() + " mph");
				break;
			}
			case WEALTHY_RIDER_EASY:
			case WEALTHY_RIDER_NORMAL:
			case WEALTHY_RIDER_HARD: {
				// The credit amount is shown even when it equals defaultValue.
				UiHelper.setVisible(false, valueLabel, progressBar);
				UiHelper.setVisible(true, rewardValue);
				rewardValue.setValue(new ResourceValue(ResourceType.CREDITS, challenge.getValue()));
				break;
			}
			case VICTOR_1_3:
			case VICTOR_4_7:
			case VICTOR_8_10:
			case WINNER_1_3:
			case WINNER_4_7:
			case WINNER_8_10:
			case COMPETITION_1_3:
			case COMPETITION_4_7:
			case COMPETITION_8_10: {
				UiHelper.setVisible(true, valueLabel);
				UiHelper.setVisible(false, progressBar);
				valueLabel.setText(challenge.getValue() == challenge.defaultValue ? "-" : challenge.getValue() + " points");
				break;
			}
			case MILES_AND_MILES_AWAY: {
				UiHelper.setVisible(true, valueLabel);
				UiHelper.setVisible(false, progressBar);
				// There is no defaultValue check here: 2500 becomes "2.5 miles", and 0 becomes
				// "0.0 miles".
				valueLabel.setText((challenge.getValue() / 1000f) + " miles");
				break;
			}
			default: {
				// other challenges: progress towards the condition value
				progressBar.setMax(challenge.conditionValue);
				progressBar.setValue(challenge.getValue());
				break;
			}
		}

		// action button
		ResourceValue val;
		// The offer is looked up by the difficulty's add or reload key, and the difficulty's
		// addChallenge or reloadChallenge value is used when BankApi returns null.
		if (challenge.completed()) {
			// update button value
			val = AppCore.getService(BankApi.class).getOffer(challenge.difficulty.add);
			if (val == null)
				val = challenge.difficulty.addChallenge;
		} else {
			// update button value
			val = AppCore.getService(BankApi.class).getOffer(challenge.difficulty.reload);
			if (val == null)
				val = challenge.difficulty.reloadChallenge;
		}
		actionButton.setValue(val);

		// hint label
		String availableName = "[#00ff00]easy ";
		if (challenge.difficulty == ChallengeDifficulty.NORMAL)
			availableName = "[#00c6ff]medium ";
		else if (challenge.difficulty == ChallengeDifficulty.HARD)
			availableName = "[#ff0000]hard ";
		hintLabel.setText("Try another ", availableName, "[#ffffff]challenge");

		// completed challenge: offer an extra one
		if (challenge.completed()) {
			refreshIcon.setImage(Region.challenges.icon_add);
			UiHelper.setVisible(false, titleLabel, progressLabel, creditsValue, nitroValue, creditsLabel, progressBar, valueLabel, rewardValue);
			hintLabel.setText("Add extra ", availableName, "[#ffffff]challenge");
			descriptionLabel.setText("[#ff8a00]challenge completed");
		}
	}

}
