package com.telrilin.dragracingbe.libgdx;

import com.telrilin.dragracing.api.OfferRefresher;
import com.telrilin.dragracingbe.DragRacingApp;

/**
 * Base component receiving the application lifecycle callbacks
 */
public class Component extends EventNode implements OfferRefresher {

    @Override
    public void refreshOffers() {
    }

    /**
     * The lifecycle hooks below do nothing by default; subclasses override only the ones they
     * need.
     */
    protected void onCreate2() {
    }

    protected void onDispose() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void update(float delta) {
    }

    protected void onResize(int width, int height) {
    }

    /**
     * Logs the message prefixed with the class name, only when debug is enabled
     *
     * @param message
     */
    protected final void log(String message) {
        // Checking the flag first avoids building the message string when debug is off.
        if (DragRacingApp.isDebugEnabled()) {
            DragRacingApp.logDebug(getClass().getSimpleName() + " - " + message);
        }
    }

}
