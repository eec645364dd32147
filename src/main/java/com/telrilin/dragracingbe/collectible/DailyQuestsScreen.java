/*
 * Shows the daily challenges menu: a header with the number of open challenges, the hours left and
 * how many completions earn a wheel spin, above a scrolling list with one row per task. All
 * figures and tasks come from the shared RandomGenerator instance, and refresh rebuilds the labels
 * and rows from it. show swaps the corner button between a wheel button, when spins remain, and a
 * hidden refresh button, then calls refresh, so each return to the screen shows current data.
 */
package com.telrilin.dragracingbe.collectible;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask;
import com.telrilin.dragracingbe.dailyquests.BEDailyQuestTask.DIFFICULTY;
import com.telrilin.dragracingbe.dailyquests.RandomGenerator;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.widgets.ActorLayout;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenDescriptor;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.widgets.ActorGroup;
import com.telrilin.dragracingbe.screen.widgets.listeners.OpenWheelListener;

import java.util.ArrayList;

public class DailyQuestsScreen extends MenuScreen {
	private final RandomGenerator dailyQuestManager = RandomGenerator.getInstance();
	private final int rowHeight;
	private final int listWidth;
	DIFFICULTY[] difficulties = { DIFFICULTY.EASY, DIFFICULTY.MEDIUM, DIFFICULTY.MEDIUM, DIFFICULTY.MEDIUM, DIFFICULTY.HARD, DIFFICULTY.HARD };
	ImageActor wheelButton = null;
	boolean wheelPending = false;
	// TOP
	private final ImageActor headerBox;
	private final StyledLabel youHaveLabel;
	private final StyledLabel challengeCountLabel;
	private final StyledLabel challengesLabel;
	private final StyledLabel hoursCountLabel;
	private final StyledLabel hoursLabel;
	private final StyledLabel mustCompleteLabel;
	private final StyledLabel wheelCountLabel;
	private final StyledLabel wheelTextLabel;
	private final ImageActor challengesBox;
	private final Group questList;

	private final ScrollPane scrollPane;

	public DailyQuestsScreen() {
		// These feed refresh and the scroll pane; rows are stacked 67 pixels apart, 64 plus a 3
		// pixel gap.
		listWidth = 784;
		rowHeight = 64;

		addMainMenuBackground();

		setTitle("CHALLENGES");

		super.buildBackground();

		NinePatch background = Assets.getNinePatch("mainMenuTexture", "windowBg");

		// //////////////////////////////////
		// TOP Panel
		// //////////////////////////////////

		// List header
		headerBox = new ImageActor(background);
		headerBox.setSize(620, 120);
		addActorAt(headerBox, 5, 280);

		StyledLabel headerLabel = new StyledLabel("Options", "play-regular-24");
		addActorAt(headerLabel, headerBox.getX() + 15, headerBox.getY() + headerBox.getHeight() - headerLabel.getHeight() - 7);

		// icon
		ImageActor dailyQuestsIcon = new ImageActor(Assets.getRegion("dailyQuests", "icon"));
		dailyQuestsIcon.setPosition(headerBox.getX() + 14, headerBox.getY() + 14);
		addActor(dailyQuestsIcon);

		// You have 5 challenges to complete in 10 hours
		youHaveLabel = new StyledLabel("You have ", "play-regular-18");
		youHaveLabel.setPosition(headerBox.getX() + 140, headerBox.getY() + 44);

		// This first count is the task list size; refresh, called at the end of the constructor,
		// overwrites it with getChallengeCount.
		challengeCountLabel = new StyledLabel(String.valueOf(dailyQuestManager.getTasks().size()), "play-bold-18");
		challengeCountLabel.setColor(Colors.HIGHLIGHT);

		challengesLabel = new StyledLabel(" challenges to complete in ", "play-regular-18");
		hoursCountLabel = new StyledLabel(dailyQuestManager.getHoursLeft(), "play-bold-18");
		hoursCountLabel.setColor(Colors.HIGHLIGHT);
		hoursLabel = new StyledLabel(" hours", "play-regular-18");

		ActorLayout.layoutRow(0, youHaveLabel, challengeCountLabel, challengesLabel, hoursCountLabel, hoursLabel);
		addActors(youHaveLabel, challengeCountLabel, challengesLabel, hoursCountLabel, hoursLabel);

		mustCompleteLabel = new StyledLabel("You must complete ", "play-regular-18");
		mustCompleteLabel.setPosition(headerBox.getX() + 90, headerBox.getY() + 13);

		wheelCountLabel = new StyledLabel(String.valueOf(dailyQuestManager.getRequiredCount()), "play-bold-18");
		wheelCountLabel.setColor(Colors.HIGHLIGHT);

		wheelTextLabel = new StyledLabel(" challenges to spin The Wheel of Fortune", "play-regular-18");

		ActorLayout.layoutRow(0, mustCompleteLabel, wheelCountLabel, wheelTextLabel);
		addActors(mustCompleteLabel, wheelCountLabel, wheelTextLabel);

		// //////////////////////////////////
		// Challenges Panel
		// //////////////////////////////////

		// main box for texts
		challengesBox = new ImageActor(background);
		challengesBox.setSize(790, 250);
		addActorAt(challengesBox, 5, 15);

		// This local shadows the challengesLabel field, which holds the " challenges to complete
		// in " text of the header row.
		StyledLabel challengesLabel = new StyledLabel("Challenges", "play-regular-24");
		addActorAt(challengesLabel, challengesBox.getX() + 15, challengesBox.getY() + challengesBox.getHeight() - challengesLabel.getHeight() - 7);

		// list box
		questList = new ActorGroup();
		scrollPane = new FlickScrollPane(questList);
		scrollPane.a(true, false);
		scrollPane.setSize(listWidth, 205);
		scrollPane.setX(challengesBox.getX() + 4);
		scrollPane.setY(challengesBox.getY() + 3);
		addActor(scrollPane);

		refresh();
	}

