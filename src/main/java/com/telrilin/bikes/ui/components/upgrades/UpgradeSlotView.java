/*
 * Draws one Upgrade slot from its linked model. refresh rebuilds the widgets from that model: the
 * level caption, arrows tinted by child upgrade states, a lock or upgrade icon, a rarity frame,
 * and a corner marker when PlayerApi lists a higher-rarity mod of the same level and type.
 * setSelected only toggles the selection highlight.
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.UpgradeApi.ModColor;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.Upgrade.UpgradeState;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import java.util.List;

/** View of one upgrade slot. */
public final class UpgradeSlotView extends SelectionLinkModelGroup<Upgrade> {
	private CImage background = Widgets.newImageOnWithAsset(this, Region.upgrades.slot_empty).copyDimension().done();
	private CImage slotFrame = Widgets.newImageOnWithAsset(this, Region.upgrades.slot_empty).align(background, Align.CENTER).done();
	private CImage lockIcon = Widgets.newImageOnWithAsset(this, Region.upgrades.locked).align(slotFrame, Align.CENTER, 0, 4).done();
	private CImage selectionIcon = Widgets.newImageOnWithAsset(this, Region.upgrades.selection)
			.align(slotFrame, Align.CENTER).visible(false).done();
	private Label levelLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(slotFrame, Align.CENTER_BOTTOM, 0, 4).done();

	private CImage arrow = Widgets.newImageOnWithAsset(this, Region.upgrades.arrow)
			.align(slotFrame, Align.OUTSIDE_CENTER_RIGHT, 12, 0).done();
	private CImage arrowUp = Widgets.newImageOnWithAsset(this, Region.upgrades.arrow_up)
			.align(slotFrame, Align.OUTSIDE_CENTER_RIGHT, 10, 25).done();
	private CImage arrowDown = Widgets.newImageOnWithAsset(this, Region.upgrades.arrow_down)
			.align(slotFrame, Align.OUTSIDE_CENTER_RIGHT, 10, -25).done();

	private CImage upgradeColorIcon = Widgets.newImageOnWithAsset(this, Region.upgrades.upgrade_arrow_white)
			.align(slotFrame, Align.TOP_RIGHT).disable().done();

	@Override
	public void refresh() {
		super.refresh();
		// refresh needs a linked model; the caption is localized string 7, a space and info.level.
		levelLabel.setText(LocaleManager.getString((short) 7) + " " + this.model.info.level);

		// The branch is chosen by the length of info.children but indexes model.children, so that
		// array must be at least as long. With one child, the single arrow is dark grey when that
		// child is ACTIVE and light grey otherwise.
		if (this.model.info.children.length == 1) {
			boolean isUpgraded = this.model.children[0].state == UpgradeState.ACTIVE;
			int color = isUpgraded ? 0x4d4d4dff : 0xa4a4a4ff;
			UiHelper.setColor(color, arrow);
		}
		// With two children, arrowUp follows child 0 and arrowDown follows child 1, using the same
		// dark-when-ACTIVE rule.
		if (this.model.info.children.length == 2) {
			boolean isUpgraded = this.model.children[0].state == UpgradeState.ACTIVE;
			int color = isUpgraded ? 0x4d4d4dff : 0xa4a4a4ff;
			UiHelper.setColor(color, arrowUp);
			isUpgraded = this.model.children[1].state == UpgradeState.ACTIVE;
			color = isUpgraded ? 0x4d4d4dff : 0xa4a4a4ff;
			UiHelper.setColor(color, arrowDown);
		}

		// Any other child count hides all three arrows and leaves their tints as they were.
		UiHelper.setVisible(this.model.info.children.length == 1, arrow);
		UiHelper.setVisible(this.model.info.children.length == 2, arrowUp, arrowDown);

		if (this.model.state == UpgradeState.LOCKED) {
			lockIcon.setImage(Region.upgrades.locked);
		} else {
			lockIcon.setImage(UpgradeNameId.get(this.model.info.id).icon);
		}
		// Only ACTIVE gives full alpha; LOCKED and any other state draw the icon and caption at
		// half alpha.
		UiHelper.setAlpha(this.model.state == UpgradeState.ACTIVE ? 1.0f : 0.5f, lockIcon, levelLabel);

		// The frame image tracks the modifier's rarity even while hidden; it shows only when the
		// slot is ACTIVE.
		UiHelper.setImage(ModColor.get(this.model.modifier.rarity).upgrade, slotFrame);
		UiHelper.setVisible(this.model.state == UpgradeState.ACTIVE, slotFrame);

		// Mods of the same level and type are scanned from the end. The first one with a higher
		// rarity ordinal than this slot's modifier sets the corner icon to that rarity's colour
		// and stops the scan. If none is higher, upgradeColorIcon stays hidden.
		UiHelper.setVisible(false, upgradeColorIcon);
		List<UpgradeModifier> allLowerMods = AppCore.getService(PlayerApi.class)
				.getModsByLevelAndType(this.model.info.level, this.model.type);
		for (int i = allLowerMods.size() - 1; i >= 0; i--) {
			// The comparison is strictly greater, so a mod of equal rarity never sets the marker.
			// Example: this modifier has ordinal 1 and the list ordinals are [0, 2, 1]. Index 2
			// gives 1, which is not higher; index 1 gives 2, so the marker takes that rarity's
			// colour.
			if (allLowerMods.get(i).rarity.ordinal() > this.model.modifier.rarity.ordinal()) {
				// A LOCKED slot still gets the colour, but the marker stays hidden.
				UiHelper.setVisible(this.model.state != UpgradeState.LOCKED, upgradeColorIcon);
				UiHelper.setColor(ModColor.get(allLowerMods.get(i).rarity).color, upgradeColorIcon);
				break;
			}
		}

	}

	@Override
	public void setSelected(boolean value) {
		super.setSelected(value);
		UiHelper.setVisible(value, selectionIcon);
	}

}
