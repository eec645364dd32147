/*
 * Completion listener that detaches its daily-quest banner from the scene as soon as the action it
 * is attached to finishes.
 */
package com.telrilin.dragracingbe.dailyquests;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

final class BannerRemover implements OnActionCompleted {
    final DailyQuestBanner banner;

    BannerRemover(DailyQuestBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void completed(Action action) {
        this.banner.remove();
    }

}
