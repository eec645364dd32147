/*
 * Wraps a sprite-sheet animation in a group that starts hidden; restartAnimation replays the
 * frames and shows the group, while stopAnimation halts them and hides it again.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.AnimationImage;

public final class LoadingAnimation extends CGroup {

    private AnimationImage loadingAnimation;

    public LoadingAnimation() {
        loadingAnimation = Create.actor(this,
                new AnimationImage(Region.progress_loading.loading_sheet)).copyDimension().done();
        // The sheet is split into frames once here, before any restart plays them.
        loadingAnimation.splitRegion();
        UiHelper.setVisible(false, this);
    }

    public final void restartAnimation() {
        loadingAnimation.setAnimationFromTo();
        UiHelper.setVisible(true, this);
    }

    public final void stopAnimation() {
        loadingAnimation.stopAnimation();
        UiHelper.setVisible(false, this);
    }
}
