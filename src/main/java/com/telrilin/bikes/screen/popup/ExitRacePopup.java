/*
 * Popup asking whether to leave a race: confirm reports true to the BooleanListener passed as
 * EXIT_RACE_CALL, and cancel hides the popup. On show, a detail line is filled in for face-to-face
 * and tournament modes.
 */
package com.telrilin.bikes.screen.popup;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.BooleanListener;

public final class ExitRacePopup extends TitledPopup {
    BooleanListener exitCallback;
    private FadingTextButton confirmButton =
            Widgets.wrapActor(this, new FadingTextButton()).text((short) 34)
                    .align(background2, Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce()
                    .done();
    private FadingTextButton cancelButton =
            Widgets.wrapActor(this, new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35)
                    .align(background2, Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce()
                    .done();
    private CLabel messageLabel =
            Widgets.newLabel(this, Fonts.nulshock_24).text((short) 313).align(background2, Align.CENTER, 0, 40).contentAlign(CAlign.CENTER).sizeRel(520, 60).done();
    /**
     * Starts empty; only onShow sets its text, and only in the face-to-face and tournament cases.
     */
    private CLabel detailLabel = Widgets.newLabel(this, Fonts.nulshock_24).align(background2, Align.CENTER, 0, -10).color(-318635265).contentAlign(CAlign.CENTER).sizeRel(520, 60).done();

    public ExitRacePopup() {
        super(LocaleManager.getString((short) 32));
        // Fades are zeroed so the popup appears and disappears immediately, overriding the 0.2
        // seconds set by TitledPopup.
        fadeInDuration = 0f;
        fadeOutDuration = 0f;
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, closeButton);

        cancelButton.addListener(closeListener);
        confirmButton.addListener(new Click() {
            @Override
            public final void click() {
                // Confirm only notifies the listener and does not hide the popup here.
                if (exitCallback != null) {
                    exitCallback.onChange(true);
                }
            }
        });
    }

    @Override
    protected final void onShow() {
        super.onShow();

        exitCallback = getParameter("EXIT_RACE_CALL");
        if (AppCore.getService(RacingApi.class).getGameMode() == GameMode.FACE_TO_FACE) {
            // The F2F_LOSE_POINTS string is substituted into the localized template, and the label
            // is updated only when the result is not empty.
            String points = getParameter("F2F_LOSE_POINTS");
            String text = String.format(LocaleManager.getString((short) 314), points);
            if (!text.isEmpty()) {
                detailLabel.setText(text);
            }
        }
        if (AppCore.getService(RacingApi.class).getGameMode() == GameMode.TOURNAMENT) {
            // The TOURNAMENT_LOSE_STAGE value is only checked for presence; the label shows the
            // localized text unchanged when that text is non-empty and the parameter was given.
            String result = getParameter("TOURNAMENT_LOSE_STAGE");
            String text = LocaleManager.getString((short) 406);
            if (text != null && !text.isEmpty() && result != null) {
                detailLabel.setText(text);
            }
        }
    }
}
