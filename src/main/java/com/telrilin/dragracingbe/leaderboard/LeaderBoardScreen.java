/*
 * Builds a leaderboard screen: ten ranked rows plus one row for the signed-in player, with columns
 * for position, name, points, rank and country over striped, divided backgrounds. The constructor
 * lays out every actor once, keeping the row labels in cells and each row's country slot in
 * rowGroups, then loads level 0 and fills the table through populate. Level buttons, the regional
 * toggle and the share icon get listeners that receive this screen, and populate rewrites the
 * texts and flag actors in place each time it gets new data. A key press resets LeaderBoardLoader
 * before the parent screen handles it.
 */
package com.telrilin.dragracingbe.leaderboard;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.MenuButton2;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.text.TextFormatter;
import com.telrilin.dragracingbe.profile.PlayerProfile;
import com.telrilin.dragracingbe.game.FlagActor;
import com.telrilin.dragracingbe.loader.AssetNames;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.screen.MenuScreen;

public class LeaderBoardScreen extends MenuScreen {
	Table table = new Table();
	/**
	 * Eleven rows of five labels: rows 0 to 9 are the ranked entries and row 10 is the player's
	 * own line.
	 */
	StyledLabel[][] cells = new StyledLabel[11][5];
	/**
	 * One country slot per row, holding either that row's country label or a flag actor, swapped
	 * by populate.
	 */
	Group[] rowGroups = new Group[11];
	/**
	 * Static, so each newly built screen replaces the actors held here.
	 */
	private static ImageActor playerRow, outOfRankRow;
	/**
	 * Starts at 0; populate reads it to take the player's points from GameModel.
	 */
	int currentLevel = 0;
	/**
	 * Passed to LeaderBoardLoader.load for the first level.
	 */
	boolean regional = true;
	private static int levelIndex;

	public LeaderBoardScreen() {
		this(0);
	}

