/*
 * Settings popup with a checkbox panel on the left and a buttons panel on the right, both 30 below
 * the center of bg. The transfer button opens an account transfer popup and then hides this one.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.screen.popup.transfer.AccountTransferPopup;
import com.telrilin.bikes.ui.components.settings.SettingsButtonsPanel;
import com.telrilin.bikes.ui.components.settings.SettingsCheckBoxPanel;

public class SettingsPopup extends GenericPopup {
	private SettingsCheckBoxPanel checkBoxPanel;
	private SettingsButtonsPanel buttonsPanel;

	public SettingsPopup() {
		super(LocaleApi.get((short) 54), 900, 600);
		checkBoxPanel = Create.actor(this, new SettingsCheckBoxPanel()).align(bg, CreateHelper.Align.CENTER_LEFT, 15, -30).done();
		buttonsPanel = Create.actor(this, new SettingsButtonsPanel()).align(bg, CreateHelper.Align.CENTER_RIGHT, -15, -30).done();
		buttonsPanel.transferBtn.addListener(new Click() {
			@Override
			public void click() {
				// A new transfer popup is created on each click and shown through ScreenApi before
				// this popup hides.
				GenericPopup popup = new AccountTransferPopup();
				App.get(ScreenApi.class).showPopup(popup);
				hide();
			}
		});
	}
}
