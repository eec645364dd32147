/*
 * Shows the view for one game mode at a time. It keeps one view per mode, created on first use,
 * and forwards each view's selection events to a single listener set from outside.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.race.GameMode;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.reflect.ReflectionUtil;

public final class GameModeSwitcher extends LinkModelGroup<GameMode> {
    protected CCell background = Widgets.wrapActorOn(this, new CCell()).color(0xFF000020).hide().size(400,
            ViewportConfig.landscapeWidth).done();
    /**
     * One slot per GameMode constant, indexed by ordinal; a slot stays null until that mode is
     * first shown.
     */
    private GameModeItem[] modeViews = new GameModeItem[GameMode.values().length];
    Callback<GameMode> listener;

    /** Returns the cached view for the mode, creating it on first use. */
    public GameModeItem viewFor(GameMode model) {
        GameModeItem resultView = modeViews[model.ordinal()];
        if (resultView == null) {
            // The view class comes from model.clazz, so each mode's class must produce a
            // GameModeItem.
            resultView = ReflectionUtil.newInstance(model.clazz);
            // The wrapper reads the listener field when it is called, so setListener still takes
            // effect for views created earlier, and a null listener simply drops the event.
            resultView.setSelectionListener(new Callback<GameMode>() {
                @Override
                public void call(GameMode mode) {
                    if (listener != null) {
                        listener.call(mode);
                    }
                }
            });
            modeViews[model.ordinal()] = resultView;
        }
        return resultView;
    }

    public void setListener(Callback<GameMode> listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        GameModeItem resultView = viewFor(model);
        Bike selectedBike = AppCore.getService(PlayerApi.class).getSelectedBike();
        resultView.bindPreview(selectedBike);
        // Removes every child so that only the current mode's view is added back. The preview is
        // bound before this and the mode is linked before refresh, so refresh sees both.
        clearChildren();
        resultView.linkMode(model);
        addActor(resultView);
        resultView.refresh();
    }
}
