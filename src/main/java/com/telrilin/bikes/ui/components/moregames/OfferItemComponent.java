/*
 * Shows one offer in the offer list: an icon loaded from the offer's image inside a frame, a
 * title, a description and a get-now button that opens the offer's market link. link can be called
 * repeatedly on the same component, and each call replaces the texture and the click listener so
 * that only the latest offer's resources and action stay attached.
 */
package com.telrilin.bikes.ui.components.moregames;

import cm.common.gdx.creation.Create;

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
import com.telrilin.bikes.api.MoreGamesApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public class OfferItemComponent extends LinkModelGroup {
    private CCell bg = Create.actor(this, new CCell())
            .sizeRel(1100, 149).color(0x888787ff).copyDimension().done();

    private CImage icon = Create.image(this)
            .align(bg, CreateHelper.Align.CENTER_LEFT, 15, 0).done();

    private CImage frame = Create.image(this, Region.controls.more_games_frame)
            .align(icon, CreateHelper.Align.CENTER, 2, 2).done();

    private CLabel title = Create.label(this, Fonts.nulshock_24).color(0xff8a00ff)
            .align(frame, CreateHelper.Align.OUTSIDE_RIGHT_TOP, 15, -5).done();

    private CLabel description = Create.label(this, Fonts.nulshock_21)
            .align(title, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -5)
            .sizeRel(500, 100)
            .contentAlign(CreateHelper.CAlign.LEFT).done();

    private MenuButton getNowBtn = Create.actor(this, new MenuButton())
            .align(bg, CreateHelper.Align.BOTTOM_RIGHT, -10, 10).done(MenuButtonType.GET_NOW);

    /**
     * Texture owned by this component; link creates it and disposes of it when the next offer is
     * linked.
     */
    private Texture texture;

    private Click getNowClick;

    @Override
    public void link(Object data) {
        // The cast throws ClassCastException if anything other than an offer is linked.
        final MoreGamesApi.Offer offer = (MoreGamesApi.Offer) data;
        super.link(offer);
        // Disposing of the previous texture before loading the new one keeps relinking from
        // leaking GPU memory.
        if (texture != null) {
            texture.dispose();
        }
        texture = new Texture(offer.image);
        TextureRegion region = new TextureRegion(texture);
        TextureRegionDrawable drawable = new TextureRegionDrawable(region);
        icon.setImage(drawable);
        title.setText(offer.title);
        description.setText(offer.description);
        // Removing the old listener keeps one click from opening several links, one for each
        // earlier offer.
        if (getNowClick != null) {
            getNowBtn.removeListener(getNowClick);
        }
        // The listener captures this call's final offer, so it opens that offer's link even after
        // later links.
        getNowClick = new Click() {
            @Override
            public final void click() {
                Gdx.net.openURI(offer.link2Market);
            }
        };
        getNowBtn.addListener(getNowClick);
    }
}
