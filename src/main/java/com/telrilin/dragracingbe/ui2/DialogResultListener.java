/*
 * Receives the input dialog's outcome and sets the text on the button that opened the dialog only
 * when accepted is true; otherwise the button keeps its text.
 */
package com.telrilin.dragracingbe.ui2;

import com.telrilin.dragracingbe.screen.race.battle.LaunchCallback;

final class DialogResultListener implements LaunchCallback {
    final DialogClickListener clicker;

    DialogResultListener(DialogClickListener clicker) {
        this.clicker = clicker;
    }

    @Override
    public final void onSelected(String text, boolean accepted) {
        if (accepted)
            this.clicker.owner.setText(text);
    }

}
