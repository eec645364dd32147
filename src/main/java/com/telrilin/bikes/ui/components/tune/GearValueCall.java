/*
 * Writes a gear slider's new value into the transmission array of the linked tune data; it is
 * attached to a gear slider by TunePanel and called whenever that slider changes.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.Callable;

import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.logic.info.TuneData;

final class GearValueCall implements Callable.CPFloat {
    final TunePanel panel;
    final TuneData tuneData;
    final int index;

    GearValueCall(TunePanel panel, TuneData tuneData, int index) {
        super();
        this.panel = panel;
        this.tuneData = tuneData;
        this.index = index;
    }

    @Override
    public void call(float p) {
        // The slot is the ordinal of the slider's tuning type, not index, so it depends on how
        // that type maps onto array positions.
        TuneApi.TuningType tuning = panel.transmissionItems[index].getModel();
        tuneData.transmissions[tuning.ordinal()] = p;
    }
}
