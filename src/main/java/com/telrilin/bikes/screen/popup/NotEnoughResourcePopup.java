/*
 * Popup telling the player that a resource is short. link stores the resource type and sets the
 * title, the picture and the button icon from it. The add button hides the popup and opens
 * BankScreen on that resource's category. link must run before the button is clicked, because the
 * click reads resourceType.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.link.Link;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class NotEnoughResourcePopup extends GenericPopup implements Link<ResourceType> {
	private CImage icon;
	private Label text;
	private MenuButton addResource;
	private ResourceType resourceType;

	{
		icon = Create.image(this).align(bg, CreateHelper.Align.CENTER_LEFT, 60, 0).done();
		addResource = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 30).done(MenuButtonType.ADD_RESOURCE);
		text = Create.label(this, Fonts.nulshock_24)
				.align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).text((short) 90).contentAlign(CreateHelper.CAlign.LEFT).size(250, 100).done();
	}

	public NotEnoughResourcePopup() {
		super(LocaleApi.get((short) 275), 620, 350);
		title.setColor(Color.RED);
		addResource.addListener(new Click() {
			@Override
			public void click() {
				hide();
				App.get(ScreenApi.class).setScreen(BankScreen.class, "BANK_CATEGORY", resourceType.category);
			}
		});
	}

	@Override
	public void link(ResourceType model) {
		resourceType = model;
		// The title is localized text 89, a space, then the localized name of the resource's
		// category.
		setTitle(LocaleApi.get((short) 89) + " " + LocaleApi.get(model.category.nameId));
		icon.setImage(model.picture);
		addResource.setIcon(model.icon);
	}

}
