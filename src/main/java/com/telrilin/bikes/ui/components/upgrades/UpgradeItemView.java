/*
 * Shows one UpgradeModifier as a background chosen by rarity, an icon chosen by type and a level
 * caption. link casts any model to UpgradeModifier and routes it to bindUpgrade, which links it,
 * fills the widgets and resets the transform.
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.UpgradeApi.ModColor;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.upgrade.UpgradeNameId;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

/** View of one upgrade item. */
public final class UpgradeItemView extends LinkModelGroup {
	private CImage background = Widgets.newImageOnWithAsset(this, Region.upgrades.upgrade_bg_common).copyDimension().done();
	private CImage icon = Widgets.newImageOnWithAsset(this, Region.upgrades.locked).align(this.background, Align.CENTER).done();
	private Label levelLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(this.background, Align.CENTER_BOTTOM, 0, 4).done();

	public UpgradeItemView() {
		// Centring the origin and enabling transform make rotation and scale apply about the
		// view's middle.
		UiHelper.setCenterOrigin(this);
		setTransform(true);
	}

	@Override
	public void link(Object model) {
		bindUpgrade((UpgradeModifier) model);
	}

	public void bindUpgrade(UpgradeModifier upgradeModifier) {
		super.link(upgradeModifier);

		UiHelper.setImage(ModColor.get(upgradeModifier.rarity).upgrade, background);
		icon.setImage(UpgradeNameId.get(upgradeModifier.type).icon);
		// The caption is localized string 7, a space, then the level read back from the model that
		// super.link just stored.
		levelLabel.setText(LocaleManager.getString((short) 7) + " " + ((UpgradeModifier) model).level);

		// Resetting rotation and scale means a view rebound to a new modifier starts upright at
		// full size.
		setRotation(0);
		setScale(1);
	}
}
