/*
 * Race submenu column: QUICK RACE launches a quick race through LaunchRaceListener and CAREER
 * switches screen. TRAINING and ONLINE start with no listener and are kept as fields, so the owner
 * wires them through the setters.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.LaunchRaceListener;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class RaceMenuButtonsPanel extends MovableButtonsPanel {

    private final UITextButton quickRaceButton;
    private final UITextButton trainingButton;
    private final UITextButton onlineButton;

    public RaceMenuButtonsPanel(int raceMenuVisibleX, int raceMenuInvisibleX) {
        super(raceMenuVisibleX, raceMenuInvisibleX);

        quickRaceButton = makeMainMenuButton("QUICK RACE", new LaunchRaceListener(new RaceParams(RaceParams.RaceMode.QUICK)));
        UITextButton careerButton = makeMainMenuButton("CAREER", new SwitchScreenListener(11));
        trainingButton = makeMainMenuButton("TRAINING", null);
        onlineButton = makeMainMenuButton("ONLINE", null);

        UIHelpers.putInColumn(20, quickRaceButton, careerButton, trainingButton, onlineButton);
    }

    /**
     * Attaches the ONLINE behavior; without this call the button has only the null listener it was
     * built with.
     */
    public void setOnlineButtonListener(ClickListener onlineButtonListener) {
        this.onlineButton.setClickListener(onlineButtonListener);

    }

    public void setTrainingButtonListener(ClickListener trainingButtonListener) {
        this.trainingButton.setClickListener(trainingButtonListener);
    }
}
