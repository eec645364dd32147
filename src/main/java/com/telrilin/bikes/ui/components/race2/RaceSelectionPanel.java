/*
 * Builds the race menu: two rows of game mode buttons, then a row of shortcut buttons for
 * challenges, the mods shop, rankings and going back. Selecting a mode links it and marks its
 * button. refresh shows a star on the challenges button when the challenge manager's saved "star"
 * flag is set.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.screen.ChallengesScreen;
import com.telrilin.bikes.screen.leaderboard.LeaderBoardScreen;
import com.telrilin.bikes.audio.ClickSound;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Selections;

public final class RaceSelectionPanel extends LinkModelGroup {
    /**
     * Hidden frame whose width, the portrait width minus 400, is the span across which each row is
     * centred.
     */
    protected CCell frame = Widgets.wrapActorOn(this, new CCell()).color(0xFF000020).hide().size(ViewportConfig.portraitWidth - 400,
            ViewportConfig.landscapeWidth).done();
    /**
     * Order matters: the first four modes fill the top row and the last four fill the second row.
     */
    private GameMode[] gameModes = {GameMode.QUICK_RACE, GameMode.CAREER, GameMode.BEST_RACES, GameMode.FRIENDS,
            GameMode.FACE_TO_FACE, GameMode.TOURNAMENT, GameMode.RIDERS_BATTLE, GameMode.BET_AND_RACE};

    /**
     * gameModes is passed as the varargs array itself, not as a single element, giving one
     * GameModeItem2 per mode in the same order.
     */
    private GameModeItem2[] modeButtons = Widgets.newMultiBuilderOn(this, GameModeItem2.class,
            gameModes).getActors();

    /**
     * Each shortcut button bounces and plays the button sound through a capture listener; their
     * actions are attached in the initializer below.
     */
    private ModeButton challengesButton = Widgets.wrapActorOn(this, new ModeButton(Region.race_selection.challenges,
            LocaleManager.getString((short) 44))).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private ModeButton modsShopButton = Widgets.wrapActorOn(this, new ModeButton(Region.race_selection.mods_shop,
            LocaleManager.getString((short) 5))).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private ModeButton rankingButton = Widgets.wrapActorOn(this, new ModeButton(Region.race_selection.ranking,
            LocaleManager.getString((short) 159))).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private ModeButton garageButton = Widgets.wrapActorOn(this, new ModeButton(Region.race_selection.garage,
            LocaleManager.getString((short) 158))).bounce().captureListener(ClickSound.BTN_SOUND).done();

    {
        {
            // Instance initializers run after the field initializers above them, so every button
            // already exists here.
            Click.setSelectedClick(modeButtons);
            Click.setToFrontClick(modeButtons);

            // The rows sit at scaled heights 580, 360 and 140, which are 220 apart, with a scaled
            // gap of 120 between buttons, and each row is centred across the frame width.
            CreateHelper.arrangeRowCentered(0, UiHelper.getY(580), UiHelper.getX(120), frame.getWidth(), modeButtons[0], modeButtons[1],
                    modeButtons[2], modeButtons[3]);
            CreateHelper.arrangeRowCentered(0, UiHelper.getY(360), UiHelper.getX(120), frame.getWidth(), modeButtons[4], modeButtons[5],
                    modeButtons[6], modeButtons[7]);
            CreateHelper.arrangeRowCentered(0, UiHelper.getY(140), UiHelper.getX(120), frame.getWidth(), challengesButton, modsShopButton,
                    rankingButton, garageButton);

            garageButton.addListener(new Click() {
                @Override
                public void click() {
                    // Returns to the previous screen instead of opening a new one.
                    AppCore.getService(ScreenApi.class).goBack();
                }
            });
            modsShopButton.addListener(new Click() {
                @Override
                public void click() {
                    // Opens the bank already on the mods category, passed under the
                    // "BANK_CATEGORY" key.
                    AppCore.getService(ScreenApi.class).showScreen(BankScreen.class, "BANK_CATEGORY",
                            BankCategory.MODS);
                }
            });
            rankingButton.addListener(new Click() {
                @Override
                public void click() {
                    // Opens the leaderboard for Distance.HALF, passed under the "KEY_DISTANCE"
                    // key.
                    AppCore.getService(ScreenApi.class).showScreen(LeaderBoardScreen.class, "KEY_DISTANCE",
                            Distance.HALF);
                }
            });
            challengesButton.addListener(new Click() {
                @Override
                public void click() {
                    AppCore.getService(ScreenApi.class).showScreen(ChallengesScreen.class);
                }
            });
        }
    }

    public RaceSelectionPanel() {
    }

    public void selectMode(GameMode gameMode) {
        super.link(gameMode);
        // The mode is linked first, then the button whose model matches it is marked selected.
        Selections.selectByModel(gameMode, modeButtons);
    }

    public LinkModelGroup[] getModeButtons() {
        // Returns the field's array itself, so callers share the panel's buttons and can change
        // them.
        return modeButtons;
    }

    @Override
    public void link(Object model) {
        // Any type other than GameMode throws ClassCastException.
        selectMode((GameMode) model);
    }

    @Override
    public void refresh() {
        super.refresh();
        // A missing flag counts as false, so the star stays hidden until the flag is saved as
        // true; ModeButton then pulses it while it is visible.
        boolean old = AppCore.getService(ChallengeManager.class).saveData.getBoolean("star", false);
        challengesButton.setStarVisible(old);
    }
}
