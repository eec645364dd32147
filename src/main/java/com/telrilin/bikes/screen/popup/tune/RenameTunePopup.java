/*
 * Text-entry popup for renaming a tune. unblocked prefills the field with the name of the
 * TEST_TUNE parameter and stores the RENAME_TUNE_CALL callback. The rename button and the
 * superclass both lead to onDone, which runs the superclass's onDone and then passes the field's
 * current text to the callback. The public constants are the open-parameter keys callers use.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.TextFrameGenericPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public class RenameTunePopup extends TextFrameGenericPopup {
    public static final String BIKE = "BIKE";
    public static final String TEST_TUNE = "TEST_TUNE";
    public static final String RENAME_TUNE_CALL = "RENAME_TUNE_CALL";

    private MenuButton rename = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).done(MenuButtonType.RENAME_TUNE);

//	DATA
    private Callable.CP<String> cp;
    private TuneData testTuneData;

    public RenameTunePopup() {
        super(LocaleApi.get((short) 306), 600, 400);
        rename.addListener(new Click() {
            @Override public void click() {
                // Clicking goes through onDone, the same path as the superclass's own completion.
                onDone();
            }
        });
    }

    @Override
    protected final void unblocked() {
        super.unblocked();
        testTuneData = (TuneData) getOpenParam(TEST_TUNE);
        // TEST_TUNE must be present; its name is read with no null check.
        setText(testTuneData.name);
        cp = (Callable.CP<String>) getOpenParam(RENAME_TUNE_CALL);
    }

    @Override
    public final void onDone() {
        super.onDone();
        // Sends the text as typed; this method itself does no length or character check on it.
        if (cp != null) cp.call(textFrameComponent.getText().toString());
    }

    @Override
    public final void setDisabled(boolean disable) {
        // Disabling is shown by putting the rename button in its pressed state.
        rename.setPressed(disable);
    }

    private static final int MIN_NAME_LENGTH = 3;
    private static final int MAX_NAME_LENGTH = 16;

    private static final char BACKSPACE = '\b';
    private static final char DELETE = '\u007F';
    private static final char ENTER_ANDROID = '\n';
    private static final char ENTER_DESKTOP = '\r';
    private static final char UNDERSCORE = '_';
    private static final char SPACE = ' ';
    private static final char ESCAPE = '\u001b';
}