	private LeaderBoardScreen(int carNo) {
		LeaderBoardScreen.levelIndex = 0;
		addTopBackground();
		setTitle("LEADERBOARD");
		buildTitle();
		NinePatch background = Assets.getNinePatch("mainMenuTexture", "windowBg");
		ImageActor bg = new ImageActor(background);
		bg.setPosition(10, 75);
		bg.setSize(780, 278);
		getStage().addActor(bg);
		v zebra = Assets.getRegion("zebra", "zebra");
		// Five strips 46 units apart, at y = 79, 125, 171, 217 and 263, tint every other 23-unit
		// row.
		for (int a = 0; a < 5; a++) {
			ImageActor zebraStrip = new ImageActor(zebra);
			zebraStrip.setSize(774, 23);
			zebraStrip.setPosition(13, 79 + a * 23 * 2);
			getStage().addActor(zebraStrip);
		}

		v line = Assets.getRegion("zebra", "line");
		// The four dividers at x = 142, 342, 492 and 652 sit one unit left of where each header
		// after the first starts.
		ImageActor l1 = new ImageActor(line);
		l1.setSize(2, 273);
		l1.setPosition(142, 78);
		getStage().addActor(l1);
		ImageActor l2 = new ImageActor(line);
		l2.setSize(2, 273);
		l2.setPosition(342, 78);
		getStage().addActor(l2);
		ImageActor l3 = new ImageActor(line);
		l3.setSize(2, 273);
		l3.setPosition(492, 78);
		getStage().addActor(l3);
		ImageActor l4 = new ImageActor(line);
		l4.setSize(2, 273);
		l4.setPosition(652, 78);
		getStage().addActor(l4);

		Skin skin = Asset.getSkin(AssetNames.UI_SKIN);
		// Headers span x = 13 to 787 with widths 130, 200, 150, 160 and 134, the same widths the
		// table columns use below.
		StyledLabel position = new StyledLabel("Position", skin.get("play-regular-24", Label$LabelStyle.class));
		position.applyAlignment(1);
		position.setSize(130, 43);
		position.setPosition(13, 310);
		getStage().addActor(position);
		StyledLabel name = new StyledLabel("Name", skin.get("play-regular-24", Label$LabelStyle.class));
		name.applyAlignment(1);
		name.setSize(200, 43);
		name.setPosition(143, 310);
		getStage().addActor(name);
		StyledLabel points = new StyledLabel("Points", skin.get("play-regular-24", Label$LabelStyle.class));
		points.applyAlignment(1);
		points.setSize(150, 43);
		points.setPosition(343, 310);
		getStage().addActor(points);
		StyledLabel rank = new StyledLabel("Rank", skin.get("play-regular-24", Label$LabelStyle.class));
		rank.applyAlignment(1);
		rank.setSize(160, 43);
		rank.setPosition(493, 310);
		getStage().addActor(rank);
		StyledLabel country = new StyledLabel("Country", skin.get("play-regular-24", Label$LabelStyle.class));
		country.applyAlignment(1);
		country.setSize(134, 43);
		country.setPosition(653, 310);
		getStage().addActor(country);

		// Added before the table, so the stage draws the table's text over this blue box.
		NinePatch fixedBlueRect = new NinePatch(Assets.getRegion("zebra", "bluebox"), 4, 4, 4, 4);
		playerRow = new ImageActor(fixedBlueRect);
		playerRow.setPosition(11, 49);
		playerRow.setSize(778, 29);
		getStage().addActor(playerRow);

		table.setX(13);
		table.setY(56);
		table.setWidth(774);
		table.setHeight(258);

		table.left();
		table.bottom();

		// rowPadding is -2 for rows 0 to 9 and 5 for row 10, so 23 - rowPadding gives 25 for the
		// ranked rows and 18 for the player row.
		int rowPadding = -2;
		for (int a = 0; a < 11; a++) {
			// the last row shows the player's own entry
			if (a == 10) {
				rowPadding = 5;
			}
			StyledLabel label0 = new StyledLabel("", skin.get("play-regular-18", Label$LabelStyle.class));
			label0.applyAlignment(1);
			table.add(label0).a(130).b(23 - rowPadding).c().n(rowPadding);
			cells[a][0] = label0;
			StyledLabel label1 = new StyledLabel("", skin.get("play-regular-18", Label$LabelStyle.class));
			label1.applyAlignment(1);
			table.add(label1).a(200).b(23 - rowPadding).n(rowPadding).c();
			cells[a][1] = label1;
			StyledLabel label2 = new StyledLabel("", skin.get("play-regular-18", Label$LabelStyle.class));
			label2.applyAlignment(1);
			table.add(label2).a(150).b(23 - rowPadding).n(rowPadding).c();
			cells[a][2] = label2;
			StyledLabel label3 = new StyledLabel("", skin.get("play-regular-18", Label$LabelStyle.class));
			label3.applyAlignment(1);
			table.add(label3).a(160).b(23 - rowPadding).n(rowPadding).c();
			cells[a][3] = label3;
			StyledLabel label4 = new StyledLabel("", skin.get("play-regular-18", Label$LabelStyle.class));
			label4.applyAlignment(1);

			// The fifth column holds a Group rather than label4, so populate can put either the
			// label or a flag there; label4 stays in cells until populate adds it to the group.
			Group group = new Group();
			table.add(group).a(134).b(23 - rowPadding).n(rowPadding).c();
			cells[a][4] = label4;
			rowGroups[a] = group;
			table.row();
		}
		getStage().addActor(table);

		// Added after the table, so this outline draws over the row it marks; it stays hidden
		// until populate finds the player in the top ten.
		NinePatch outRank = new NinePatch(Assets.getRegion("zebra", "bluebox_empty"), 4, 4, 4, 4);
		outOfRankRow = new ImageActor(outRank);
		outOfRankRow.setPosition(11, 49);
		outOfRankRow.setSize(778, 29);
		outOfRankRow.setVisible(false);
		getStage().addActor(outOfRankRow);

		NinePatch cat = new NinePatch(Assets.getRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);
		ImageActor categoryBg = new ImageActor(cat);
		categoryBg.setSize(900, 47);
		categoryBg.setPosition(-50, 359);
		getStage().addActor(categoryBg);

		// Ten buttons 80 units apart starting at x = 10, labelled LV.1 to LV.10; each listener
		// gets its index and the whole array.
		MenuButton2 levels[] = new MenuButton2[10];
		float ly = categoryBg.getY() + 8;
		float lx = 10;
		for (int a = 0; a < 10; a++) {
			MenuButton2 level = new MenuButton2("LV." + (a + 1), "medium");
			level.setPosition(lx, ly);
			level.setPadding(20, 0, 20, 0);
			level.setListener(new LevelButtonListener(this, level, a, levels));
			levels[a] = level;
			lx += 80;

			getStage().addActor(level);
		}
		// Highlights LV.1 to match the first load, which uses level index 0.
		levels[0].applyStyle("medium-orange");
		populate(LeaderBoardLoader.load(0, regional));

		MenuButton2 regionalButton = new MenuButton2("REGIONAL", "menu-button");
		regionalButton.setSize(150, 40);
		regionalButton.setListener(new RegionalButtonListener(this, regionalButton));
		regionalButton.setPosition(50, 5);
		getStage().addActor(regionalButton);

		ImageActor share = new ImageActor(Assets.getRegion("mainMenuTexture", "iconShare"));
		// Pinned 12 units from the right edge of the 800-unit width.
		share.setPosition(800 - share.getWidth() - 12, 0);
		share.setListener(new ShareButtonListener(this));
		getStage().addActor(share);
	}

