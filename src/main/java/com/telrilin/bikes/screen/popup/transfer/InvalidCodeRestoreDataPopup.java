/*
 * Tells the player the entered transfer code was rejected, with two labels centered on the
 * background and an OK button at its bottom. The button reuses the inherited hidePopupClick
 * listener and gets nothing else, so it starts no request and opens no other popup.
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
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

/** Popup to display when entered transfer code is invalid. */
public final class InvalidCodeRestoreDataPopup extends GenericPopup {
	private CLabel invalidCode = Create.label(this, nulshock_24).contentAlign(TOP).sizeRel(900, 100).text((short) (429)).done();
	private CLabel descr = Create.label(this, nulshock_21).contentAlign(TOP).sizeRel(900, 100).text((short) (430)).done();
	private TextMenuButton okBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH)).text((short) (34))
			.align(bg, CENTER_BOTTOM, 0, 40).sizeRel(340, 0).bounce().captureListener(BTN_SOUND).done();

	public InvalidCodeRestoreDataPopup() {
		super(LocaleApi.get((short) (420)), 1000, 400);
		// Offsets of 30 and -40 from the center of bg place invalidCode above descr; the button is
		// anchored separately to the bottom of bg.
		alignToWithOffset(invalidCode, bg, CENTER, 0, 30);
		alignToWithOffset(descr, bg, CENTER, 0, -40);
		okBtn.addListener(hidePopupClick);
	}
}
