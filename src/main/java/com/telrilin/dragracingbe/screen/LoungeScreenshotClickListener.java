/*
 * Saves a screenshot under a fixed name prefix when clicked, cropped to the lounge's profile panel
 * area.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.util.ScreenshotSaver;

final class LoungeScreenshotClickListener implements ClickListener {
    final LoungeButtonRow owner;
    final LoungeScreen screen;

    @Override
    public final void click(Actor ui, float x, float y) {
        // The capture starts at the profile panel's position, and its height adds the event row's
        // height, so the area covers the panel plus the event row. All four values are truncated
        // to int.
        ScreenshotSaver.saveScreenshot((new StringBuilder()).append("drbe_screenshot").toString(), (int) owner.screen.profilePanel.x, (int) owner.screen.profilePanel.y, (int) owner.screen.profilePanel.width, (int) owner.screen.profilePanel.height + (int) owner.screen.eventRow.height);
    }

    LoungeScreenshotClickListener(LoungeButtonRow buttonrow, LoungeScreen loungescreen) {
        owner = buttonrow;
        screen = loungescreen;
    }
}
