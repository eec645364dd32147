/*
 * Asks which device the player is on and branches the account transfer flow: the old-device button
 * opens TransferConfirmationPopup and the new-device button opens TransferRestoreDataPopup. Each
 * button shows its follow-up popup through ScreenApi and then hides this one, so only the chosen
 * branch stays on screen. Labels and buttons are created in field initializers and then positioned
 * in the constructor against the background bg.
 */
package com.telrilin.bikes.screen.popup.transfer;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.alignToWithOffset;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign.TOP;
import static com.telrilin.bikes.audio.ClickSound.BTN_SOUND;
import static com.telrilin.bikes.gen.Fonts.nulshock_21;
import static com.telrilin.bikes.gen.Fonts.nulshock_24;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

/** Account transfer popup - ask about current device: old or new. */
public final class AccountTransferPopup extends GenericPopup {
	/**
	 * Field initializers run after the GenericPopup constructor returns, so bg already exists when
	 * the buttons below align to it; the two labels get their final positions in the constructor
	 * instead.
	 */
	private CLabel tapToStartLbl = Create.label(this, nulshock_24).text((short) (411)).done();
	protected CLabel descr = Create.label(this, nulshock_21).contentAlign(TOP).sizeRel(900, 100).done();
	private TextMenuButton oldDevice = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
			.text((short) (412)).align(bg, CENTER_BOTTOM, -190, 40).sizeRel(350, 0).bounce().captureListener(BTN_SOUND).done();
	private TextMenuButton newDevice = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
			.text((short) (413)).align(bg, CENTER_BOTTOM, 190, 40).sizeRel(350, 0).bounce().captureListener(BTN_SOUND).done();

	public AccountTransferPopup() {
		super(LocaleApi.get((short) (409)), 1000, 400);
		descr.setText(LocaleApi.get((short) (410)));
		alignToWithOffset(descr, bg, CENTER, 0, 40);
		alignToWithOffset(tapToStartLbl, bg, CENTER, 0, -40);

		// The next popup is shown before this one is hidden; both buttons keep that order, so a
		// popup is on screen at each step.
		oldDevice.addListener(new Click() {
			@Override public void click() {
				TransferConfirmationPopup popup = new TransferConfirmationPopup();
				App.get(ScreenApi.class).showPopup(popup);
				hide();
			}
		});
		newDevice.addListener(new Click() {
			@Override public void click() {
				GenericPopup p = new TransferRestoreDataPopup();
				App.get(ScreenApi.class).showPopup(p);
				hide();
			}
		});
	}
}
