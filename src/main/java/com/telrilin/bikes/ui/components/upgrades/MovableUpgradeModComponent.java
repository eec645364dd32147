/*
 * Shows one upgrade modifier as a tile that can be rotated and scaled. Linking a modifier sets the
 * tile background from its rarity, the icon from its type and a localized level caption. Linking
 * also resets rotation and scale.
 */
package com.telrilin.bikes.ui.components.upgrades;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;

public final class MovableUpgradeModComponent extends LinkModelGroup<UpgradeModifier> {
    private CImage upgrade = Create.image(this, Region.upgrades.upgrade_bg_common).copyDimension().done();
    private CImage icon = Create.image(this, Region.upgrades.locked).align(upgrade, CreateHelper.Align.CENTER).done();
    private Label level = Create.label(this, Fonts.nulshock_18).align(upgrade, CreateHelper.Align.CENTER_BOTTOM, 0, 4).done();

    public MovableUpgradeModComponent() {
        // The origin is centered and transform is on, so rotation and scale turn the tile, its
        // icon and its level label around its middle.
        UiHelper.setCenterOrigin(this);
        setTransform(true);
    }

    @Override
    public final void link(UpgradeModifier m) {
        super.link(m);
        UiHelper.setImage(UpgradeApi.ModColor.get(m.rarity).upgrade, upgrade);
        icon.setImage(UpgradeNameId.get(m.type).icon);
        level.setText(LocaleApi.get((short) 7) + ' ' + model.level);
        // Clears any rotation or scale left on this actor, so each newly linked modifier starts
        // upright at full size.
        setRotation(0);
        setScale(1f);
    }
}
