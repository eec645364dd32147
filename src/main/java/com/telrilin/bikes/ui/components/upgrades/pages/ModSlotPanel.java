package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper$Align;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.api.UpgradeApi$ModColor;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region$upgrades;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import cm.common.gdx.api.locale.LocaleManager;

public class ModSlotPanel extends LinkModelGroup {
    public CCell frame = Widgets.wrapActorOn(this, new CCell()).b(240, 230).b().a(0x888787ff).i();
    public CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).a(frame, CreateHelper$Align.OUTSIDE_CENTER_TOP).i();

    public CImage emptySlotImage = Widgets.newImageOnWithAsset(this, Region$upgrades.slot_empty)
            .a(frame, CreateHelper$Align.CENTER, 0, 40).g().i();
    public CImage background = Widgets.newImageOnWithAsset(this, Region$upgrades.upgrade_bg_common)
            .a(emptySlotImage, CreateHelper$Align.CENTER).i();
    public CImage lockedImage = Widgets.newImageOnWithAsset(this, Region$upgrades.locked)
            .a(background, CreateHelper$Align.CENTER).i();

    public Label countLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .a(background, CreateHelper$Align.OUTSIDE_CENTER_RIGHT, 5, 0).i();
    public Label valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).a(background, CreateHelper$Align.CENTER_BOTTOM, 0, 4)
            .i();

    public ModEffectList effectList = Widgets.wrapActorOn(this, new ModEffectList())
            .a(frame, CreateHelper$Align.CENTER_BOTTOM).i();

    public ModSlotPanel() {
        setTransform(true);
    }

    /**
     * Fills every widget of the slot from one mod. The link call must come first, because the
     * level label reads it back through model.
     */
    public final void showMod(UpgradeModifier mod) {
        super.link(mod);
        titleLabel.setText(AppCore.getService(UpgradeApi.class).getUpgradeName(mod.type));
        k.a(UpgradeApi$ModColor.get(mod.rarity).upgrade, new ImageSetter[]{background});

        // The rarity background is shown only when the rarity has a ModColor other than NONE.
        k.a(UpgradeApi$ModColor.get(mod.rarity) != UpgradeApi$ModColor.NONE, background);
        // lockedImage holds the icon of the mod's upgrade type here, not the lock picture it
        // starts with.
        lockedImage.setImage(UpgradeNameId.get(mod.type).icon);

        valueLabel.setText(LocaleManager.getString((short) 7) + " " + ((UpgradeModifier) model).level);
        // The icon and level appear only for real mods. A NONE rarity leaves just the empty-slot
        // image.
        k.a(mod.rarity != ModifierRarity.NONE, lockedImage, valueLabel);

        effectList.showEffects(mod.effects);
    }

    @Override
    public void link(Object o) {
        showMod((UpgradeModifier) o);
    }
}
