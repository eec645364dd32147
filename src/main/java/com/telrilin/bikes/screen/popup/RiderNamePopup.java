/*
 * Lets the player change their rider name through the shared text-input popup. It installs its own
 * character filter, which accepts the same characters as the base filter but turns spaces into
 * underscores. onShow loads the current player name. OK, or Enter through the inherited action,
 * leads to doHide, which hides the popup and sends the field's text to
 * RaceRequestService.changePlayerName. Cancel uses the inherited close listener and sends nothing.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.CharMapper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public class RiderNamePopup extends TextInputPopup {
    private FadingTextButton okButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton()).text((short)153).align(background2, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private FadingTextButton cancelButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short)35).align(background2, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    public RiderNamePopup() {
        super(LocaleManager.getString((short) 154));

        textField.setCharFilter(new CharMapper() {
            @Override
            public char map(char ch) {
            	if (TextInputPopup.isValidChar(ch)) {
					// Valid characters pass through except space, which becomes '_', so typing
					// "Fast Rider" gives "Fast_Rider"; invalid characters map to 0.
					if (ch == ' ') {
						return '_';
					}
				}
				else {
					return 0;
				}
            	return ch;
            }
        });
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
        setInputText(AppCore.getService(PlayerApi.class).getPlayerName());
    }

    @Override
    public void doHide() {
    	super.doHide();
    	// The new name is read after super.doHide, so it is the field's text at the moment the
    	// popup closes.
    	AppCore.getService(RaceRequestService.class).changePlayerName(textField.getText().toString());
    }
}
