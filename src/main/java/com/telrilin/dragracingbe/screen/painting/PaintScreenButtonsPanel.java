/*
 * Lays out the paint screen's two menu buttons, RANDOM and APPLY, side by side 20 apart, each
 * wired to the listener the caller passes in.
 */
package com.telrilin.dragracingbe.screen.painting;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.screen.ui.ButtonsPanel;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIMenuButton;

public class PaintScreenButtonsPanel extends ButtonsPanel {
    public PaintScreenButtonsPanel(ClickListener randomClickListener, ClickListener applyClickListener) {
        UIMenuButton randomButton = makeMenuButton("RANDOM", randomClickListener);
        UIMenuButton applyButton = makeMenuButton("APPLY", applyClickListener);
        // Called after both buttons exist and before they are positioned in the row.
        activateNextButton();
        UIHelpers.putInRow(20, randomButton, applyButton);
    }
}
