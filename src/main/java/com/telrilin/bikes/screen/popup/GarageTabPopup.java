/*
 * Garage menu popup that places a settings panel on the left and the main menu panel on the right
 * of its background. Only the right panel's transfer button is wired here. Clicking it opens a
 * ChoiceScreen as a new popup and then hides this one.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.screen.dialog.ChoiceScreen;
import com.telrilin.bikes.ui.components.menu.SettingsPanel;
import com.telrilin.bikes.ui.components.menu.MainMenuPanel;

public class GarageTabPopup extends TitledPopup {
	private SettingsPanel leftPanel = Widgets.<SettingsPanel> wrapActorOn(this, new SettingsPanel()).align(background2, CreateHelper.Align.CENTER_LEFT, 15, -30).done();
	private MainMenuPanel rightPanel = Widgets.<MainMenuPanel> wrapActorOn(this, new MainMenuPanel())
			.align(background2, CreateHelper.Align.CENTER_RIGHT, -15, -30).done();

	public GarageTabPopup() {
		super(LocaleManager.getString((short) 54), 900, 600);

		rightPanel.transfer.addListener(new Click() {
			@Override
			public void click() {
				// A new ChoiceScreen is built on every click rather than reused.
				ChoiceScreen choice = new ChoiceScreen();
				AppCore.getService(ScreenApi.class).showPopup(choice);
				hide();
			}
		});
	}

}
