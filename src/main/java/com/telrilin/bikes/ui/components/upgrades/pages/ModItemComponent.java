/*
 * Shows one upgrade modifier as a card: a background with the type name above it, a slot holding
 * either an empty-slot image or a rarity-colored upgrade image with icon, level and count, and a
 * params panel below. Fields are built in declaration order and each aligns to one built earlier,
 * so reordering them breaks the layout. link fills every part from the modifier and picks the
 * visible slot pieces by rarity.
 */
package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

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
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;

public class ModItemComponent extends LinkModelGroup<UpgradeModifier> {
	public CCell bg = Create.actor(this, new CCell()).sizeRel(240, 230).copyDimension().color(0x888787ff).done();
	public CLabel typeName = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.OUTSIDE_CENTER_TOP).done();
	/**
	 * Starts hidden and shows only for a NONE rarity, but it stays the alignment anchor for
	 * upgrade, so it must be created before it.
	 */
	public CImage emptySlot = Create.image(this, Region.upgrades.slot_empty).align(bg, CreateHelper.Align.CENTER, 0, 40).hide().done();
	public CImage upgrade = Create.image(this, Region.upgrades.upgrade_bg_common).align(emptySlot, CreateHelper.Align.CENTER).done();
	public CImage icon = Create.image(this, Region.upgrades.locked).align(upgrade, CreateHelper.Align.CENTER).done();
	public Label count = Create.label(this, Fonts.nulshock_21).align(upgrade, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();
	public Label level = Create.label(this, Fonts.nulshock_18).align(upgrade, CreateHelper.Align.CENTER_BOTTOM, 0, 4).done();
	public ModParamsPanel paramsPanel = Create.actor(this, new ModParamsPanel()).align(bg, CreateHelper.Align.CENTER_BOTTOM).done();

	public ModItemComponent() {
		// Lets the group apply its own scale and rotation to its children when drawn.
		setTransform(true);
	}

	@Override
	public final void link(UpgradeModifier m) {
		// Must run first, since it stores the modifier in model, which the level text below reads.
		super.link(m);
		typeName.setText(App.get(UpgradeApi.class).getUpgradeName(m.type));
		UiHelper.setImage(UpgradeApi.ModColor.get(m.rarity).upgrade, upgrade);
		// The upgrade image is hidden when the rarity maps to ModColor.NONE.
		UiHelper.setVisible(UpgradeApi.ModColor.get(m.rarity) != UpgradeApi.ModColor.NONE, upgrade);
		icon.setImage(UpgradeNameId.get(m.type).icon);
		level.setText(LocaleApi.get((short) 7) + " " + model.level);
		// This test and the one on the next line are opposite, so either icon and level or
		// emptySlot is shown, never both.
		UiHelper.setVisible(m.rarity != ModifierRarity.NONE, icon, level);
		UiHelper.setVisible(m.rarity == ModifierRarity.NONE, emptySlot);
		// Rebuilds the param rows from this modifier's effects on every link.
		paramsPanel.link(m.effects);
	}

}
