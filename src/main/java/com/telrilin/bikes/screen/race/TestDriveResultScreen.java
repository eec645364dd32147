/*
 * A result screen for test drives that hides the colour bands, result image, upgrade button and
 * share button after the base show.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.UiHelper;

public final class TestDriveResultScreen extends RaceResultScreen {

    @Override
    public final void show() {
        super.show();
        UiHelper.setVisible(false, leftColor, rightColor, resultImage, upgradeButton, shareButton);
    }
}
