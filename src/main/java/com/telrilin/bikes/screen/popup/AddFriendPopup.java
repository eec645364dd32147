/*
 * Text input popup for entering a friend name: typed characters are filtered, and pressing the add
 * button hides the popup and hands the entered text to the callback passed under the "call"
 * parameter.
 */
package com.telrilin.bikes.screen.popup;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.CharMapper;

public final class AddFriendPopup extends TextInputPopup {
    private Callback<String> callback;
    private FadingTextButton addButton =
            Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_common_tPATCH)).text((short) 92).align(background2, Align.CENTER_BOTTOM, 0, 30).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    public AddFriendPopup() {
        super("Add Friend");

        textField.setCharFilter(new CharMapper() {
            @Override
            public final char map(char input) {
                // Allowed characters pass with spaces turned into underscores; others become '\0'
                char c = isValidChar(input) ? (input == ' ' ? '_' : input) : 0;
                return c;
            }
        });

        addButton.addListener(new Click() {
            @Override
            public final void click() {
                doHide();
            }
        });
    }

    @Override
    public final void setOkDisabled(boolean locked) {
        // Disabling OK on this popup disables the add button.
        addButton.setDisabled(locked);
    }

    @Override
    protected final void onShow() {
        super.onShow();

        // Input is cleared on each show, so the callback gets an empty string if the popup hides
        // before anything is typed.
        setInputText("");
        callback = getParameter("call");
    }

    @Override
    public final void doHide() {
        // The callback runs after the popup is hidden, on every doHide, and is skipped when no
        // "call" parameter was given.
        super.doHide();
        if (callback != null) {
            callback.call((String) textField.getText());
        }
    }
}
