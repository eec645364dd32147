/*
 * Shows the career tournament map: one icon per map location, whose state is worked out again from
 * the player's bikes and tournament progress on each show. Clicking a locked icon shows a text
 * popup. Clicking any other icon opens a TournamentInfoPanel with distance selection, bikes
 * filtered to that level, a race button and prize labels. The panel's setDistance rewrites the
 * stage-dependent title and prize text whenever the distance changes or the screen is shown again.
 * Back or escape closes an open panel before falling through to the menu's own key handling.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.career.CareerManager;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ResourcesCollector;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.GameStatistics;
import com.telrilin.dragracingbe.model.MapLocation;
import com.telrilin.dragracingbe.model.MapLocationState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.TournamentScore;
import com.telrilin.dragracingbe.model.TournamentStage;
import com.telrilin.dragracingbe.screen.mainmenu.DistanceSelectionPanel;
import com.telrilin.dragracingbe.screen.painting.BikeScrollPanel;
import com.telrilin.dragracingbe.screen.popup.TextPopUp;
import com.telrilin.dragracingbe.screen.ui.ButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.UIGroup;
import com.telrilin.dragracingbe.screen.ui.listener.LaunchRaceListener;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.screen.ui.style.UIButtonStyle;
import com.telrilin.dragracingbe.ui.control.UIButton;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

import java.util.ArrayList;
import java.util.List;

public class TournamentMapScreen extends MenuScreen {
    private TournamentInfoPanel tournamentInfoPanel;

    private UILabel expAmount, moneyLabel;
    private UILabel stageExpAmount, stageMoneyLabel;
    
    /**
     * Icons added by show, kept so the next show can take the old ones off the stage before adding
     * new ones.
     */
    private List<UIImage> currentLocations = new ArrayList<UIImage>(10);

    public TournamentMapScreen() {
        setBackTop();
        setScreenName("TOURNAMENT");
        super.init();

        UIImage map = new UIImage(Engine.getTextureRegion("MenuCareerAtlas", "careerMap"));
        getStage().addActor(map);

        UITextButton dailyTopBtn = new UITextButton("DAILY TOP", "menu-button-selected");
        dailyTopBtn.height = 45;
        // Centres the button horizontally on the 800-wide screen.
        dailyTopBtn.setCoordinates((800 - dailyTopBtn.width) / 2, 7);
        // 19: daily top screen
        dailyTopBtn.setClickListener(new SwitchScreenListener(19));
        getStage().addActor(dailyTopBtn);
    }

    @Override
    public void resourseUsed(ResourcesCollector rc) {
    }

    @Override
    public void show() {
        // Rebuilds the location icons from the current player data, because bikes or tournament
        // progress may have changed while another screen was shown.
        super.show();

        // remove all previous icons
        for (UIImage toRemove : currentLocations) {
            toRemove.remove();
        }
        
        for (final MapLocation nextLocation : MapLocation.values()) {
        	PlayerInfo pi = PlayerInfo.get();
        	// Order of checks: having no bike of the location's level wins over any progress, then
        	// a started tournament gives PROGRESS, otherwise CURRENT. The state is written onto
        	// the shared MapLocation constant, which the click listener reads later.
        	if (pi.getBikesByLevel(nextLocation.getLevel()).size() <= 0) {
        		nextLocation.setState(MapLocationState.LOCKED);
        	} else if (isTournamentLevelStarted(nextLocation.getLevel())) {
        		nextLocation.setState(MapLocationState.PROGRESS);
        	} else {
        		nextLocation.setState(MapLocationState.CURRENT);
        	}
        	
	        UIImage nextLocImg = new UIImage(nextLocation.getState().getIcon());
	        nextLocImg.setCoordinates(nextLocation.getMapX(), nextLocation.getMapY());
	        currentLocations.add(nextLocImg);
	        getStage().addActor(nextLocImg);
	        nextLocImg.setClickListener(new ClickListener() {
				public void click(Actor actor, float x, float y) {
					if (nextLocation.getState() == MapLocationState.LOCKED) {
						new TextPopUp("You must have \nbike level " + nextLocation.getLevel() + " \nto start this tournament.");
					} else {
			            tournamentInfoPanel = new TournamentInfoPanel(nextLocation);
			            getStage().addActor(tournamentInfoPanel);
					}
				}
			});
        }
        
        
        // An open panel is refreshed, then taken off and added again so that it is drawn above the
        // icons just added.
        if (tournamentInfoPanel != null && tournamentInfoPanel.getStage() != null) {
            tournamentInfoPanel.refresh();
            tournamentInfoPanel.remove();
            getStage().addActor(tournamentInfoPanel);
        }

        new ButtonsPanel();
    }
    
    /**
     * Checks whether the specified tournament level has already started with any of the distances.
     * @param level Tournament level
     * @return true if tournament has been started to be finished already with any distance, false otherwise. 
     */
    private boolean isTournamentLevelStarted(int level) {
		// Checks the three distances 200, 400 and 800. For example, a level started only at 400
		// returns true.
		PlayerInfo pi = PlayerInfo.get();
		return
			pi.getTournamentCurrentStage(level, 200, true) != null ||
			pi.getTournamentCurrentStage(level, 400, true) != null ||
			pi.getTournamentCurrentStage(level, 800, true) != null;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean keyDown = true;
        // 4: back key, 131: escape key
        if ((keycode == 4 || keycode == 131) && tournamentInfoPanel != null && tournamentInfoPanel.getStage() != null) {
            // close the popup on back/escape key
            tournamentInfoPanel.remove();
        } else {
            keyDown = super.keyDown(keycode);
        }
        return keyDown;
    }

    /**
     * A modal info panel for one map location. The constructor must create all the prize labels
     * before the first setDistance call, which writes to them, and must build the medal images
     * before that call, because setTitle moves them.
     */
    private class TournamentInfoPanel extends UIGroup {
        private UIButton closeButton;
        private UILabel title;

        private final MapLocation location;
        private final int level;
        private UIImage medalPlace;
        private UIImage medalImg;
        private BikeScrollPanel bikeScrollPanel;
        private UILabel spLabel;

        public TournamentInfoPanel(MapLocation location) {
        	this.location = location;
            level = location.getLevel(); 
            // A 750-wide panel at x 25 leaves 25 on each side of the 800-wide screen.
            setSize(750, 385);
            setCoordinates(25, 10);

            drawBackground();

            addCloseButton();

            // title with medal
            
            GameStatistics gst = GameStatistics.get();
            // A medal is shown only when the level has at least one victory. The best medal
            // present is picked: gold over silver over bronze.
            if (gst.getTournamentVictories(level) > 0) {
	            medalPlace = new UIImage(Engine.getTextureRegion("mainMenuTexture", "medalPlace"));
	            medalPlace.setCoordinates(500, height - medalPlace.height - 6);
	            String medalName = null;
				int medalIndex = 0;
	            if (gst.getTournamentGoldMedals(level) > 0) {
	            	medalName = "gold";
				} else if (medalIndex == 0 && gst.getTournamentSilverMedals(level) > 0) {
					medalName = "silver";
				} else if (medalIndex == 0 && gst.getTournamentBronzeMedals(level) > 0) {
					medalName = "bronze";
				}
	            
	            if (medalName != null) {            
		            medalImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", medalName + "Medal"));
		            medalImg.scale(0.75f);
		            
		            // The medal is centred in its slot and then nudged by 3 on each axis. setTitle
		            // repeats this after moving the slot.
		            UIHelpers.putInCenter(medalPlace, medalImg);
		            medalImg.y += 3;
		            medalImg.x += 3;
		            
					addActors(medalPlace, medalImg);
	            }
            }
            
            DistanceSelectionPanel distanceSelectionPanel = new DistanceSelectionPanel(0, 0);
            distanceSelectionPanel.setDistanceChangedListener(new DistanceSelectionPanel.DistanceChangedListener() {
                public void distanceChanged(int distance) {
                    setDistance(distance);
                }
            });
            distanceSelectionPanel.setCoordinates(20, 165);
            addActor(distanceSelectionPanel);
            
            bikeScrollPanel = new BikeScrollPanel(true);
            bikeScrollPanel.filterByLevel(level);
            bikeScrollPanel.setCoordinates(147, 275);
            addActor(bikeScrollPanel);

            UITextButton raceButton = new UITextButton("RACE", "menu-button-selected");
            raceButton.setSize(140, 45);
            raceButton.setCoordinates(width - raceButton.width - 18, 18);
            addActor(raceButton);
            RaceParams rp = new RaceParams(RaceParams.RaceMode.TOURNAMENT);
            // The race is launched in tournament mode, with the location level passed as the stage
            // id.
            rp.setStageId(level);
            raceButton.setClickListener(new LaunchRaceListener(rp));

            /* TOURNAMENT FINAL PRIZES */
            UILabel tpLabel = new UILabel("Tournament Prize:", "play-bold-24");
            tpLabel.setCoordinates(472, 300);

            UIImage moneyImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cashIcon"));

            UIImage expImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "trophyIcon"));
            // Stacks the label and the two icons in a column with a gap of 9.
            UIHelpers.putInColumn(9, tpLabel, moneyImg, expImg);
            moneyImg.x += 8;

            // These tournament-prize amounts pass the fixed argument 10 to the multipliers, while
            // the stage amounts use the current stage number.
            expAmount = new UILabel("" + CareerManager.getCareerMoney(level, GameState.get().getSelectedRaceDistance(), TournamentScore.getMoneyMultiplayer(10)), "play-regular-30");
            // Each amount sits 6 to the right of the icon column and is centred vertically on its
            // icon. For example, an icon 40 high and a label 30 high give an offset of 5.
            expAmount.setCoordinates(expImg.x + expImg.width + 6, moneyImg.y + (moneyImg.height - expAmount.height) / 2 );
            moneyLabel = new UILabel("" + (int)(CareerManager.getCareerAP(level) * TournamentScore.getApMuLtiplayer(10)), "play-regular-30");
            moneyLabel.setCoordinates(expImg.x + expImg.width + 6, expImg.y + (expImg.height - moneyLabel.height) / 2 );
            
            addActors(tpLabel, expAmount, expImg, moneyLabel, moneyImg);
 
            /* STAGE PRIZES */
            spLabel = new UILabel("Stage Prize:", "play-bold-24");
            // The stage-prize block starts 135 below the tournament-prize label.
            spLabel.setCoordinates(tpLabel.x, tpLabel.y - 135);

            UIImage stageMoneyImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cashIcon"));
            UIImage stageExpImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "trophyIcon"));
            
            UIHelpers.putInColumn(9, spLabel, stageMoneyImg, stageExpImg);
            stageMoneyImg.x += 8;

            stageExpAmount = new UILabel("" + (int) (CareerManager.getCareerAP(level) * TournamentScore.getApMuLtiplayer(level)), "play-regular-30");
            stageExpAmount.setCoordinates(stageExpImg.x + stageExpImg.width + 6, stageMoneyImg.y + (stageMoneyImg.height - stageExpAmount.height) / 2 );
            stageMoneyLabel = new UILabel("" + CareerManager.getCareerMoney(level, GameState.get().getSelectedRaceDistance(), TournamentScore.getMoneyMultiplayer(level)), "play-regular-30");
            stageMoneyLabel.setCoordinates(stageExpImg.x + stageExpImg.width + 6, stageExpImg.y + (stageExpImg.height - stageMoneyLabel.height) / 2);

            // The first call sets the title and the stage-dependent text for the currently
            // selected distance.
            setDistance(GameState.get().getSelectedRaceDistance());

            addActors(spLabel, stageExpAmount, stageExpImg, stageMoneyLabel, stageMoneyImg);
        }

        /**
         * Called from show so the bike list and the prize text follow data that changed while the
         * screen was hidden.
         */
        public void refresh() {
            bikeScrollPanel.refresh();
            setDistance(GameState.get().getSelectedRaceDistance());
        }

        private void setDistance(int distance) {
        	// Stage 1 is assumed when no stage is in progress at this level and distance. Stage 3
        	// in progress gives the title "<name> - Stage 3" and the label "Stage 3 Prize:".
        	int currentStageNum = 1;
        	TournamentStage currentStage = PlayerInfo.get().getTournamentCurrentStage(level, distance, true);
        	if (currentStage != null) {
        		currentStageNum = currentStage.getStage();
        	}
        	
        	setTitle(location.getName() + " - Stage " + currentStageNum);
        	stageMoneyLabel.setText("" + (int) (CareerManager.getCareerAP(level) * TournamentScore.getApMuLtiplayer(currentStageNum)));
        	stageExpAmount.setText("" + CareerManager.getCareerMoney(level, distance, TournamentScore.getMoneyMultiplayer(currentStageNum)));
        	expAmount.setText("" + CareerManager.getCareerMoney(level, distance, TournamentScore.getMoneyMultiplayer(10)));
        	spLabel.setText("Stage " + currentStageNum + " Prize:");
        }

        private void drawBackground() {
            // The nine-patch background is stretched to the full panel size. A divider 291 wide at
            // x 456 reaches x 747, inside the 750 width.
            NinePatch bgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "windowBg"), 15, 15, 50, 18);
            UIImage windowBg = new UIImage(bgNp);
            windowBg.setSize((int) width, (int) height);
            addActor(windowBg);

            NinePatch darkBgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "vertDivider"), 10, 0, 0, 0);
            UIImage windowDarkBg = new UIImage(darkBgNp);
            windowDarkBg.setCoordinates(456, 3);
            windowDarkBg.setSize(291, 339);
            addActor(windowDarkBg);
        }

        /**
         * The old title label is removed before a new one is centred near the top. Any medal slot
         * is moved to sit 7 to the right of the title.
         */
        public void setTitle(String title) {
            if (this.title != null) {
                this.title.remove();
            }

            this.title = new UILabel(title, "play-regular-24");
            this.title.setCoordinates((width - this.title.width) / 2, height - this.title.height - 10);
            addActor(this.title);
            
            if (medalPlace != null && medalImg != null) {
                medalPlace.x = this.title.x + this.title.width + 7;    
                UIHelpers.putInCenter(medalPlace, medalImg);
                medalImg.y += 3;
                medalImg.x += 3;
            }            
        }

        /**
         * Returns the existing button if there is one, so the button is created once. The close
         * click removes only this panel from the stage.
         */
        private UIButton addCloseButton() {
            if (closeButton != null) {
                return closeButton;
            }

            NinePatch closeButtonNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "closeCross"));
            UIButtonStyle closeButtonStyle = new UIButtonStyle(closeButtonNp);
            closeButton = new UIButton(closeButtonStyle);
            closeButton.setSize(35, 35);
            closeButton.setClickListener(new ClickListener() {
                public void click(Actor actor, float x, float y) {
                    remove();
                }
            });
            addActor(closeButton);
            // Placed after setSize, because the top-right offset of 5 depends on the button's own
            // width and height.
            closeButton.setCoordinates(width - closeButton.width - 5, height - closeButton.height - 5);
            return closeButton;
        }

        /**
         * Returns true whatever the children do, so any touch inside the panel counts as handled
         * by it.
         */
        public boolean touchDown(float x, float y, int pointer) {
            super.touchDown(x, y, pointer);
            return true;
        }
    }
}
