/*
 * Collects a transfer code on the new device and sends it for restoring. Typed characters pass
 * through a char filter that keeps letters, digits and hyphens and upper-cases them. After each
 * text update the callback checks the whole text against CODE_PATTERN and enables applyBtn only on
 * a full match. Apply fires EVENT_RESTORE_DATA_TRANSFER with the text and hides this popup. Focus
 * goes to the text frame when the popup is unblocked.
 */
package com.telrilin.bikes.screen.popup.transfer;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.alignToWithOffset;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign.TOP;
import static com.telrilin.bikes.audio.ClickSound.BTN_SOUND;
import static com.telrilin.bikes.gen.Fonts.nulshock_18;
import static com.telrilin.bikes.gen.Fonts.nulshock_24;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.CharMapper;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.screen.popup.TextFrameGenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

import java.util.regex.Pattern;

/** Popup to ask transfer code on new device. */
public final class TransferRestoreDataPopup extends TextFrameGenericPopup {
	/**
	 * Groups of 4, 4 and 5 word characters joined by two hyphens make 15 characters, the same as
	 * the text frame's max length; for example AB12-CD34-EF567 matches, while AB12CD34EF567 does
	 * not.
	 */
	private final Pattern CODE_PATTERN = Pattern.compile("[\\d\\w]{4}-[\\d\\w]{4}-[\\d\\w]{5}");

	private CLabel enterCodeLbl = Create.label(this, nulshock_24).text((short) (418)).done();
	protected CLabel descr = Create.label(this, nulshock_18).contentAlign(TOP).sizeRel(900, 100).done();
	private TextMenuButton applyBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
			.text((short) (157)).align(bg, CENTER_BOTTOM, 0, 40).sizeRel(340, 0).bounce().captureListener(BTN_SOUND).done();

	public TransferRestoreDataPopup() {
		super(LocaleApi.get((short) (420)), 1000, 400);
		alignToWithOffset(enterCodeLbl, bg, CENTER, 0, 70);
		descr.setText(LocaleApi.get((short) (419)));
		alignToWithOffset(descr, bg, CENTER, 0, -70);

		applyBtn.addListener(new Click() {
			@Override public void click() {
				App.get(DataTransferApi.class).fireNotice(DataTransferApi.EVENT_RESTORE_DATA_TRANSFER, textFrameComponent.getText());
				hide();
			}
		});

		textFrameComponent.setMaxLength(15);
		// filter for codes like [\d\w]{4}-[\d\w]{4}-[\d\w]{5}
		textFrameComponent.setCharFilter(new CharMapper() {
			@Override public char map(char param) {
				// Backspace, delete and escape pass through so the editing keys still reach the
				// frame; toUpperCase leaves them, digits and the hyphen unchanged.
				if (param == '\b' // backspace
						|| param == '\u007f' // delete
						|| param == '\u001b' // escape
						|| (param >= 'a' && param <= 'z') || (param >= 'A' && param <= 'Z') || (param >= '0' && param <= '9')// A-Za-z0-9
						|| param == '-') {
					return Character.toUpperCase(param);
				} else return '\0';
			}
		});
		textFrameComponent.updateTextCall = new Callable.CP<String>() {
			@Override public void call(String text) {
				// matches() needs the whole text to fit, so a partial code such as AB12-CD34 keeps
				// the button disabled.
				boolean condition = !CODE_PATTERN.matcher(text).matches();
				setDisabled(condition);
			}
		};
		applyBtn.setDisabled(true);
	}

	@Override protected void unblocked() {
		super.unblocked();
		textFrameComponent.setFocus();
	}

	@Override public void setDisabled(boolean disabled) {
		applyBtn.setDisabled(disabled);
	}
}
