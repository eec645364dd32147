/*
 * Garage submenu whose UPGRADE, PAINT and TUNE buttons each switch to another screen through
 * SwitchScreenListener, stacked into one column by putInColumn.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.telrilin.dragracingbe.screen.ui.MovableButtonsPanel;
import com.telrilin.dragracingbe.screen.ui.listener.SwitchScreenListener;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class GarageMenuButtonsPanel extends MovableButtonsPanel {

    public GarageMenuButtonsPanel(int mainMenuVisibleX, int mainMenuInvisibleX) {
        super(mainMenuVisibleX, mainMenuInvisibleX);

        UITextButton upgradeButton = makeMainMenuButton("UPGRADE", new SwitchScreenListener(10));
        UITextButton paintButton = makeMainMenuButton("PAINT", new SwitchScreenListener(9));
        UITextButton tuneButton = makeMainMenuButton("TUNE", new SwitchScreenListener(16));

        UIHelpers.putInColumn(40, upgradeButton, paintButton, tuneButton);
    }
}
