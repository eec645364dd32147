/*
 * Shows one mod parameter as a row: a localized name on the left and a signed, colored value with
 * its unit on the right. Everything is rebuilt in refresh from the linked model's type, value and
 * action. The hidden background cell only sets the row's size and anchors both labels.
 */
package com.telrilin.bikes.ui.components.upgrades;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;

public class ModParamComponent extends LinkModelGroup<UpgradeModifier2> {
    private CCell bg = Create.actor(this, new CCell()).size(220, 25).color(0xff0020).hide().copyDimension().done();
    private CLabel paramName = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private CLabel value = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.CENTER_RIGHT).done();

    @Override
    public void refresh() {
        super.refresh();
        // name label
        paramName.setText(switch (model.modType) {
            case WEIGHT -> LocaleApi.get((short) 79);
            case SWING_ARM -> LocaleApi.get((short) 149);
            case TIRES_EFFICIENCY -> LocaleApi.get((short) 150);
            case NITRO_SHOTS -> LocaleApi.get((short) 151);
            case TORQUE_COEF, NITRO_TORQUE_COEF -> "torque";
            // Types without a name here fail the assertion when assertions are on; otherwise the
            // row reads "NULL:".
            default -> {assert false;yield "NULL";}
        } + ":");

        int val = model.value.getValue();
        // next set correct color
        UiHelper.setColor(switch (model.modType) {
            // Weight is scored the other way round: a negative weight change gets the color that
            // other types use for zero or positive values.
            case WEIGHT -> val < 0 ? 0xff00ff : 0xef040fff;
            // Nitro shots always use one fixed color, whatever the sign.
            case NITRO_SHOTS -> 0xc6ffff;

            default -> val >= 0 ? 0xff00ff : 0xef040fff;
        }, value);

        // signed value with unit
        value.setText((switch (model.modType) {
            case NITRO_SHOTS -> "";
            // Only positive values get a "+"; negatives already carry "-" from String.valueOf, and
            // zero has no sign. Nitro shots never get a sign, so 3 shows as "3".
            default -> val > 0 ? "+" : "";
        }) + String.valueOf(val) + (switch (model.action) {
            // A percent action always ends in "%" whatever the type, so a torque mod of 3 with
            // PERCENT shows "+3%". Any other action adds a space and a unit for torque or weight
            // only, so a weight change of -5 shows "-5 " plus the weight unit.
            case PERCENT -> "%";
            default -> switch (model.modType) {
                case TORQUE_COEF, NITRO_TORQUE_COEF -> " " + PhysicsViewHelper.getSelectedTorqueUnit();
                case WEIGHT -> " " + PhysicsViewHelper.getSelectedWeightUnit();
                default -> "";
            };
        }));
    }
}
