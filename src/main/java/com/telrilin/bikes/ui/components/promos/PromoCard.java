/*
 * Shows one offer as a card: its image sits inside a frame, its title and description are beside
 * it, and a get now button is in the bottom right corner. Each link replaces the card's texture,
 * both label texts and the button's listener, so one card can be relinked to another offer. The
 * texture and the listener from the last link are kept in fields so they can be replaced.
 */
package com.telrilin.bikes.ui.components.promos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telrilin.bikes.api.Offer;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import cm.common.gdx.builder.Widgets;

public class PromoCard extends LinkModelGroup {
	private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(1100, 149).color(0x888787ff).copyDimension().done();
	private CImage image = Widgets.newImageOn(this).align(cell, CreateHelper.Align.CENTER_LEFT, 15, 0).done();
	private CImage frame = Widgets.newImageOnWithAsset(this, Region.controls.more_games_frame)
			.align(image, CreateHelper.Align.CENTER, 2, 2).done();
	private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(0xff8a00ff)
			.align(frame, CreateHelper.Align.OUTSIDE_RIGHT_TOP, 15, -5).done();
	private CLabel descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).align(titleLabel, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -5).size(500, 100).contentAlign(CreateHelper.CAlign.LEFT).done();

	private MenuButton getNowButton = Widgets.wrapActorOn(this, new MenuButton())
			.align(cell, CreateHelper.Align.BOTTOM_RIGHT, -10, 10).done(MenuButtonType.GET_NOW);

	private Texture texture;

	private Click getNowClick;

	@Override
	public void link(Object object) {
		// Any object that is not an Offer fails here with a ClassCastException.
		final Offer offer = (Offer)object;
		super.link(offer);

		// The texture from the earlier link is disposed before a new one is loaded, so relinking
		// does not leave it undisposed. On the first link there is no texture yet.
		if (texture != null) {
			texture.dispose();
		}
		texture = new Texture(offer.image);
		// The whole texture becomes one region, which is wrapped as a drawable for the image.
		TextureRegion region = new TextureRegion(texture);
		TextureRegionDrawable drawable = new TextureRegionDrawable(region);
		image.setImage(drawable);

		titleLabel.setText(offer.title);
		descriptionLabel.setText(offer.description);

		// The listener captures this call's offer, so a press opens that offer's link2Market. The
		// listener of an earlier link is removed first.
		if (getNowClick != null) {
			getNowButton.removeListener(getNowClick);
		}
		getNowClick = new Click() {
			@Override
			public void click() {
				Gdx.net.openURI(offer.link2Market);
			}
		};
		getNowButton.addListener(getNowClick);

	}
}
