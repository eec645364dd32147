/*
 * Shows one upgrade modifier in a framed slot: a title above, a rarity-coloured background with
 * the modifier's icon and level, and its effect list at the bottom. Field initializers run in
 * order and each widget is aligned to one created earlier, so the frame must stay first. link
 * casts the model and hands it to showMod, which fills every widget from the modifier.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.api.translation.Translations;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;
import cm.common.gdx.builder.ImageSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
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

/**
 * the upgrade mod slot on the ModCarousel panel
 */
public class UpgradeModSlot extends LinkModelGroup {
    public CCell frame = WidgetFactory.builderFor(this, new CCell()).size(240, 230).copyDimension().color(-2004383745).done();
    public CLabel title__label = WidgetFactory.label(this, Fonts.nulshock_18).align(frame, Align.OUTSIDE_CENTER_TOP).done();
    /**
     * Starts hidden; showMod shows it only for a modifier with no rarity, as the empty-slot
     * placeholder.
     */
    public CImage slot__image = WidgetFactory.image(this, Region.upgrades.slot_empty).align(frame, Align.CENTER, 0, 40).hide().done();
    public CImage background__image = WidgetFactory.image(this, Region.upgrades.upgrade_bg_common).align(slot__image, Align.CENTER).done();
    public CImage icon__image = WidgetFactory.image(this, Region.upgrades.locked).align(background__image, Align.CENTER).done();
    public Label level__label = WidgetFactory.label(this, Fonts.nulshock_21).align(background__image, Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();
    public Label count__label = WidgetFactory.label(this, Fonts.nulshock_18).align(background__image, Align.CENTER_BOTTOM, 0, 4).done();
    public ModEffectList mods_list = WidgetFactory.builderFor(this, new ModEffectList()).align(frame, Align.CENTER_BOTTOM).done();

    /** linkable model is UpgradeModifier */
    public UpgradeModSlot() {
        setTransform(true);
    }

    @Override
    public void link(Object model) {
        // Any model that is not an UpgradeModifier fails here with a ClassCastException.
        final UpgradeModifier mod = (UpgradeModifier) model;
        showMod(mod);
    }
    public void showMod(UpgradeModifier mod) {
        super.link(mod);
        title__label.setText(AppCore.getService(UpgradeApi.class).getUpgradeName(mod.type));

        UiHelper.setImage(UpgradeApi.ModColor.get(mod.rarity).upgrade, new ImageSetter[]{background__image});
        // The background is hidden when the rarity maps to ModColor.NONE.
        UiHelper.setVisible(UpgradeApi.ModColor.get(mod.rarity) != UpgradeApi.ModColor.NONE, background__image);
        // slot icon
        icon__image.setImage(UpgradeNameId.get(mod.type).icon);
        int level = ((UpgradeModifier) model).level;
        // For level 3 this gives the translated text followed by " 3".
        count__label.setText(Translations.getTranslation((short) 7) + " " + String.valueOf(level));
        // Icon and level label are shown together and the empty-slot image exactly when they are
        // hidden, so only one of the two states is visible.
        boolean visible = mod.rarity != ModifierRarity.NONE;
        UiHelper.setVisible(visible, icon__image, count__label);
        UiHelper.setVisible(!visible, slot__image);

        mods_list.showEffects(mod.effects);
    }
}
