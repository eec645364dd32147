/*
 * Reports a successful restore and offers a single button, which ends the application through
 * Gdx.app.exit(). Close is hidden and back is disabled, so the popup's own controls give no other
 * way out.
 */
package com.telrilin.bikes.screen.popup.transfer;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.alignToWithOffset;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign.TOP;
import static com.telrilin.bikes.gen.Fonts.nulshock_21;
import static com.telrilin.bikes.gen.Fonts.nulshock_24;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

/** Popup to display on successful restoration - ask to switch off and on the app. */
public final class SuccessRestoreDataPopup extends GenericPopup {
	/**
	 * successLbl takes literal text, while the other labels here take a short locale id.
	 */
	private CLabel successLbl = Create.label(this, nulshock_24).contentAlign(TOP).text("Success!").sizeRel(900, 100).done();
	private CLabel descr = Create.label(this, nulshock_21).contentAlign(TOP).text((short) (422)).sizeRel(900, 100).done();
	/**
	 * Unlike the other transfer buttons, restartBtn has no BTN_SOUND capture listener.
	 */
	private TextMenuButton restartBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
			.text((short) (423)).align(bg, CENTER_BOTTOM, 0, 40).sizeRel(340, 0).bounce().done();

	public SuccessRestoreDataPopup() {
		super(LocaleApi.get((short) (420)), 1000, 400);
		alignToWithOffset(successLbl, bg, CENTER, 0, 40);
		alignToWithOffset(descr, bg, CENTER, 0, -30);

		restartBtn.addListener(new Click() {
			@Override public void click() {
				// libGDX's Application.exit requests shutdown of the app; nothing here relaunches
				// it.
				Gdx.app.exit();
			}
		});
		// Hiding close and disabling back leave the exit button as the only action.
		UiHelper.setVisible(false, closeBtn);
		backButtonDisabled = true;
	}
}
