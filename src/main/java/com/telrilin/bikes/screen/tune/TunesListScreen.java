/*
 * Popup listing saved tunes. onShow links the "TUNES_LIST" parameter to the SavedTunesList widget
 * and installs two wrappers on it. The list's main callback forwards to the apply callback, and
 * its row callback forwards to the delete callback. Each wrapper reads its field at the moment it
 * is invoked and does nothing when that callback is null.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.tune.SavedTunesList;

import java.util.List;

public final class TunesListScreen extends TitledPopup {
    // tune list
    private List<TuneData> tunes;
    public SavedTunesList tunesList = Widgets.wrapActorOn(this, new SavedTunesList())
            .align(background2, Align.CENTER, 0, -30)
            .done();

    Callback<TuneData> applyCall;
    Callback<TuneData> deleteCall;

    public TunesListScreen() {
        super(LocaleManager.getString((short) 297), 500, 600);
    }

    @Override
    protected void onShow() {
        super.onShow();

        tunes = getParameter("TUNES_LIST");
        applyCall = getParameter("APPLY_TUNE_CALL");
        deleteCall = getParameter("DELETE_TUNE_CALL");

        tunesList.linkList(tunes);
        // New wrapper objects are created on every showing, and they read applyCall and deleteCall
        // as just set above.
        tunesList.setCallback(new Callback<TuneData>() {
            @Override
            public void call(TuneData tuning) {
                if (applyCall != null) {
                    applyCall.call(tuning);
                }
            }
        });
        tunesList.setRowCallback(new Callback<TuneData>() {
            @Override
            public void call(TuneData tuning) {
                if (deleteCall != null) {
                    deleteCall.call(tuning);
                }
            }
        });
    }
}
