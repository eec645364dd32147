/*
 * Shows one UpgradeModifier2 as a "name:" label at the left and a coloured value at the right of a
 * 220 by 25 cell. refresh picks the name from the mod type and the colour from type and sign. It
 * puts "+" only before positive non-nitro values, and negatives keep their own minus. The suffix
 * is "%" for PERCENT actions; otherwise it is the mass unit for WEIGHT and the torque unit for
 * both torque types. So TORQUE_COEF 10 as PERCENT reads "+10%".
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.ui.components.UnitConverter;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

/** Row to show one stat. */
public class UpgradeValueRow extends LinkModelGroup<UpgradeModifier2> {
	private CCell valueCell = Widgets.wrapActorOn(this, new CCell()).size(220, 25).color(0x00ff0020).disable().copyDimension().done();
	private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_18)
			.align(valueCell, Align.CENTER_LEFT).done();
	private CLabel valueLabel = Widgets.newLabelOn(this, Fonts.nulshock_18)
			.align(valueCell, Align.CENTER_RIGHT).done();

	@Override
	public void refresh() {
		super.refresh();

		// set stat name
		String name;
		switch (this.model.modType) {
			case NITRO_SHOTS:
				name = LocaleManager.getString((short) 151);
				break;
			// Both torque types share a fixed name that is not localized.
			case TORQUE_COEF:
			case NITRO_TORQUE_COEF:
				name = "torque";
				break;
			case WEIGHT:
				name = LocaleManager.getString((short) 79);
				break;
			case SWING_ARM:
				name = LocaleManager.getString((short) 149);
				break;
			case TIRES_EFFICIENCY:
				name = LocaleManager.getString((short) 150);
				break;
			// An unlisted type fails the assert when assertions are enabled; otherwise the row
			// reads "NULL:".
			default:
				assert false;
				name = "NULL";
				break;
		}
		nameLabel.setText(new StringBuilder()
				.append(name)
				.append(":")
				.toString());

		// set color
		int value = this.model.value.getValue();
		// WEIGHT is green only below 0, NITRO_SHOTS is always blue, and any other type is green at
		// 0 or above. Example: WEIGHT -5 is green, WEIGHT 0 is red, and TORQUE_COEF 0 is green.
		int color = this.model.modType == ModType.WEIGHT ?
				value < 0 ? 0x00ff00ff : 0xef040fff :
				this.model.modType == ModType.NITRO_SHOTS ? 0x00c6ffff
						: value >= 0 ? 0x00ff00ff : 0xef040fff;
		UiHelper.setColor(color, valueLabel);

		// set value with measure unit
		valueLabel.setText(new StringBuilder()
				.append(this.model.modType == ModType.NITRO_SHOTS ? "" : value > 0 ? "+" : "")
				.append(value)
				.append(this.model.action == ModAction.PERCENT ?
						"%" :
						this.model.modType == ModType.WEIGHT ?
								" " + UnitConverter.getMassUnit() :
								this.model.modType == ModType.TORQUE_COEF || this.model.modType == ModType.NITRO_TORQUE_COEF ?
										" " + UnitConverter.getTorqueUnit() :
										""
				)
				.toString());
	}
}