	// refreshes the counters and the task list
	final void refresh() {
		// The list, its height and the pane's y are reset because each run grows the height and
		// shifts the pane; without the reset those changes would pile up across calls.
		questList.clear();
		questList.setHeight(0);
		scrollPane.setY(challengesBox.getY() + 3);
		ArrayList<BEDailyQuestTask> tasks = dailyQuestManager.getTasks();

		// refresh info
		challengeCountLabel.setText(String.valueOf(dailyQuestManager.getChallengeCount()));
		hoursCountLabel.setText(dailyQuestManager.getHoursLeft());
		// The rows are laid out again after setText because the counts can change length.
		ActorLayout.layoutRow(0, youHaveLabel, challengeCountLabel, challengesLabel, hoursCountLabel, hoursLabel);

		wheelCountLabel.setText(String.valueOf(dailyQuestManager.getRequiredCount()));
		ActorLayout.layoutRow(0, mustCompleteLabel, wheelCountLabel, wheelTextLabel);

		// task list
		int bottom = 0;
		// Walks the tasks from last to first while bottom rises, so task 0 gets the highest y and
		// ends up at the top of the list.
		for (int i = tasks.size() - 1; i >= 0; i--) {
			BEDailyQuestTask task = tasks.get(i);
			questList.setHeight(questList.getHeight() + rowHeight + 3);

			DailyQuestRow row = new DailyQuestRow(this, task, i);
			row.setY(bottom);
			questList.addActor(row);
			bottom += (rowHeight + 3);
		}
		// Short lists are pushed up to sit at the top of the 205 pixel pane: two tasks give bottom
		// 134, so the pane moves up 71; once bottom reaches 205 the shift is 0.
		scrollPane.setY(scrollPane.getY() + Math.max(0, scrollPane.getHeight() - bottom));
		scrollPane.invalidate();
	}

	@Override
	public final void onEngineEvent(ScreenEvent event) {
	}

	@Override
	public void show() {
		super.show();
		// The old button is removed before a new one is built, so repeated show calls don't stack
		// buttons.
		if (wheelButton != null) {
			wheelButton.remove();
		}
		if (GameModel.getInstance().getWheelSpins() > 0) {
			// WHEEL is Active
			wheelButton = new ImageActor(Assets.getRegion("dailyQuests", "wheelButton"));
			// Origin is set to the centre so transforms apply around the middle of the button.
			wheelButton.setOriginX(wheelButton.getWidth() / 2);
			wheelButton.setOriginY(wheelButton.getHeight() / 2);
			// Three runs of a 3 second delay followed by a 0.5 second action.
			wheelButton.addAction(Actions.repeat(3, Actions.delay(3, Actions.a(-360, 0.5f))));
			wheelButton.setClickListener(new OpenWheelListener(ScreenDescriptor.SPIN_THE_WHEEL_SCREEN));
		} else {
			// refresh button, hidden
			wheelButton = new ImageActor(Assets.getRegion("dailyQuests", "refreshList"));
			wheelButton.setLoops(-1);
			wheelButton.setOriginX(wheelButton.getWidth() / 2);
			wheelButton.setOriginY(wheelButton.getHeight() / 2);
			// With no spins left the refresh button is created but kept invisible.
			wheelButton.setVisible(false);
			wheelButton.setClickListener(new RefreshListener(this));
		}
		// Refresh runs before the button is added, so the header counts are current when the
		// screen appears.
		refresh();

		// Right edge sits 20 pixels in from x 800, so a button 80 wide lands at x 700; vertically
		// it is centred on the 120 high header, so a 60 high button sits 30 above the header's
		// bottom.
		addActorAt(wheelButton, 800 - wheelButton.getWidth() - 20, headerBox.getY() + (headerBox.getHeight() - wheelButton.getHeight()) / 2);
	}
}
