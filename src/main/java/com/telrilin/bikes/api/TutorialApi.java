/*
 * Keeps tutorial flags in an enum-keyed save created by update(), which must run before the other
 * methods; complete() sets IS_ENABLED and broadcasts a notice, and the current stage comes from a
 * stored index.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.NoticeListener;
import cm.common.serial.EnumStorage;

public class TutorialApi extends NoticeListener implements Updatable {
    public static final String TUTORIAL_STATE_SET_NOTICE = getNoticePrefix(TutorialApi.class) + "EVENT_TUTORIAL_STATE_SET";
    public static final String TUTORIAL_COMPLETED_NOTICE = getNoticePrefix(TutorialApi.class) + "EVENT_TUTORIAL_COMPLETED";

    @Override
    public final void update() {
        AppCore.getService(StorageManager.class)
                .register(settings = new EnumStorage<TutorialSettings>("f7.save"));
    }


    private EnumStorage<TutorialSettings> settings;


    public final boolean isEnabled() {
        return settings.getBoolean(TutorialSettings.IS_ENABLED, false);
    }

    /**
     * Sets the same flag that isEnabled reads, so isEnabled returns true after completion.
     */
    public final void complete() {
        settings.put(TutorialSettings.IS_ENABLED, true);
        fireNotice(TutorialApi.TUTORIAL_COMPLETED_NOTICE, true);
    }

    /**
     * A missing index reads as 0; because STAGE_1 is the only stage, any other stored index
     * throws.
     */
    public final TutorialStage getCurrentStage() {
        final int stageIndex = settings.getInt(TutorialSettings.CURRENT_STAGE, 0);
        return TutorialStage.values()[stageIndex];
    }

    public enum TutorialSettings {
        IS_ENABLED, CURRENT_STAGE
    }

    public enum TutorialStage {
        STAGE_1
    }
}
