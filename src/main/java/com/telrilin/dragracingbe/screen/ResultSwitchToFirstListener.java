/*
 * Tab-style handler on the mass-start result screen: a click shows the first panel, hides the
 * second, and asks the screen to repopulate the results with true. ResultSwitchToSecondListener
 * sets the opposite visibility and passes false.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.ui2.SensitiveButton2;

final class ResultSwitchToFirstListener implements ClickListener {
    final MassStartResultScreen screen;
    final SensitiveButton2 firstPanel;
    final SensitiveButton2 secondPanel;

    @Override
    public final void click(Actor ui, float x, float y) {
        firstPanel.visible = true;
        secondPanel.visible = false;
        screen.populateResults(true);
    }

    ResultSwitchToFirstListener(MassStartResultScreen massstartresultscreen, SensitiveButton2 first, SensitiveButton2 second) {
        screen = massstartresultscreen;
        firstPanel = first;
        secondPanel = second;
    }
}
