/*
 * Text-input popup for renaming a tune. onShow fills the field with the current name from the
 * "TEST_TUNE" parameter, and doHide, reached through the rename button, passes the edited text to
 * the rename callback. Unlike the buy popup, it never writes the name into the TuneData itself, so
 * the callback receives only the string.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.TextInputPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class RenameTuneScreen extends TextInputPopup {
    // parameters
    private TuneData tuneData;
    private Callback<String> renameCall;

    private MenuButton renameButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(background2, Align.CENTER_BOTTOM, 0, 40).done(MenuButtonType.RENAME_TUNE);

    public RenameTuneScreen() {
        super(LocaleManager.getString((short) 306), 600, 400);
        renameButton.addListener(new Click() {
            @Override
            public void click() {
                doHide();
            }
        });
    }

    @Override
    public void setOkDisabled(boolean tornOff) {
        // The base class's OK-disabled state is shown as the rename button's pressed state.
        renameButton.setPressed(tornOff);
    }

    @Override
    protected void onShow() {
        super.onShow();
        tuneData = getParameter("TEST_TUNE");
        setInputText(tuneData.name);
        renameCall = getParameter("RENAME_TUNE_CALL");

    }

    @Override
    public void doHide() {
        super.doHide();
        if (renameCall != null) {
            renameCall.call(textField.getText().toString());
        }
    }
}
