/*
 * Shows the player's name over a background image, with a profile button beside it, and reads the
 * name from the PlayerApi service. The name is read once at construction and again on each refresh
 * call. A null name leaves the label as it was.
 */
package com.telrilin.bikes.ui.components.menus;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Refreshable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class ProfilePanel extends CGroup implements Refreshable {
	private final PlayerApi profile = AppCore.getService(PlayerApi.class);

	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(420, 80).color(0x802020).disable().copyDimension().done();
	private Image background = Widgets.newImageOnWithAsset(this, Region.controls.name_bg)
			.align(cell, CreateHelper.Align.CENTER_LEFT).done();
	private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24)
			.align(background, CreateHelper.Align.CENTER, 25, 0).done();

	private MenuButton profileButton = Widgets.wrapActorOn(this, new MenuButton())
			.align(background, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -15, 0).done(MenuButtonType.PROFILE_SCREEN);


	public ProfilePanel() {
		// By the time the constructor body runs, the field initializers have already built
		// nameLabel and fetched profile, so this first refresh can fill the label.
		refresh();

		addListener(new Click() {
			@Override
			public void click() {
				// no action on panel click
			}
		});
	}

	@Override
	public void refresh() {
		String name = profile.getPlayerName();
		if (name != null) {
			// The text is set through setCropText with a limit of 250, passed through
			// UiHelper.getW and cut to an int.
			UiHelper.setCropText(nameLabel, name, (int)UiHelper.getW(250f));
		}
	}
}
