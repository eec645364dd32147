/*
 * Builds a confirmation popup on GenericPopup with the close cross hidden, so only its two bottom
 * buttons dismiss it. One button hides the popup through the shared hidePopupClick, and the other
 * ends the application with Gdx.app.exit().
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class ExitGamePopup extends GenericPopup {
    /**
     * Field initializers run after the GenericPopup constructor, so bg already exists for align;
     * the two buttons sit at x offsets +140 and -140 from bg's bottom centre.
     */
    private TextMenuButton buttonYes = Create.actor(this, new TextMenuButton()).text((short) 34)
            .align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private TextMenuButton buttonNo = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH))
            .text((short) 35).align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

    public ExitGamePopup() {
        super(LocaleApi.get((short) 32));
        UiHelper.setVisible(false, closeBtn);
        description.setText(LocaleApi.get((short) 33));
        // The description is centred on bg, then offset 25 on y.
        CreateHelper.alignToWithOffset(description, bg, CreateHelper.Align.CENTER, 0, 25);

        buttonNo.addListener(hidePopupClick);
        buttonYes.addListener(new Click() {
            @Override
            public void click() {
                Gdx.app.exit();
            }
        });
    }
}
