/*
 * Popup for changing the player name. Each unblock prefills the current name from PlayerApi, and
 * typed characters pass through a filter. Rename calls the parent's onDone and then sends the text
 * through RaceRequestService.changePlayerName.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.CharMapper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

public class RenamePlayerPopup extends TextFrameGenericPopup {
	private TextMenuButton renameBtn, cancelBtn;

	public RenamePlayerPopup() {
		super(LocaleApi.get((short) 154));

		// buttons
		renameBtn = Create.actor(this, new TextMenuButton()).text((short) 153)
				.align(bg, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
		cancelBtn = Create.actor(this, new TextMenuButton(Region.controls.menu_button_cancel_tPATCH)).text((short) 35)
				.align(bg, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();

		// Every typed char goes through this mapper. Characters that isValidChar accepts are kept,
		// except that a space becomes an underscore; rejected characters map to the zero char. For
		// example, typing "Max Power" gives "Max_Power" when all its letters are accepted.
		textFrameComponent.setCharFilter(new CharMapper() {
			@Override
			public char map(char param) {
				if (isValidChar(param)) {
					return param == ' ' ? '_' : param;
				} else {
					return 0;
				}
			}
		});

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
		setText(App.get(PlayerApi.class).getPlayerName());
	}

	@Override
	public void onDone() {
		super.onDone();
		App.get(RaceRequestService.class).changePlayerName(textFrameComponent.getText().toString());
	}

	@Override
	public void setDisabled(boolean disabled) {
		// Only the rename button is disabled; cancel stays clickable.
		renameBtn.setDisabled(disabled);
	}

}
