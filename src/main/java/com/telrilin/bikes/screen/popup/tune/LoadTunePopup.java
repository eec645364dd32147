/*
 * Shows the saved tunes in a TuneListPanel and forwards the panel's load and delete actions to
 * callbacks. Each open links the list from TUNES_LIST and sets fresh listeners on the panel. Those
 * listeners read the callback fields when they fire, so a null callback makes that action do
 * nothing.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.tune.TuneListPanel;

import java.util.List;

public final class LoadTunePopup extends GenericPopup {
    public TuneListPanel tuneListPanel = Create.actor(this, new TuneListPanel()).align(bg, CreateHelper.Align.CENTER, 0, -30).done();

//	DATA
    private List<TuneData> tuneDataList;
    private Callable.CP<TuneData> applyTuneCall;
    private Callable.CP<TuneData> deleteTuneCall;

    public LoadTunePopup() {
        super(LocaleApi.get((short) 297), 500, 600);
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        // The list object is passed to the panel as given by the caller.
        tuneDataList = (List<TuneData>) getOpenParam("TUNES_LIST");
        applyTuneCall = (Callable.CP<TuneData>) getOpenParam("APPLY_TUNE_CALL");
        deleteTuneCall = (Callable.CP<TuneData>) getOpenParam("DELETE_TUNE_CALL");
        tuneListPanel.link(tuneDataList);

        // A new listener is set on each open; it goes through the field, so it always uses the
        // callback from the latest open.
        tuneListPanel.setTuneLoadListener(new Callable.CP<TuneData>() {
            @Override public void call(TuneData data) {
                if (applyTuneCall != null) applyTuneCall.call(data);
            }
        });

        tuneListPanel.setDeleteTuneListener(new Callable.CP<TuneData>() {
            @Override public void call(TuneData data) {
                if (deleteTuneCall != null) deleteTuneCall.call(data);
            }
        });
    }
}
