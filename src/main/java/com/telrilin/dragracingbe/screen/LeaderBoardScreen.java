/*
 * Shows a leaderboard table inside a framed window: gray stripes on every second line, four
 * vertical dividers, five column headers, an eleven-row table, two highlight boxes and a strip of
 * ten level buttons above. The constructor builds every actor once and keeps each row's labels in
 * tableLabels and each country cell in tableFlags, and fillLabels later only rewrites those from a
 * LeaderBoard. It runs first with board 0, then again on each level button click with that level's
 * board, after curLvl is updated. Rows 0 to 9 hold the top list and row LINE_COUNT holds the
 * player's own entry.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.SpriteImage;
import com.telrilin.dragracingbe.leaderboard.LeaderBoard;
import com.telrilin.dragracingbe.leaderboard.LeaderBoards;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.Rank;
import com.telrilin.dragracingbe.network.BikeNetwork;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class LeaderBoardScreen extends MenuScreen {
	public static final int FACE_TO_FACE_LEADERBOARD = 0;
	public static final int TOURNAMENT_LEADERBOARD = 1;
	
	/**
	 * Static, so every instance shares it, and each constructor call overwrites it with its
	 * argument.
	 */
	private static int LEADER_BOARD_TYPE = FACE_TO_FACE_LEADERBOARD;
	/**
	 * Rows in the top list; the row arrays are sized LINE_COUNT + 1 so that index LINE_COUNT can
	 * hold the player's own entry.
	 */
	private static final int LINE_COUNT = 10;
	private static final int LINE_HEIGHT = 23;
	/**
	 * Stripes are spaced two lines apart, so 5 of them cover every second line of the 10 top-list
	 * lines.
	 */
	private static final int GRAY_LINE_COUNT = 5;
	private static final int WINDOW_X = 10;
	private static final int WINDOW_Y = 75;
	/**
	 * Insets the ratings area inside the window frame: x = 13, y = 79, and RAITINGS_WIDTH = 774
	 * leaves 3 on each side.
	 */
	private static final int RAITINGS_X = WINDOW_X + 3;
	private static final int RAITINGS_Y = WINDOW_Y + 4;
	private static final int WINDOW_WIDTH = 780;
	private static final int WINDOW_HEAD_HEIGHT = 43;
	private static final int COL_NUM_WIDTH = 130;
	private static final int COL_NAME_WIDTH = 200;
	private static final int COL_POINTS_WIDTH = 150;
	private static final int COL_RANK_WIDTH = 160;
	private static final int COL_COUNTRY_WIDTH = 134;
	private static final int WINDOW_HEIGHT = 278;
	private static final int RAITINGS_WIDTH = WINDOW_WIDTH - 6;
	
	
	Table ratingsTable = new Table();
	/**
	 * Indexed [row][column]: 0 position, 1 name, 2 points, 3 rank name, 4 country. Column 4's
	 * label is never added to the table itself; fillLabels puts it into that row's tableFlags
	 * group only when no flag texture exists.
	 */
	UILabel tableLabels[][] = new UILabel[LINE_COUNT + 1][5];
	Group tableFlags[] = new Group[LINE_COUNT + 1];
	
	
	LeaderBoard curLeaderBoard;

	/**
	 * Index of the board chosen by the level buttons; fillLabels reads it for the player's Elo,
	 * and it starts at 0 to match the board loaded by the constructor.
	 */
	private int curLvl = 0;
	/**
	 * Static, so shared by all instances; each constructor replaces them and fillLabels toggles
	 * their visibility.
	 */
	private static UIImage bluebox;
	private static UIImage bluebox_empty;
	
	public LeaderBoardScreen(int LEADERBOARD_TYPE)	{
		LEADER_BOARD_TYPE = LEADERBOARD_TYPE;
		
		setBackTop();
		setScreenName("LEADERBOARD");
		
		addAdsAndName();
		
		// leader board window background
		NinePatch bgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "windowBg"),15,15,50,18);
		UIImage windowBg = new UIImage(bgNp);
		windowBg.setCoordinates(WINDOW_X, WINDOW_Y);
		windowBg.setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
	    getStage().addActor(windowBg);
	    
	    TextureRegion zebraRegion = Engine.getTextureRegion("zebra", "zebra");
	    
	    int i;
	    // Stripe i sits at y = 79 + i * 46, so i = 0..4 gives 79, 125, 171, 217 and 263, one
	    // stripe per pair of lines.
	    for(i = 0; i < GRAY_LINE_COUNT; i++)	{
	    	UIImage zebraImage = new UIImage(zebraRegion);
		    zebraImage.setSize(RAITINGS_WIDTH, LINE_HEIGHT);
		    zebraImage.setCoordinates(RAITINGS_X, RAITINGS_Y + i*LINE_HEIGHT*2);
		    getStage().addActor(zebraImage);
	    }
	    
	    TextureRegion lineRegion = Engine.getTextureRegion("zebra", "line");
	    
	    // Each divider sits one pixel left of a column boundary: 13 + 130 = 143, + 200 = 343, +
	    // 150 = 493, + 160 = 653, giving x = 142, 342, 492 and 652.
	    UIImage line = new UIImage(lineRegion);
	    line.setSize(2, WINDOW_HEIGHT - 5);
	    line.setCoordinates(142, WINDOW_Y + 3);
	    getStage().addActor(line);
	    
	    UIImage line1 = new UIImage(lineRegion);
	    line1.setSize(2, WINDOW_HEIGHT - 5);
	    line1.setCoordinates(342, WINDOW_Y + 3);
	    getStage().addActor(line1);
	    
	    UIImage line2 = new UIImage(lineRegion);
	    line2.setSize(2, WINDOW_HEIGHT - 5);
	    line2.setCoordinates(492, WINDOW_Y + 3);
	    getStage().addActor(line2);
	    
	    UIImage line3 = new UIImage(lineRegion);
	    line3.setSize(2, WINDOW_HEIGHT - 5);
	    line3.setCoordinates(652, WINDOW_Y + 3);
	    getStage().addActor(line3);
	    
	    Skin mainMenuSkin = SkinFactory.getSkin(SkinFactory.MENU_SKIN);
	    // Places the header strip at the top inside the window: 75 + 278 - 43 = 310.
	    int HEAD_Y = WINDOW_Y + WINDOW_HEIGHT - WINDOW_HEAD_HEIGHT;
	    
	    UILabel numHeader = new UILabel("#",mainMenuSkin.getStyle("play-regular-24", Label.LabelStyle.class));
	    // Alignment values follow libgdx Align: 8 is left, 1 is center and 16 is right.
	    numHeader.setAlignment(8);
	    numHeader.setSize(COL_NUM_WIDTH, WINDOW_HEAD_HEIGHT);
	    numHeader.setCoordinates(23, HEAD_Y);
	    getStage().addActor(numHeader);
	    
	    UILabel nameHeader = new UILabel("Name",mainMenuSkin.getStyle("play-regular-24", Label.LabelStyle.class));
	    nameHeader.setAlignment(1);
	    nameHeader.setSize(COL_NAME_WIDTH, WINDOW_HEAD_HEIGHT);
	    nameHeader.setCoordinates(RAITINGS_X + COL_NUM_WIDTH, HEAD_Y);
	    getStage().addActor(nameHeader);
	    
	    UILabel pointsHeader = new UILabel("Points",mainMenuSkin.getStyle("play-regular-24", Label.LabelStyle.class));
	    pointsHeader.setAlignment(1);
	    pointsHeader.setSize(COL_POINTS_WIDTH, WINDOW_HEAD_HEIGHT);
	    pointsHeader.setCoordinates(RAITINGS_X + COL_NUM_WIDTH + COL_NAME_WIDTH, HEAD_Y);
	    getStage().addActor(pointsHeader);
	    
	    UILabel rankHeader = new UILabel("Rank",mainMenuSkin.getStyle("play-regular-24", Label.LabelStyle.class));
	    rankHeader.setAlignment(1);
	    rankHeader.setSize(COL_RANK_WIDTH, WINDOW_HEAD_HEIGHT);
	    rankHeader.setCoordinates(RAITINGS_X + COL_NUM_WIDTH + COL_NAME_WIDTH + COL_POINTS_WIDTH, HEAD_Y);
	    getStage().addActor(rankHeader);
	    
	    UILabel countryHeader = new UILabel("Country",mainMenuSkin.getStyle("play-regular-24", Label.LabelStyle.class));
	    countryHeader.setAlignment(1);
	    countryHeader.setSize(COL_COUNTRY_WIDTH, WINDOW_HEAD_HEIGHT);
	    countryHeader.setCoordinates(RAITINGS_X + COL_NUM_WIDTH + COL_NAME_WIDTH + COL_POINTS_WIDTH + COL_RANK_WIDTH, HEAD_Y);
	    getStage().addActor(countryHeader);
	    
	    NinePatch blueboxNinePatch = new NinePatch(Engine.getTextureRegion("zebra", "bluebox"),4,4,4,4);
	    bluebox = new UIImage(blueboxNinePatch);
		// Frames the player's own row at the bottom of the table; at 778 × 29 it is slightly
		// larger than one 23-high line.
		bluebox.setCoordinates(11, 49);
		bluebox.setSize(WINDOW_WIDTH - 2, LINE_HEIGHT + 6);
	    getStage().addActor(bluebox);
	    
		ratingsTable.x = RAITINGS_X;
		// The table's bottom edge is one line below the striped area, at 79 - 23 = 56, so with
		// bottom() the last row added, the player's row, lands in that line outside the stripes.
		ratingsTable.y = RAITINGS_Y - LINE_HEIGHT;
		ratingsTable.width = RAITINGS_WIDTH;
		ratingsTable.height = 258;
	    
	    ratingsTable.left();
		ratingsTable.bottom();
	    
	    // Every row takes 23 vertically: top-list rows use height 23 + 2 = 25 with padTop -2,
	    // while the player row uses height 23 - 5 = 18 with padTop 5, which opens a gap above it.
	    int PADDING_TOP = -2;
	    
	    for(i = 0; i < LINE_COUNT+1; i++)	{
	    	
	    	int col = 0;
	    	
	    	// the player's own row is set apart from the top list
	    	if(i == 10)
	    		PADDING_TOP = 5;
	    	
	    	UILabel num = new UILabel("",mainMenuSkin.getStyle("play-regular-18", Label.LabelStyle.class));
	    	num.setAlignment(8);
	    	ratingsTable.add(num).width(120).height(LINE_HEIGHT - PADDING_TOP).fillX().padTop(PADDING_TOP).padLeft(10);
	    	tableLabels[i][col++] = num; 	
	    	
	    	UILabel name = new UILabel("",mainMenuSkin.getStyle("play-regular-18", Label.LabelStyle.class));
	    	name.setAlignment(1);
	    	ratingsTable.add(name).width(200).height(LINE_HEIGHT - PADDING_TOP).padTop(PADDING_TOP).fillX();
	    	tableLabels[i][col++] = name;
	    	
	    	
	    	
	    	UILabel points = new UILabel("",mainMenuSkin.getStyle("play-regular-18", Label.LabelStyle.class));
	    	points.setAlignment(16);
	    	ratingsTable.add(points).width(140).height(LINE_HEIGHT - PADDING_TOP).padTop(PADDING_TOP).fillX().padRight(10);
	    	tableLabels[i][col++] = points;
	    	
	    	UILabel rank = new UILabel("",mainMenuSkin.getStyle("play-regular-18", Label.LabelStyle.class));
	    	rank.setAlignment(1);
	    	ratingsTable.add(rank).width(160).height(LINE_HEIGHT - PADDING_TOP).padTop(PADDING_TOP).fillX();
	    	tableLabels[i][col++] = rank;
	    	
	    	UILabel country = new UILabel("",mainMenuSkin.getStyle("play-regular-18", Label.LabelStyle.class));
	    	country.setAlignment(1);
	    	// The cell holds a Group rather than the country label, so fillLabels can swap between
	    	// a flag image and the label text.
	    	Group gCountry = new Group();
	    	ratingsTable.add(gCountry).width(134).height(LINE_HEIGHT - PADDING_TOP).padTop(PADDING_TOP).fillX();
	    	tableLabels[i][col++] = country;
	    	tableFlags[i] = gCountry;
	    	
	    	ratingsTable.row();
	    	
	    }
	    getStage().addActor(ratingsTable);
		
	    // Same size and spot as bluebox but hidden; fillLabels moves it over the player's line in
	    // the top list when the player ranks in the top ten.
	    NinePatch blueboxEmptyNinePatch = new NinePatch(Engine.getTextureRegion("zebra", "bluebox_empty"),4,4,4,4);
	    bluebox_empty = new UIImage(blueboxEmptyNinePatch);
	    bluebox_empty.setCoordinates(11, 49);
	    bluebox_empty.setSize(WINDOW_WIDTH - 2, LINE_HEIGHT + 6);
	    bluebox_empty.visible = false;
	    getStage().addActor(bluebox_empty);
	    
	    initLevelButtonPannel();
	    
	    // Loads board 0, the same index the first level button selects and curLvl starts at.
	    fillLabels(LeaderBoards.getLeaderBoard(FACE_TO_FACE_LEADERBOARD));
	    
	}
	
	
	/**
	 * Rewrites rows 0 to LINE_COUNT - 1 from the given board. Then, for a registered player with a
	 * non-empty board, it either highlights the player's line in the list or fills the separate
	 * player row. Both highlight boxes are hidden first, so a previous board's highlight never
	 * lingers.
	 */
	private void fillLabels(LeaderBoard leaderBoard)	{
		// remove bluebox_empty anyway
		bluebox_empty.visible = false;
		bluebox.visible = false;
    	for(int i = 0; i < LINE_COUNT; i++)	{
	    	String id = "";
	    	// The position number is shown only for indexes below size(); the other columns are
	    	// written from the board getters for every index.
	    	if(leaderBoard.size() > i)
	    		id = (i+1) + "";
	    	tableLabels[i][0].setText(id);	    	
	    	tableLabels[i][1].setText(leaderBoard.getName(i));
	    	tableLabels[i][2].setText(leaderBoard.getRank(i));
	    	tableLabels[i][3].setText(leaderBoard.getRankName(i));
	    	tableLabels[i][4].setText(leaderBoard.getCountry(i));
				
			
			// Concatenating with "" turns the country value into the String key used to look up a
			// flag texture.
			TextureRegion flag = Engine.getTextureRegion("flags", leaderBoard.getCountry(i) + "");
			
			// Cleared before adding, so repeated calls replace the previous flag or label instead
			// of stacking them.
			tableFlags[i].clear();
			
			if(flag == null)	{
				// The label is stretched to the full 134 column width so its centered text lands
				// in the middle of the cell.
				tableLabels[i][4].width = 134;
				tableFlags[i].addActor(tableLabels[i][4]);
			}
			else	{
				SpriteImage sflag = new SpriteImage(flag);
				sflag.setSize(32, 24);
				sflag.y -= 0;
				// x = 51 centers the 32-wide flag in the 134-wide column: (134 - 32) / 2 = 51.
				sflag.x = 51;
				tableFlags[i].addActor(sflag);
			}
    	}
    	
    	
    	// If the player is unregistered or the board is empty, both highlights stay hidden and row
    	// LINE_COUNT keeps whatever the previous call wrote.
    	if(BikeNetwork.isRegisteredFast()) {
    		
    		if(leaderBoard.size() > 0) {
    			
    			if(leaderBoard.getPlayerRank() <= LINE_COUNT) {
					bluebox_empty.visible = true;
					// y = 53 + (11 - rank) * 23 puts the box around the player's line: rank 10
					// gives 76, framing the line at 79 to 102 with 3 pixels to spare, and rank 1
					// gives 283.
					bluebox_empty.setCoordinates(11, 53 + (LINE_COUNT + 1 - leaderBoard.getPlayerRank()) * LINE_HEIGHT);
					bluebox.visible = false;
					// The player already appears in the list, so the separate row is blanked and
					// its country cell is reset to the empty label, dropping any flag from an
					// earlier board.
					tableLabels[LINE_COUNT][0].setText("");
					tableLabels[LINE_COUNT][1].setText("");
					tableLabels[LINE_COUNT][2].setText("");
					tableLabels[LINE_COUNT][3].setText("");
					tableLabels[LINE_COUNT][4].setText("");
					tableFlags[LINE_COUNT].clear();
					tableLabels[LINE_COUNT][4].width = 134;
					tableFlags[LINE_COUNT].addActor(tableLabels[LINE_COUNT][4]);
				}
				else {
					// The player is outside the top ten, so the bottom row is filled from local
					// data: Elo and rank name for the level in curLvl, plus the network user name
					// and country code.
					bluebox.visible = true;
					System.out.println("Leader board level curLvl: "+curLvl);
					tableLabels[LINE_COUNT][0].setText("" + leaderBoard.getPlayerRank());
					tableLabels[LINE_COUNT][1].setText(BikeNetwork.getUserName());
					tableLabels[LINE_COUNT][2].setText("" + PlayerInfo.get().getEloForLvl(curLvl));
					tableLabels[LINE_COUNT][3].setText(Rank.getRank(PlayerInfo.get().getEloForLvl(curLvl)).getName());
					tableLabels[LINE_COUNT][4].setText(BikeNetwork.getUserCountryCode());
					TextureRegion flag = Engine.getTextureRegion("flags", BikeNetwork.getUserCountryCode() + "");
					
					tableFlags[LINE_COUNT].clear();
					
					if(flag == null) {
						tableLabels[LINE_COUNT][4].width = 134;
						tableFlags[LINE_COUNT].addActor(tableLabels[LINE_COUNT][4]);
					}
					else {
						SpriteImage sflag = new SpriteImage(flag);
						sflag.setSize(32, 24);
						sflag.y -= 4;
						sflag.x = 51;
						tableFlags[LINE_COUNT].addActor(sflag);
					}
				}
    		}
    	}
	}
	
	/**
	 * Adds a panel background and ten level buttons. Clicking one highlights it, resets the style
	 * of the others, stores its index in curLvl and refills the table from that level's board.
	 */
	public void initLevelButtonPannel(){
		NinePatch buttonsPanelNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"),50,50,6,6);
		final UIImage buttonsPanelBg = new UIImage(buttonsPanelNp);
		buttonsPanelBg.setSize(900,47);
		// It is 900 wide starting at x = -50, so it overhangs both edges of the 800-wide screen by
		// 50.
		buttonsPanelBg.setCoordinates(-50, 359);
		getStage().addActor(buttonsPanelBg);
		
		final UITextButton[] buttons = new UITextButton[10];
		
		float button_x = 10;
		// Buttons start at x = 10 and step by 80, so LV.1 to LV.10 sit at x = 10 to 730, at y =
		// 367, 8 above the panel's bottom.
		float button_y = buttonsPanelBg.y + 8;
		
		for(int i = 0; i < 10; i++) {
			final UITextButton btn = new UITextButton("LV."+(i+1), "medium");
			btn.setCoordinates(button_x, button_y);
			btn.extendSensitivity(20, 0, 20, 0);
			// Captures the loop index in a final local, since the anonymous listener cannot use
			// the changing i.
			final int lvl = i;
			btn.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					btn.setStyle("medium-orange");
					// curLvl must be set before fillLabels, which reads it for the player's Elo in
					// the bottom row.
					curLvl = lvl;
					fillLabels(LeaderBoards.getLeaderBoard(lvl));
					
					// Loops over all ten entries, which the construction loop fills before the
					// method returns.
					for(UITextButton b : buttons)
						if(b != btn)
							b.setStyle("medium");
				}
			});
			buttons[i] = btn;
			button_x += 80;
			getStage().addActor(btn);
		}
		
		// Activate first button
		buttons[0].setStyle("medium-orange");
	}
	
	@Override
	public void resourseUsed(ResourcesCollector rc) {}
	
	/**
	 * Any key first calls LeaderBoards.reset, then passes the key on to MenuScreen's handling.
	 */
	@Override
	public boolean keyDown(int keycode) {
		
		
		LeaderBoards.reset();
		return super.keyDown(keycode);
	}

}
