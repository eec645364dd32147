/*
 * Popup for renaming the player's selected bike. Each unblock prefills the text frame with the
 * bike's current name. Either the rename button or the enter key runs onDone, which calls the
 * parent's onDone and then passes the entered text to PlayerApi.renameBike.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public final class RenameBikePopup extends TextFrameGenericPopup {
	private TextMenuButton renameBtn, cancelBtn;

	public RenameBikePopup() {
		super(LocaleApi.get((short) 155));

		// buttons
		renameBtn = Create.actor(this, new TextMenuButton()).text((short) 153)
				.align(bg, CreateHelper.Align.CENTER_BOTTOM, 130, 30).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
		cancelBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35)
				.align(bg, CreateHelper.Align.CENTER_BOTTOM, -130, 30).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

		// Caps the typed name at 16 characters.
		textFrameComponent.setMaxLength(16);
		textFrameComponent.setEnterKeyRunnable(new Runnable() {
			@Override
			public void run() {
				onDone();
			}
		});

		// Cancel uses the parent's shared hidePopupClick, so it closes the popup without renaming.
		cancelBtn.addListener(hidePopupClick);
		renameBtn.addListener(new Click() {
			public void click() {
				onDone();
			}
		});
	}

	@Override
	protected void unblocked() {
		super.unblocked();
		setText(App.get(PlayerApi.class).getSelectedBike().getName());
	}

	@Override
	public void onDone() {
		super.onDone();
		App.get(PlayerApi.class).renameBike(textFrameComponent.getText().toString());
	}

	@Override
	public void setDisabled(boolean disabled) {
		// Only the rename button is toggled; cancel stays clickable, so the popup can still be
		// closed.
		renameBtn.setDisabled(disabled);
	}

}
