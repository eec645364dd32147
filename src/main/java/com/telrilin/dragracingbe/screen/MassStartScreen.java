/*
 * Shows the lobby for a mass-start race: participant and prize panels, the player's level and
 * name, a countdown, a car widget, the next-race text and an ENTER button, all read from
 * RaceState. On every update frame it starts a MassStartPoller thread unless one is flagged as
 * started, then redraws the countdown. Once the countdown is exactly 0, it does one of three
 * things: starts the race, marks the player entered and sets the ENTER action going, or, in the
 * 13th second after entering, builds a missed-start dialog once. The threadStarted and warned
 * flags are package-visible and are cleared through resetPolling and resetWarning. show() rereads
 * RaceState each time the screen reappears.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.game.GamePoint;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceState;
import com.telrilin.dragracingbe.screen.components.Backdrop;
import com.telrilin.dragracingbe.screen.components.RaceWidget;
import com.telrilin.dragracingbe.screen.components.listeners.RaceStartListener;
import com.telrilin.dragracingbe.screen.components.styles.CheckButtonStyle;
import com.telrilin.dragracingbe.screen.dialogs.MessageDialog;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.actors.ActorLayout;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.ui.actors.MenuButton2;
import com.telrilin.dragracingbe.ui.actors.StyledLabel;

public class MassStartScreen extends MenuScreen {
	/**
	 * Set before the poller thread is started, so update launches at most one thread until
	 * resetPolling clears the flag.
	 */
	boolean threadStarted = false;
	RaceWidget raceWidget;
	final StyledLabel totalParticipantsLabel;
	final StyledLabel prizesLabel;
	final StyledLabel nitroLabel;
	final StyledLabel levelLabel;
	final StyledLabel nameLabel;
	final StyledLabel countdownLabel;
	final StyledLabel nextRaceLabel;
	final MenuButton2 enterButton;

	/**
	 * Wall-clock milliseconds at the moment the player was marked entered; the base of the
	 * missed-start timing.
	 */
	private long startTime = 0;
	/**
	 * Keeps the missed-start dialog to a single showing until resetWarning clears it.
	 */
	boolean warned = false;

	public MassStartScreen() {
		addMainMenuBackground();
		setTitle("MASS START");
		buildBackground();
		// participants
		TitledPanel participants = new TitledPanel(this, "Total participants:", 242);
		totalParticipantsLabel = new StyledLabel("0", "play-bold-24");
		totalParticipantsLabel.setColor(Colors.HIGHLIGHT);
		PanelRow totalPartCell = new PanelRow(this, totalParticipantsLabel);
		totalPartCell.setAlignment(1);
		participants.addRow(totalPartCell);
		participants.setPosition(20, 315);
		getStage().addActor(participants);
		TitledPanel prizes = new TitledPanel(this, "Prizes:", 242);
		ImageActor cashImage = new ImageActor(Assets.getRegion("mainMenuTexture", "cashIcon"));
		cashImage.setSize(cashImage.getWidth() * 0.7f, cashImage.getHeight() * 0.7f);
		prizesLabel = new StyledLabel("" + RaceState.getPrizeMoney(), "play-regular-24");
		prizesLabel.setColor(Colors.HIGHLIGHT);
		prizes.addRow(new PanelRow(this, new StyledLabel("up to", "play-regular-24"), cashImage, prizesLabel));

		ImageActor nitroImage = new ImageActor(Assets.getRegion("mainMenuTexture", "nitroIcon"));
		nitroImage.setSize(nitroImage.getWidth() * 0.7f, nitroImage.getHeight() * 0.7f);
		nitroLabel = new StyledLabel("3", "play-regular-24");
		prizes.addRow(new PanelRow(this, new StyledLabel("up to", "play-regular-24"), nitroImage, nitroLabel));
		ActorLayout.arrangeInColumn(2, new Actor[] { participants, prizes });
		getStage().addActor(prizes);
		Backdrop backdrop = new Backdrop();
		backdrop.setPosition(25, 25);
		getStage().addActor(backdrop);
		levelLabel = new StyledLabel("Level " + RaceState.getLevel(), "play-regular-24");
		levelLabel.setPosition(300, 370);
		getStage().addActor(levelLabel);
		nameLabel = new StyledLabel(RaceState.getPlayerName(), "play-bold-24");
		getStage().addActor(nameLabel);
		StyledLabel label = new StyledLabel("starts in:", "play-regular-24");
		getStage().addActor(label);
		ActorLayout.arrangeInRow(20, new Actor[] { levelLabel, nameLabel, label });
		countdownLabel = new CountdownLabel(this, RaceState.getCountdown() + "", "play-bold-60");
		countdownLabel.setAlignment(1);
		countdownLabel.setColor(Colors.HIGHLIGHT);
		countdownLabel.setPosition(315, 302);
		getStage().addActor(countdownLabel);
		CarTuning playerCar = RaceState.getPlayerCar();
		// Without a player car, a plain RaceWidget shows the current level. With one, a
		// PlayerCarWidget shows that car and is refreshed here and made non-selectable.
		if (playerCar == null) {
			raceWidget = new RaceWidget(true, false, false, new GamePoint(210, 125));
			raceWidget.showLevel(RaceState.getLevel());
		} else {
			raceWidget = new PlayerCarWidget(this, true, false, false, new GamePoint(210, 125), playerCar);
			raceWidget.refresh();
			raceWidget.setSelectable(false);
		}
		raceWidget.setPosition(270, 262);
		getStage().addActor(raceWidget);

		TitledPanel nextRace = new TitledPanel(this, "Next race:", 190);
		nextRaceLabel = new NextRaceLabel(this, RaceState.getNextRaceText(), "play-regular-24");
		nextRaceLabel.setWidth(170);
		nextRaceLabel.setAlignment(1);
		PanelRow nextRaceCell = new PanelRow(this, nextRaceLabel);
		nextRaceCell.setAlignment(1);
		nextRace.addRow(nextRaceCell);
		nextRace.setPosition(800 - nextRace.getWidth() - 18, 315);
		getStage().addActor(nextRace);

		// buttons
		NinePatch bg = new NinePatch(Assets.getRegion("mainMenuTexture2", "readyIdle"), 7, 7, 7, 7);
		NinePatch bgc = new NinePatch(Assets.getRegion("mainMenuTexture2", "readyHurry"), 7, 7, 7, 7);
		CheckButtonStyle style = new CheckButtonStyle(bg, Asset.getSkin(AssetNames.FULLHD)
			.getFont("play-regular-36"));
		style.checked = new NinePatchDrawable(bgc);
		enterButton = new MenuButton2("ENTER", style);
		enterButton.setSize(145, 90);
		enterButton.setPosition(800 - enterButton.getWidth() - 25, 25);
		enterButton.setLabelOffset(-1);
		enterButton.addClickListener(new EnterClickListener(this));
		getStage().addActor(enterButton);
	}

	// Lets the polling thread allow a new start.
	static boolean resetPolling(MassStartScreen screen, boolean z) {
		screen.threadStarted = false;
		return false;
	}

	// Lets the warning dialog be shown again.
	static boolean resetWarning(MassStartScreen screen, boolean z) {
		screen.warned = false;
		return false;
	}

	/**
	 * Called from show() so the prize amount follows RaceState each time the screen appears.
	 */
	final void refreshPrizes() {
		prizesLabel.setText("" + RaceState.getPrizeMoney());
	}

	@Override
	protected final void update(float delta) {
		if (!threadStarted) {
			threadStarted = true;
			new Thread(new MassStartPoller(this)).start();
		}
		// Negative countdowns are shown as 0, but only a value of exactly 0 enters the branch
		// below.
		int countdown = RaceState.getCountdown();
		countdownLabel.setText("" + Math.max(0, countdown));
		if (countdown == 0) {
			if (RaceState.canStartRace()) {
				final RaceParams params = new RaceParams(RaceParams.RaceMode.MASS_START);
				params.setDistance(RaceState.getDistance());
				// The player's own car is used when RaceState says so. Otherwise the widget's car
				// is used only if its rating exceeds the level, with its upgrades set to that
				// level. In any other case no car is set on params.
				if (RaceState.isUsingPlayerCar()) {
					params.setBattleBike(RaceState.getPlayerCar());
				} else if (raceWidget.getCar().getRating() > RaceState.getLevel()) {
					CarTuning opponentCar = raceWidget.getCar().getTuning();
					opponentCar.getUpgrades().setLevel(RaceState.getLevel());
					params.setBattleBike(opponentCar);
				}
				// Passing a null event and 0,0 runs the listener's click path directly to start
				// the race.
				new RaceStartListener(params, false).clicked(null, 0, 0);
			} else if (!RaceState.isEntered()) {
				RaceState.setEntered(true);
				startTime = System.currentTimeMillis();
				enterButton.addAction(Actions.a(Actions.a(0.5f, new EnterBlink(this))));
			} else if ((int) (System.currentTimeMillis() - startTime) / 1000 == 13 && !warned) {
				MessageDialog warning = new MissedStartDialog(this, "You've missed the start. You can try next one.");
				warning.setTitle("WARNING!!!");
				warning.addButton("OK", new MissedStartOkListener(this, warning));
				warned = true;
			}
		}
	}

	@Override
	public final void onEvent(ScreenEvent event) {

	}

	@Override
	public boolean keyDown(int keyCode) {
		boolean result = super.keyDown(keyCode);

		// 4 and 131 are libgdx Keys.BACK and Keys.ESCAPE; they go back to the previous screen.
		// super.keyDown runs first and its result is returned either way.
		if (keyCode == 4 || keyCode == 131) {
			ScreenManager.getInstance().goBack();
		}
		return result;
	}

	@Override
	public void show() {
		// Only the plain RaceWidget is refreshed here; a PlayerCarWidget was already refreshed in
		// the constructor.
		if (RaceState.getPlayerCar() == null) {
			raceWidget.refresh();
		}
		nameLabel.setText(RaceState.getPlayerName());
		countdownLabel.setText("" + Math.max(0, RaceState.getCountdown()));
		levelLabel.setText(RaceState.getLevelText());
		nextRaceLabel.setText(RaceState.getNextRaceText());
		// ENTER is hidden once the race can start.
		enterButton.setVisible(!RaceState.canStartRace());
		// If the player is not entered, the checked look and any action still queued on ENTER are
		// cleared, so an earlier round's state does not carry over.
		if (!RaceState.isEntered()) {
			enterButton.setChecked(false);
			enterButton.clearActions();
		}
		refreshPrizes();
	}
}
