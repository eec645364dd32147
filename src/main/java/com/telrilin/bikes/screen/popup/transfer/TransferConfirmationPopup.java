/*
 * Makes the old-device user type a confirmation word before the transfer starts. The text frame
 * inherited from TextFrameGenericPopup passes its text to updateTextCall, which calls this popup's
 * setDisabled, and the override below routes that to okBtn. OK starts disabled and is enabled only
 * while the text matches. Pressing OK fires EVENT_START_DATA_TRANSFER on DataTransferApi and then
 * hides the popup.
 */
package com.telrilin.bikes.screen.popup.transfer;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.alignToWithOffset;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign.TOP;
import static com.telrilin.bikes.audio.ClickSound.BTN_SOUND;
import static com.telrilin.bikes.gen.Fonts.nulshock_21;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import lorvario.util.lang.StringHelper;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.TextFrameGenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

/** Transfer confirmation popup - ask user to type transfer. */
public final class TransferConfirmationPopup extends TextFrameGenericPopup {
	private CLabel warningLbl = Create.label(this, nulshock_21).color(0xEF040FFF).text((short) (426))
			.sizeRel(950, 100).contentAlign(TOP).done();
	private CLabel descr = Create.label(this, nulshock_21).contentAlign(TOP).sizeRel(900, 100).done();
	private TextMenuButton okBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
			.text((short) (34)).align(bg, CENTER_BOTTOM, 0, 40).sizeRel(250, 0).bounce().captureListener(BTN_SOUND).done();

	public TransferConfirmationPopup() {
		super(LocaleApi.get((short) (424)), 1050, 400);
		descr.setText(LocaleApi.get((short) (425)));
		alignToWithOffset(descr, bg, CENTER, 0, 60);
		alignToWithOffset(warningLbl, bg, CENTER, 0, -65);

		textFrameComponent.updateTextCall = new Callable.CP<String>() {
			@Override public void call(String text) {
				// The text is lower-cased before the comparison, so Transfer and TRANSFER both
				// enable OK; any other text disables it again.
				setDisabled(StringHelper.compare(text.toLowerCase(), "transfer") != 0);
			}};
		// Disabled up front, so OK stays unusable until the callback first sees matching text.
		okBtn.setDisabled(true);
		okBtn.addListener(new Click() {
			@Override public void click() {
				App.get(DataTransferApi.class).fireNotice(DataTransferApi.EVENT_START_DATA_TRANSFER);
				hide();
			}
		});
	}

	@Override protected void unblocked() {
		super.unblocked();
		// Focus goes to the text frame after the parent's own unblock handling, so the user can
		// type without tapping the field.
		textFrameComponent.setFocus();
	}

	@Override public void setDisabled(boolean disabled) {
		okBtn.setDisabled(disabled);
	}
}
