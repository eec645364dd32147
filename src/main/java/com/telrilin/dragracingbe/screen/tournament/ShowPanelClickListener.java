/*
 * Opens the general tournament panel on a click: any location panel is removed, the fallback panel
 * is built once and refreshed on later clicks, and the static fields record no selected location
 * with the fallback pending, which LocationClickListener clears when it removes this panel.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

final class ShowPanelClickListener implements ClickListener {
    final TournamentMapScreen screen;

    ShowPanelClickListener(TournamentMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void click(Actor actor, float x, float y) {
        if (screen.locationPanel != null && screen.locationPanel.getStage() != null)
            screen.locationPanel.remove();

        if (screen.fallbackPanel == null) {
            screen.fallbackPanel = new TournamentScreen();
        } else {
            screen.fallbackPanel.refresh();
        }
        screen.addActor2(screen.fallbackPanel);
        TournamentMapScreen.selectedLocation = null;
        TournamentMapScreen.fallbackPending = true;
    }
}
