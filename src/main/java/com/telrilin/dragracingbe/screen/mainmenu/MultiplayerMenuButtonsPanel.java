/*
 * Multiplayer submenu with FACE TO FACE, which starts a race directly, TOURNAMENT, which switches
 * screen, and UNRANKED, whose listener is attached later. Showing it also shows the distance panel
 * and a ranking panel and hides the preferences panel. Hiding it reverses all three, so these
 * panels are swapped in and out as one group.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.LaunchRaceListener;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIButton;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class MultiplayerMenuButtonsPanel extends MovableButtonsPanel {

    private final MovableButtonsPanel distancePanel;
    private final MovableButtonsPanel menuPreferences;
    private final UITextButton unrankedButton;
    private final RankingPanel rankingPanel;

    /**
     * distancePanel must already be on a stage, since the ranking panel is added to that stage at
     * the end; menuPreferences must be assigned before RankingPanel is built, because that
     * constructor reads it.
     */
    public MultiplayerMenuButtonsPanel(int mainMenuVisibleX, int mainMenuInvisibleX, MovableButtonsPanel distancePanel, MovableButtonsPanel menuPreferences) {
        super(mainMenuVisibleX, mainMenuInvisibleX);
        this.distancePanel = distancePanel;
        this.menuPreferences = menuPreferences;

        UITextButton faceToFaceButton = makeMainMenuButton("FACE TO FACE", new LaunchRaceListener(new RaceParams(RaceParams.RaceMode.FACE_TO_FACE)));
        UITextButton tournamentButton = makeMainMenuButton("TOURNAMENT", new SwitchScreenListener(17));
        unrankedButton = makeMainMenuButton("UNRANKED", null);

        UIHelpers.putInColumn(40, faceToFaceButton, tournamentButton, unrankedButton);

        rankingPanel = new RankingPanel();
        distancePanel.getStage().addActor(rankingPanel);
    }

    public void setUnrankedButtonListener(ClickListener unrankedButtonListener) {
        this.unrankedButton.setClickListener(unrankedButtonListener);
    }

    @Override
    public void show() {
        super.show();
        menuPreferences.hide();
        distancePanel.show();
        rankingPanel.show();
    }

    @Override
    public void hide() {
        // Hiding brings back the preferences panel that show replaced with the ranking panel.
        super.hide();
        distancePanel.hide();
        rankingPanel.hide();
        menuPreferences.show();
    }


    /**
     * Takes over the preferences panel's slot: it uses the same visible and hidden X, size and Y
     * and starts at the hidden X, so sliding it in puts the ranking button where the preferences
     * button was.
     */
    private class RankingPanel extends MovableButtonsPanel {

        public RankingPanel() {
            super(menuPreferences.getPanelVisibleX(), menuPreferences.getPanelInvisibleX());
            setSize((int) menuPreferences.width, (int) menuPreferences.height);
            setCoordinates(getPanelInvisibleX(), menuPreferences.y);

            TextureRegion rankingButtonImage = Engine.getTextureRegion("mainMenuTexture", "rankingButton");
            NinePatch rankingButtonNp = new NinePatch(rankingButtonImage);
            // The same patch serves for up and down, so the button looks the same when pressed.
            rankingButtonNp.setColor(Color.WHITE);
            Button.ButtonStyle rankingStyle = new Button.ButtonStyle();
            rankingStyle.up = rankingButtonNp;
            rankingStyle.down = rankingButtonNp;
            UIButton rankingButton = new UIButton(rankingStyle, "settingsButton");
            rankingButton.setClickListener(new SwitchScreenListener(13));
            addActor(rankingButton);
        }
    }
}
