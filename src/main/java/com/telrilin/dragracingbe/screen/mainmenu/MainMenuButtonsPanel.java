/*
 * Top-level menu column of RACE, SHOP, GARAGE and LOUNGE. SHOP and LOUNGE switch screens directly.
 * RACE and GARAGE are created without a listener and kept as fields, so the owner attaches their
 * behavior later through the two setters.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class MainMenuButtonsPanel extends MovableButtonsPanel {

    private UITextButton raceButton;
    private UITextButton garageButton;


    public MainMenuButtonsPanel(int mainMenuVisibleX, int mainMenuInvisibleX) {
        super(mainMenuVisibleX, mainMenuInvisibleX);

        raceButton = makeMainMenuButton("RACE", null);
        UITextButton shopButton = makeMainMenuButton("SHOP", new SwitchScreenListener(6));
        garageButton = makeMainMenuButton("GARAGE", null);
        UITextButton loungeButton = makeMainMenuButton("LOUNGE", new SwitchScreenListener(12));

        UIHelpers.putInColumn(20, raceButton, shopButton, garageButton, loungeButton);
    }

    /**
     * Replaces the click listener on the RACE button; until this is called, that button has the
     * null listener it was created with.
     */
    public void setRaceButtonListener(ClickListener raceButtonListener) {
        this.raceButton.setClickListener(raceButtonListener);
    }

    public void setGarageButtonListener(ClickListener garageButtonListener) {
        this.garageButton.setClickListener(garageButtonListener);
    }
}
