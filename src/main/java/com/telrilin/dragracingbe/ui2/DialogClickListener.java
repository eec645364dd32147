/*
 * Click handler for FittingTextButton that opens the app's input dialog with the stored type and
 * title, filled in with the button's text. Because FittingTextButton.getText returns the uncut
 * text, the dialog edits the whole value and not the shortened caption. The result goes to a
 * DialogResultListener built from this handler.
 */
package com.telrilin.dragracingbe.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.DialogCallbacks;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.dialogs.DialogTypes;

final class DialogClickListener implements ClickListener {
    final FittingTextButton owner;
    final DialogTypes dialogType;
    final String title;

    DialogClickListener(FittingTextButton fittingTextButton,
                                      DialogTypes dialogType, String title) {
        this.owner = fittingTextButton;
        this.dialogType = dialogType;
        this.title = title;
    }

    @Override
    public final void click(Actor actor, float x,
                                      float y) {
        // The result listener reaches the owning button through this handler's owner field.
        DragRacingApp.getService(DialogCallbacks.class)
                .showInputDialog(this.dialogType, this.title, this.owner.getText()
                        .toString(), new DialogResultListener(this), null);
    }

}
