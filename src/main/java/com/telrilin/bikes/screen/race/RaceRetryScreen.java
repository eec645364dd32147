/*
 * Result screen that, after the normal show, hides the colour panels, result image, share button
 * and upgrade button.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.UiHelper;

public final class RaceRetryScreen extends RaceResultScreen {
    @Override
    public void show() {
        super.show();
        UiHelper.setVisible(false, leftColor, rightColor, resultImage, shareButton, upgradeButton);
    }
}
