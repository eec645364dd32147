/*
 * Lets the player rename the currently selected bike through the shared text-input popup. onShow
 * fills the field with the selected bike's name. The OK button and the Enter key both go through
 * doHide, which closes the popup and then passes the field's text to PlayerApi.renameBike. Cancel
 * uses the inherited close listener, which never reaches doHide and so never renames.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public final class BikeNamePopup extends TextInputPopup {
    private FadingTextButton okButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton()).text((short)153).align(background2, CreateHelper.Align.CENTER_BOTTOM, 130, 30).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private FadingTextButton cancelButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short)35).align(background2, CreateHelper.Align.CENTER_BOTTOM, -130, 30).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    public BikeNamePopup() {
        super(LocaleManager.getString((short) 155));

        // Caps input at 16 characters, the same limit the base constructor already sets.
        textField.setMaxLength(16);
        textField.setEnterAction(new Runnable() {
			@Override
            public void run() {
                doHide();
            }
		});
        // closeListener is inherited and closes without calling doHide, so the bike's name stays
        // as it was.
        cancelButton.addListener(closeListener);
        okButton.addListener(new Click() {
            @Override
            public void click() {
                doHide();
            }
        });
    }

    @Override
    public void setOkDisabled(boolean disabled) {
        okButton.setDisabled(disabled);
    }

    @Override
    protected void onShow() {
        super.onShow();
        setInputText(AppCore.getService(PlayerApi.class).getSelectedBike().getName());
    }

    @Override
    public void doHide() {
    	super.doHide();
    	// The rename runs after super.doHide and uses whatever text the field holds at that
    	// moment.
    	AppCore.getService(PlayerApi.class).renameBike(textField.getText().toString());
    }
}