	void populate(LeaderBoardData leaderBoardEntries) {
		outOfRankRow.setVisible(false);
		// Rows at or beyond getCount get an empty position, while the other columns still take
		// whatever the getters return for that index.
		for (int a = 0; a < 10; a++) {
			String rank = leaderBoardEntries.getCount() > a ? (a + 1) + "" : "";
			cells[a][0].updateText(rank);
			cells[a][1].updateText(TextFormatter.truncate(leaderBoardEntries.getName(a), 16));
			cells[a][2].updateText(leaderBoardEntries.getPoints(a));
			cells[a][3].updateText(leaderBoardEntries.getRank(a));
			cells[a][4].updateText(leaderBoardEntries.getCountry(a));
			v flag = Assets.getRegion("flags", leaderBoardEntries.getCountry(a) + "");
			// Clearing drops the flag or label left by the previous call, so repeated calls don't
			// stack actors.
			rowGroups[a].clear();
			// A country with no flag region falls back to its text label, widened to the full
			// 134-unit column; otherwise a 28 by 20 flag goes at x = 51 in the group.
			if (flag == null) {
				cells[a][4].setWidth(134);
				rowGroups[a].addActor(cells[a][4]);
			} else {
				FlagActor flagActor = new FlagActor(flag);
				flagActor.setSize(28, 20);
				flagActor.setY(flagActor.getY() - -2);
				flagActor.setX(51);
				rowGroups[a].addActor(flagActor);
			}
		}

		// When signed out or when the board is empty, row 10 and playerRow keep whatever state
		// they had before.
		if (PlayerProfile.isSignedIn() && leaderBoardEntries.getCount() > 0) {
			// A position of 10 or less means the player already appears above, so that row is
			// outlined and row 10 is blanked instead.
			if (leaderBoardEntries.getPlayerPosition() <= 10) {
				outOfRankRow.setVisible(true);
				// Rows are 23 units tall, counted up from the bottom: position 1 gives 53 + 10 *
				// 23 = 283 and position 10 gives 53 + 23 = 76.
				outOfRankRow.setPosition(11, 53 + (11 - leaderBoardEntries.getPlayerPosition()) * 23);
				playerRow.setVisible(false);
				cells[10][0].updateText("");
				cells[10][1].updateText("");
				cells[10][2].updateText("");
				cells[10][3].updateText("");
				cells[10][4].updateText("");
				rowGroups[10].clear();
				cells[10][4].setWidth(134);
				rowGroups[10].addActor(cells[10][4]);
			} else {
				// Beyond the top ten, row 10 shows the player's position from the board, but
				// points and rank come from the local GameModel for currentLevel.
				playerRow.setVisible(true);
				System.out.println("Leader board level curLvl: " + currentLevel);
				cells[10][0].updateText(leaderBoardEntries.getPlayerPosition() + "");
				cells[10][1].updateText(TextFormatter.truncate(PlayerProfile.getName(), 16));
				cells[10][2].updateText(GameModel.getInstance().getPoints(currentLevel) + "");
				cells[10][3].updateText(Rank.getRank(GameModel.getInstance().getPoints(currentLevel)).getName());
				cells[10][4].updateText(PlayerProfile.getCountry());
				v flag = Assets.getRegion("flags", PlayerProfile.getCountry() + "");
				rowGroups[10].clear();
				if (flag == null) {
					cells[10][4].setWidth(134);
					rowGroups[10].addActor(cells[10][4]);
				} else {
					FlagActor flagActor = new FlagActor(flag);
					flagActor.setSize(28, 20);
					flagActor.setY(flagActor.getY() - 2);
					flagActor.setX(51);
					rowGroups[10].addActor(flagActor);
				}
			}
		}
	}

	/**
	 * Screen events are ignored here.
	 */
	@Override
	public final void handleEvent(ScreenEvent event) {
	}

	@Override
	public boolean keyDown(int keycode) {
		// Loader state is cleared on any key before the parent handles the key.
		LeaderBoardLoader.reset();
		return super.keyDown(keycode);
	}
}
