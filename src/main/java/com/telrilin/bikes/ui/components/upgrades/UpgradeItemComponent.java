/*
 * Shows one upgrade slot from the upgrade tree. Arrows point to its child upgrades, its icon
 * depends on whether it is locked, and its background is tinted by the modifier's rarity. refresh
 * rebuilds everything from the linked Upgrade and the player's owned mods. An extra marker appears
 * when the player owns a mod of the same level and type with a higher rarity than the one in the
 * slot. setSelected only toggles the selection frame.
 */
package com.telrilin.bikes.ui.components.upgrades;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;

import java.util.List;

public final class UpgradeItemComponent extends SelectionLinkModelGroup<Upgrade> {
    private CImage emptySlot = Create.image(this, Region.upgrades.slot_empty).copyDimension().done();
    private CImage upgrade = Create.image(this, Region.upgrades.slot_empty).align(emptySlot, CreateHelper.Align.CENTER).done();
    private CImage icon = Create.image(this, Region.upgrades.locked).align(upgrade, CreateHelper.Align.CENTER, 0, 4).done();
    private CImage selection = Create.image(this, Region.upgrades.selection).align(upgrade, CreateHelper.Align.CENTER).visible(false).done();
    private Label level = Create.label(this, Fonts.nulshock_18).align(upgrade, CreateHelper.Align.CENTER_BOTTOM, 0, 4).done();
    private CImage arrowRight = Create.image(this, Region.upgrades.arrow).align(upgrade, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 12, 0).done();
    private CImage arrowUp = Create.image(this, Region.upgrades.arrow_up).align(upgrade, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 25).done();
    private CImage arrowDown = Create.image(this, Region.upgrades.arrow_down).align(upgrade, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, -25).done();
    private CImage improve = Create.image(this, Region.upgrades.upgrade_arrow_white).align(upgrade, CreateHelper.Align.TOP_RIGHT).hide().done();

    @Override
    public final void refresh() {
        super.refresh();

        level.setText(LocaleApi.get((short) 7) + ' ' + model.info.level);
        // Arrow coloring assumes model.children has at least as many entries as
        // model.info.children. Each arrow takes one color when its child is ACTIVE and another
        // color otherwise.
        if (model.info.children.length == 1) {
            UiHelper.setColor((model.children[0].state == Upgrade.UpgradeState.ACTIVE) ? 0x4D4D4DFF : 0xA4A4A4FF, arrowRight);
        }
        if (model.info.children.length == 2) {
            UiHelper.setColor((model.children[0].state == Upgrade.UpgradeState.ACTIVE) ? 0x4D4D4DFF : 0xA4A4A4FF, arrowUp);
            UiHelper.setColor((model.children[1].state == Upgrade.UpgradeState.ACTIVE) ? 0x4D4D4DFF : 0xA4A4A4FF, arrowDown);
        }

        // Arrows are hidden for any child count other than 1 or 2, including a slot with no
        // children.
        UiHelper.setVisible(model.info.children.length == 1, arrowRight);
        UiHelper.setVisible(model.info.children.length == 2, arrowUp, arrowDown);


        // icon
        if (model.state == Upgrade.UpgradeState.LOCKED) {
            icon.setImage(Region.upgrades.locked);
        } else {
            icon.setImage(UpgradeNameId.get(model.info.id).icon);
        }
        // Only an ACTIVE upgrade shows its icon and level at full opacity; locked and other states
        // are shown at half opacity.
        UiHelper.setAlpha(model.state == Upgrade.UpgradeState.ACTIVE ? 1 : 0.5f, icon, level);

        UiHelper.setImage(UpgradeApi.ModColor.get(model.modifier.rarity).upgrade, upgrade);
        // Outside ACTIVE the rarity background is hidden and the empty slot image underneath shows
        // through.
        UiHelper.setVisible(model.state == Upgrade.UpgradeState.ACTIVE, upgrade);

        List<UpgradeModifier> mods = App.get(PlayerApi.class).getModsByLevelAndType(model.info.level, model.type);
        // The marker is hidden first so a value left from an earlier refresh never stays on screen
        // when no better mod is found, for example when the list is empty.
        UiHelper.setVisible(false, improve);
        // The scan runs from the end of the list and stops at the first mod with a higher rarity.
        // That mod is not always the rarest: with the current ordinal 1 and owned ordinals [0, 3,
        // 2], ordinal 2 is found first and its color is used.
        for (int i = mods.size() - 1; i >= 0; i--) {
            if (mods.get(i).rarity.ordinal() > model.modifier.rarity.ordinal()) {
                // A better mod is only advertised on upgrades that are not LOCKED.
                UiHelper.setVisible(model.state != Upgrade.UpgradeState.LOCKED, improve);
                UiHelper.setColor(UpgradeApi.ModColor.get(mods.get(i).rarity).color, improve);
                break;
            }
        }
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        UiHelper.setVisible(selected, selection);
    }
}
