/*
 * A titled popup that shows a translated message built around the name of a tune, with one button
 * that plays a click sound and closes the popup. The message is rebuilt each time the popup is
 * shown.
 */
package com.telrilin.bikes.screen.tune;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;
import cm.common.gdx.api.translation.Translations;
import cm.common.gdx.builder.WidgetFactory;

public final class TunePopup extends TitledPopup {
	/**
	 * The close listener is captured after the click sound, so one press gives both.
	 */
	private FadingTextButton actionButton = WidgetFactory.builderFor(this, new FadingTextButton()).text((short) 34)
	        .align(background2, Align.CENTER_BOTTOM, 0, 40).size(250, 0).bounce()
	        .captureListener(ClickSound.BTN_SOUND).captureListener(closeListener).done();
	private CLabel messageLabel = WidgetFactory.label(this, Fonts.nulshock_24)
	        .align(background2, Align.CENTER, 0, 40).contentAlign(CAlign.CENTER).size(520, 60).done();

	public TunePopup() {
		super(Translations.getTranslation((short) 307), 830, 350);
	}

	@Override
	protected final void onShow() {
		super.onShow();

		String name = (String) getParameter("TUNE_NAME");
		// The name fills the translated format string; if that string has no placeholder,
		// String.format ignores the extra argument and the name does not appear.
		String text = String.format(Translations.getTranslation((short) 308), name);
		messageLabel.setText(text);
	}

}
