/*
 * Builds a leaderboard screen and fills it from a Leaderboard. The constructor places a fixed
 * background grid with seven column headers, an 11-row table of labels and flag groups, ten level
 * buttons, three filter buttons and a share icon on the stage. It then fills the table through
 * handleEvent(LeaderboardProvider.fetch(event, 0, entryFee)). handleEvent writes the top ten
 * entries into rows 0–9 and uses row 10 plus highlightRow to show the player's own standing. It
 * reads curLvl and entryFee, so those fields must hold the level and fee being shown before it
 * runs.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.telrilin.dragracingbe.profile.PlayerProfile;
import com.telrilin.dragracingbe.ui.widget.FilterButton;
import com.telrilin.dragracingbe.ui.widget.ImageActor;
import com.telrilin.dragracingbe.ui.widget.MenuButton2;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.text.TextFormatter;
import com.telrilin.dragracingbe.game.FlagActor;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.model.RaceResult;
import com.telrilin.dragracingbe.model.format.TimeFormatter;
import com.telrilin.dragracingbe.screen.MenuScreen;

public class TournamentLeaderBoardScreen extends MenuScreen {

	Event event = Event.NO_EVENT;
	Table table = new Table();
	/**
	 * Eleven rows by seven columns: rows 0–9 hold leaderboard entries and row 10 holds the
	 * player's own line. The column-6 label appears only when it is placed inside the matching
	 * flagCells group.
	 */
	StyledLabel[][] cells = new StyledLabel[11][7];
	/**
	 * One group per row that holds either a flag image or the row's country label; handleEvent
	 * clears it on every refresh.
	 */
	Group[] flagCells = new Group[11];
	/**
	 * Zero-based level index; handleEvent looks up the player's result with curLvl + 1 and the
	 * player's points with curLvl itself.
	 */
	int curLvl = 0;
	/**
	 * Fee passed both to LeaderboardProvider.fetch and to GameModel.getResult; the starting 400
	 * matches the quarter filter, which is selected at start.
	 */
	int entryFee = 400;
	FilterButton filterHalf;
	FilterButton filterQuarter;
	FilterButton filterEighth;
	/**
	 * Per screen, so handleEvent moves and hides this screen's own actor.
	 */
	private ImageActor highlightRow;

	/**
	 * Delegates with Event.NO_EVENT.
	 */
	public TournamentLeaderBoardScreen() {
		this(Event.NO_EVENT);
	}

	public TournamentLeaderBoardScreen(Event event) {
		this.event = event;
		addTopBackground();
		setTitle("LEADERBOARD");
		buildTitle();

		NinePatch windowBgRegion = Assets.getPatch("mainMenuTexture", "windowBg");
		final ImageActor windowBg = new ImageActor(windowBgRegion);
		windowBg.setPosition(10, 75);
		windowBg.setSize(780, 278);
		getStage().addActor(windowBg);

		TextureRegion zebraBoxTex = Assets.getRegion("zebra", "zebra");
		// Five strips 23 high, spaced 46 apart from y 79 (79, 125, 171, 217, 263), shade every
		// other 23-pixel row.
		for (int i = 0; i < 5; i++) {
			final ImageActor zebra = new ImageActor(zebraBoxTex);
			zebra.setSize(774, 23);
			zebra.setPosition(13, 79 + i * 23 * 2);
			getStage().addActor(zebra);
		}

		// Six dividers at x 42, 222, 292, 382, 512 and 652 separate the seven columns; each header
		// below starts one pixel past a divider, for example Name spans 43 to 223.
		TextureRegion verticalLineTex = Assets.getRegion("zebra", "line");
		final ImageActor verticalLine = new ImageActor(verticalLineTex);
		verticalLine.setSize(2, 273);
		verticalLine.setPosition(42, 78);
		getStage().addActor(verticalLine);
		final ImageActor verticalLine1 = new ImageActor(verticalLineTex);
		verticalLine1.setSize(2, 273);
		verticalLine1.setPosition(222, 78);
		getStage().addActor(verticalLine1);
		final ImageActor verticalLine2 = new ImageActor(verticalLineTex);
		verticalLine2.setSize(2, 273);
		verticalLine2.setPosition(292, 78);
		getStage().addActor(verticalLine2);
		final ImageActor verticalLine3 = new ImageActor(verticalLineTex);
		verticalLine3.setSize(2, 273);
		verticalLine3.setPosition(382, 78);
		getStage().addActor(verticalLine3);
		final ImageActor verticalLine4 = new ImageActor(verticalLineTex);
		verticalLine4.setSize(2, 273);
		verticalLine4.setPosition(512, 78);
		getStage().addActor(verticalLine4);
		final ImageActor verticalLine5 = new ImageActor(verticalLineTex);
		verticalLine5.setSize(2, 273);
		verticalLine5.setPosition(652, 78);
		getStage().addActor(verticalLine5);

		final Skin skin = Asset.getSkin(AssetNames.UI_SKIN);
		final StyledLabel rankTitle = new StyledLabel("#", skin.get("play-regular-24", LabelStyle.class));
		// libGDX Align values: 8 is left, 1 is center and 16 is right.
		rankTitle.setAlign(8);
		rankTitle.setSize(30, 43);
		rankTitle.setPosition(23, 310);
		getStage().addActor(rankTitle);
		final StyledLabel nameTitle = new StyledLabel("Name", skin.get("play-regular-24", LabelStyle.class));
		nameTitle.setAlign(1);
		nameTitle.setSize(180, 43);
		nameTitle.setPosition(43, 310);
		getStage().addActor(nameTitle);
		final StyledLabel levelTitle = new StyledLabel("Stage", skin.get("play-regular-24", LabelStyle.class));
		levelTitle.setAlign(1);
		levelTitle.setSize(70, 43);
		levelTitle.setPosition(223, 310);
		getStage().addActor(levelTitle);
		final StyledLabel timeTitle = new StyledLabel("Time", skin.get("play-regular-24", LabelStyle.class));
		timeTitle.setAlign(1);
		timeTitle.setSize(90, 43);
		timeTitle.setPosition(293, 310);
		getStage().addActor(timeTitle);
		final StyledLabel pointsTitle = new StyledLabel("Points", skin.get("play-regular-24", LabelStyle.class));
		pointsTitle.setAlign(1);
		pointsTitle.setSize(130, 43);
		pointsTitle.setPosition(383, 310);
		getStage().addActor(pointsTitle);
		final StyledLabel rankTitleX = new StyledLabel("Rank", skin.get("play-regular-24", LabelStyle.class));
		rankTitleX.setAlign(1);
		rankTitleX.setSize(140, 43);
		rankTitleX.setPosition(513, 310);
		getStage().addActor(rankTitleX);
		final StyledLabel countryTitle = new StyledLabel("Country", skin.get("play-regular-24", LabelStyle.class));
		countryTitle.setAlign(1);
		countryTitle.setSize(134, 43);
		countryTitle.setPosition(653, 310);
		getStage().addActor(countryTitle);

		// Starts at y 49, the bottom (player) row; handleEvent moves it up over the player's entry
		// or hides it.
		TextureRegion highlightBoxTex = Assets.getRegion("zebra", "bluebox_empty");
		NinePatch highlightBoxPatch = new NinePatch(highlightBoxTex, 4, 4, 4, 4);
		highlightRow = new ImageActor(highlightBoxPatch);
		highlightRow.setPosition(11, 49);
		highlightRow.setSize(778, 29);
		getStage().addActor(highlightRow);

		table.setX(13);
		table.setY(56);
		table.setWidth(774);
		table.setHeight(258);

		// Left and bottom anchoring packs the rows against the table's lower edge; rows added
		// first sit at the top, so row 0 is rank 1 and row 10 is the bottom row.
		table.left();
		table.bottom();
		int offset = -2;
		// For b = 10 the value passed to b is 23 - 5 = 18 and to n is 5; rows 0–9 get 25 and -2.
		for (int b = 0; b < 11; b++) {
			offset = (b == 10) ? 5 : -2;// larger offset for the last row,
															// which is
															// separated
			StyledLabel rankValueRef = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			rankValueRef.setAlign(8);
			table.add(rankValueRef).a(25).b(23 - offset).c().n(offset).o(5f);
			cells[b][0] = rankValueRef;

			StyledLabel nameValueRef = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			nameValueRef.setAlign(1);
			table.add(nameValueRef).a(180).b(23 - offset).n(offset).c();
			cells[b][1] = nameValueRef;

			StyledLabel levelValueRef = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			levelValueRef.setAlign(1);
			table.add(levelValueRef).a(70).b(23 - offset).n(offset).c();
			cells[b][2] = levelValueRef;

			StyledLabel timeValueRef = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			timeValueRef.setAlign(1);
			table.add(timeValueRef).a(90).b(23 - offset).n(offset).c();
			cells[b][3] = timeValueRef;

			StyledLabel pointsValueRef = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			pointsValueRef.setAlign(16);
			table.add(pointsValueRef).a(120).b(23 - offset).n(offset).c().q(10);
			cells[b][4] = pointsValueRef;

			StyledLabel rankValueRef1 = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			rankValueRef1.setAlign(1);
			table.add(rankValueRef1).a(140).b(23 - offset).n(offset).c();
			cells[b][5] = rankValueRef1;

			// This label is stored in cells but not added to the table; only the group goes into
			// the table, and handleEvent decides whether the label or a flag goes inside it.
			StyledLabel countryValueRef = new StyledLabel("", skin.get("play-regular-18", LabelStyle.class));
			countryValueRef.setAlign(1);
			final Group flagCell = new Group();
			table.add(flagCell).a(134).b(23 - offset).n(offset).c();
			cells[b][6] = countryValueRef;
			flagCells[b] = flagCell;
			table.row();
		}

		getStage().addActor(table);

		NinePatch itemPackBgTile = new NinePatch(Assets.getRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);

		float offsetx = 10;
		float offsety = 8;
		ImageActor imgActor2 = new ImageActor(itemPackBgTile);
		imgActor2.setSize(900, 47);
		imgActor2.setPosition(-50, 359);
		getStage().addActor(imgActor2);

		MenuButton2[] buttons = new MenuButton2[10];

		// Buttons sit at y 359 + 8 = 367, with x starting at 10 and stepping 80, so LV.1 is at 10
		// and LV.10 is at 730.
		offsety += imgActor2.getY();
		for (int b = 0; b < 10; b++) {
			final int c = b;
			final MenuButton2 lvlRef = new MenuButton2("LV." + (b + 1), "medium");
			lvlRef.setPosition(offsetx, offsety);
			lvlRef.setPadding(20, 20, 20, 20);
			// Each listener receives the shared buttons array, which this loop finishes filling
			// before any click can occur; c is the zero-based level.
			lvlRef.setOnClick(new LevelListener(this, lvlRef, c, buttons));
			buttons[c] = lvlRef;
			offsetx += 80;
			getStage().addActor(lvlRef);
		}
		// The first level is highlighted to match the initial curLvl of 0.
		buttons[0].setStyleName("medium-orange");

		// The quarter filter, whose last argument 400 equals the initial entryFee, is the one
		// marked selected below.
		this.filterHalf = new FilterButton(200, 10, "1/2", 800);
		getStage().addActor(filterHalf);
		this.filterQuarter = new FilterButton(300, 10, "1/4", 400);
		getStage().addActor(filterQuarter);
		filterQuarter.setSelected(true);
		this.filterEighth = new FilterButton(400, 10, "1/8", 200);
		getStage().addActor(filterEighth);

		// A single listener instance serves all three filter buttons.
		final FilterListener lst = new FilterListener(this);
		filterHalf.addListener(lst);
		filterQuarter.addListener(lst);
		filterEighth.addListener(lst);

		ImageActor shareImg = new ImageActor(Assets.getRegion("mainMenuTexture", "iconShare"));
		// Right-aligned 12 pixels from x 800, at the bottom edge.
		shareImg.setPosition(800 - shareImg.getWidth() - 12, 0);
		shareImg.setOnClick(new ShareListener(this));

		getStage().addActor(shareImg);

		System.out.println("FILL LABELS: " + event.getID());
		// The initial fetch uses level 0 and the current entryFee.
		handleEvent(LeaderboardProvider.fetch(event, 0, entryFee));
	}

	/**
	 * Package-level hook that lets listener classes push a new Leaderboard into the private
	 * handleEvent.
	 */
	static void showLeaderboard(TournamentLeaderBoardScreen screen, Leaderboard leaderBoard) {
		screen.handleEvent(leaderBoard);
	}

	/**
	 * Rows 0–9 are rewritten from the leaderboard; row 10 and the highlight change only when a
	 * player profile exists.
	 */
	private void handleEvent(Leaderboard leaderBoard) {
		for (int b = 0; b < 10; b++) {
			// With an entry count of 3, rows 0–2 show "1", "2" and "3" and rows 3–9 show an empty
			// rank.
			String rank = (leaderBoard.getEntryCount() > b) ? ((b + 1) + "") : "";

			cells[b][0].setLabelText(rank);
			cells[b][1].setLabelText(TextFormatter.truncate(leaderBoard.getName(b), 16));
			cells[b][2].setLabelText(leaderBoard.getStage(b));
			// A non-empty time is integer milliseconds, so "12345" becomes 12.345 before
			// formatting.
			cells[b][3].setLabelText(leaderBoard.getTime(b) == "" ? "" : TimeFormatter.format(Integer.parseInt(leaderBoard.getTime(b)) / 1000.0));
			cells[b][4].setLabelText(leaderBoard.getPoints(b));
			cells[b][5].setLabelText(leaderBoard.getRank(b));
			cells[b][6].setLabelText(leaderBoard.getCountry(b));
			// The flag texture is looked up by the country string; when none is found, the plain
			// country label is widened to 134 to fill the cell.
			TextureRegion flagTex = Assets.getRegion("flags", leaderBoard.getCountry(b) + "");
			// Clearing first keeps flags and labels from piling up across refreshes.
			flagCells[b].clear();
			if (flagTex == null) {
				cells[b][6].setWidth(134);
				flagCells[b].addActor(cells[b][6]);
			} else {
				FlagActor flagImg = new FlagActor(flagTex);
				flagImg.setSize(30, 20);
				flagImg.setY(flagImg.getY() - -2);
				flagImg.setX(51);
				flagCells[b].addActor(flagImg);
			}
		}
		// Without a profile, row 10 and highlightRow keep whatever they showed before.
		if (PlayerProfile.hasProfile()) {
			highlightRow.setVisible(true);
			// Any position up to 10, including 0 or below, takes this branch. The highlight y is
			// 53 + 23 * (11 - position), so position 1 gives 283 and position 10 gives 76. Row 10
			// is blanked because the player already appears in the list.
			if (leaderBoard.getPlayerPosition() <= 10) {
				highlightRow.setPosition(11, 53 + (23 * (11 - leaderBoard.getPlayerPosition())));// highlight
																					// our
																					// result
				cells[10][0].setLabelText("");// rank
				cells[10][1].setLabelText("");// name
				cells[10][2].setLabelText("");// level
				cells[10][3].setLabelText("");// time
				cells[10][4].setLabelText("");// points
				cells[10][5].setLabelText("");// rank
				cells[10][6].setLabelText("");// country
				flagCells[10].clear();
				cells[10][6].setWidth(134);
				flagCells[10].addActor(cells[10][6]);
			} else {
				// Back on the bottom row, where the player's own line is shown.
				highlightRow.setPosition(11, 49);
				// The level passed here is one-based, hence curLvl + 1.
				RaceResult playerResult = GameModel.getInstance().getResult(event, curLvl + 1, entryFee);
				// A player level of 0 means the leaderboard holds no entry for the player.
				if (leaderBoard.getPlayerLevel() == 0) {// no player entry - hide the
											// highlight
					highlightRow.setVisible(false);
					cells[10][0].setLabelText("");// rank
					cells[10][1].setLabelText("");// name
					cells[10][2].setLabelText("");// level
					cells[10][3].setLabelText("");// time
					cells[10][4].setLabelText("");// points
					cells[10][5].setLabelText("");// rank
					cells[10][6].setLabelText("");// country
					flagCells[10].clear();
					cells[10][6].setWidth(134);
					flagCells[10].addActor(cells[10][6]);
				} else if (playerResult != null && playerResult.getLevel() % 100 == leaderBoard.getPlayerLevel()) {// level matches - display the player's result
					System.out.println("Leader board level curLvl: " + curLvl);
					// The player's position past the top ten isn't known here, so the rank shows
					// "NA".
					cells[10][0].setLabelText("NA");// rank
					cells[10][1].setLabelText(TextFormatter.truncate(PlayerProfile.getName(), 16));// name
					cells[10][2].setLabelText("" + playerResult.getStage());// level
					cells[10][3].setLabelText("" + TimeFormatter.format(playerResult.getTime() / 1000.0));// time
					// Points and rank name come from the local game model for curLvl, not from the
					// leaderboard.
					cells[10][4].setLabelText("" + GameModel.getInstance().getPoints(curLvl));// points
					cells[10][5].setLabelText(Rank.getRank(GameModel.getInstance().getPoints(curLvl)).getName());// rank
					cells[10][6].setLabelText(PlayerProfile.getCountry());// country

					TextureRegion flagTex = Assets.getRegion("flags", "" + PlayerProfile.getCountry());
					flagCells[10].clear();
					if (flagTex == null) {
						cells[10][6].setWidth(134);
						flagCells[10].addActor(cells[10][6]);
					} else {
						FlagActor flagImg = new FlagActor(flagTex);
						flagImg.setSize(30, 20);
						flagImg.setY(flagImg.getY() - 2);
						flagImg.setX(51);
						flagCells[10].addActor(flagImg);
					}
				} else {
					// Dashes fill the row when the player has a leaderboard entry but no local
					// result, or a local result at a different level.
					cells[10][0].setLabelText("--");// rank
					cells[10][1].setLabelText("--");// name
					cells[10][2].setLabelText("--");// level
					cells[10][3].setLabelText("--");// time
					cells[10][4].setLabelText("--");// points
					cells[10][5].setLabelText("--");// rank
					cells[10][6].setLabelText("--");// country
					flagCells[10].clear();
					cells[10][6].setWidth(134);
					flagCells[10].addActor(cells[10][6]);
				}

			}
		}
	}

	/**
	 * The ScreenEvent overload does nothing and is final, so subclasses can't give it behaviour.
	 */
	@Override
	public final void handleEvent(ScreenEvent event) {

	}

	@Override
	public boolean keyDown(final int keycode) {
		// The key is passed to LeaderboardKeys before the base screen handles it.
		LeaderboardKeys.onKeyDown();
		return super.keyDown(keycode);
	}
}
