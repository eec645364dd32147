/*
 * Shows the transfer code on the old device once a transfer has started, with a countdown, a
 * warning and leaving the game as the only action. The caller passes the code, and it is printed
 * as given. A TimerWatch started in the constructor drives the TimerComponent beside the validity
 * label. The close button is hidden and back is disabled. The exit button opens ExitGamePopup
 * without hiding this popup, so this popup stays underneath it.
 */
package com.telrilin.bikes.screen.popup.transfer;

import static com.badlogic.gdx.scenes.scene2d.CreateHelper.alignTo;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.alignToWithOffset;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_BOTTOM;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.Align.OUTSIDE_CENTER_RIGHT;
import static com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign.TOP;
import static com.telrilin.bikes.audio.ClickSound.BTN_SOUND;
import static com.telrilin.bikes.gen.Fonts.consola_35;
import static com.telrilin.bikes.gen.Fonts.nulshock_21;
import static com.telrilin.bikes.gen.Fonts.nulshock_24;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.TimerWatch;
import com.telrilin.bikes.screen.popup.ExitGamePopup;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.TimerComponent;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

/** Switch to exit game state after transfer has started. */
public final class DataTransferPopup extends GenericPopup {

	private TextMenuButton exitGame = Create.actor(this, new TextMenuButton(Region.controls.menu_button_attention_tPATCH))
			.text((short) (427)).align(bg, CENTER_BOTTOM, 0, 40).sizeRel(340, 0).bounce().captureListener(BTN_SOUND).done();

	private CLabel enterCodeLbl = Create.label(this, nulshock_21).text((short) (416)).done();
	private CLabel codeLbl = Create.label(this, consola_35).color(0xFF8A00FF).done();
	private CLabel codeValidLbl = Create.label(this, nulshock_21).text((short) (428)).done();
	/**
	 * This alignment uses codeValidLbl before the constructor moves it; the alignTo call in the
	 * constructor sets the final position, without this offset.
	 */
	private TimerComponent timerComponent = Create.actor(this, new TimerComponent())
			.align(codeValidLbl, OUTSIDE_CENTER_RIGHT, 10, 0).done();
	private CLabel warningLbl = Create.label(this, nulshock_24).color(0xEF040FFF).text((short) (417))
			.sizeRel(800, 100).contentAlign(TOP).done();

	public DataTransferPopup(String code) {
		super(LocaleApi.get((short) (414)), 900, 600);
		UiHelper.setVisible(false, closeBtn);
		codeLbl.setText(code);
		// description is inherited; it is sized before its text is set and before it is aligned,
		// so the alignment works from the 800 by 100 box.
		description.setSize(800, 100);
		description.setText(LocaleApi.get((short) (415)));
		alignToWithOffset(description, bg, CENTER, 0, 150);

		alignToWithOffset(enterCodeLbl, bg, CENTER, 0, 70);
		alignToWithOffset(codeLbl, bg, CENTER, 0, 20);

		alignToWithOffset(codeValidLbl, codeLbl, OUTSIDE_CENTER_BOTTOM, -60, -15);
		// The watch starts when the popup is built, not when it is shown, and is kept only through
		// the link to the timer component.
		TimerWatch timerWatch = TimerWatch.start(86400000L);
		timerComponent.link(timerWatch);
		alignTo(timerComponent, codeValidLbl, OUTSIDE_CENTER_RIGHT);

		alignToWithOffset(warningLbl, bg, CENTER, 0, -120);

		exitGame.addListener(new Click() {
			@Override public void click() {
				ExitGamePopup p = new ExitGamePopup();
				App.get(ScreenApi.class).showPopup(p);
			}
		});
		backButtonDisabled = true;
	}
}
