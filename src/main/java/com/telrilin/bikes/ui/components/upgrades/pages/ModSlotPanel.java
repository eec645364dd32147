/*
 * Displays one UpgradeModifier as a slot: a title from the upgrade name, a rarity-colored
 * background, the type icon, a level line, a count label that callers fill in, and the modifier's
 * effects in a nested ModEffectList. showMod does all the filling, and link routes to it. A
 * modifier whose rarity is NONE is shown as the empty-slot image instead of the icon and level.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import cm.common.gdx.api.locale.LocaleManager;

public class ModSlotPanel extends LinkModelGroup<UpgradeModifier> {
    public CCell frame = Widgets.wrapActorOn(this, new CCell()).sizeRel(240, 230).copyDimension().color(0x888787ff).done();
    public CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(frame, CreateHelper.Align.OUTSIDE_CENTER_TOP).done();

    public CImage emptySlotImage = Widgets.newImageOnWithAsset(this, Region.upgrades.slot_empty)
            .align(frame, CreateHelper.Align.CENTER, 0, 40).hide().done();
    /**
     * The background is centered on emptySlotImage and lockedImage on the background, so moving
     * emptySlotImage moves the whole picture.
     */
    public CImage background = Widgets.newImageOnWithAsset(this, Region.upgrades.upgrade_bg_common)
            .align(emptySlotImage, CreateHelper.Align.CENTER).done();
    public CImage lockedImage = Widgets.newImageOnWithAsset(this, Region.upgrades.locked)
            .align(background, CreateHelper.Align.CENTER).done();

    public Label countLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .align(background, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();
    public Label valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(background, CreateHelper.Align.CENTER_BOTTOM, 0, 4)
            .done();

    public ModEffectList effectList = Widgets.wrapActorOn(this, new ModEffectList())
            .align(frame, CreateHelper.Align.CENTER_BOTTOM).done();

    public ModSlotPanel() {
        // Transform lets the panel be scaled or rotated as one group.
        setTransform(true);
    }

    public final void showMod(UpgradeModifier mod) {
        super.link(mod);
        titleLabel.setText(AppCore.getService(UpgradeApi.class).getUpgradeName(mod.type));
        UiHelper.setImage(UpgradeApi.ModColor.get(mod.rarity).upgrade, new ImageSetter[]{background});

        UiHelper.setVisible(UpgradeApi.ModColor.get(mod.rarity) != UpgradeApi.ModColor.NONE, background);
        // lockedImage is given the icon of the modifier's type rather than keeping its initial
        // locked asset.
        lockedImage.setImage(UpgradeNameId.get(mod.type).icon);

        // The level is read from the model field rather than from the mod argument, after
        // super.link has run.
        valueLabel.setText(LocaleManager.getString((short) 7) + " " + model.level);
        // Together with the next line, this keeps the two looks exclusive: icon and level for a
        // real rarity, and only the empty-slot image for NONE.
        UiHelper.setVisible(mod.rarity != ModifierRarity.NONE, lockedImage, valueLabel);
        UiHelper.setVisible(mod.rarity == ModifierRarity.NONE, emptySlotImage);

        effectList.showEffects(mod.effects);
    }

    @Override
    public void link(UpgradeModifier mod) {
        showMod(mod);
    }
}
