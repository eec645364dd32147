/*
 * Immutable pairing of a modifier type, an action and an integer value held as a MixedInt, built
 * either from raw values or from an UpgradeParamInfo.
 */
package com.telrilin.bikes.logic.upgrade;

import lorvario.util.lang.value.MixedInt;

import com.telrilin.bikes.logic.info.UpgradeParamInfo;

public class UpgradeParam {
    public final ModType type;
    public final ModAction action;
    public final MixedInt value;

    public UpgradeParam(ModType type, ModAction action, int value) {
        this.type = type;
        this.action = action;
        this.value = new MixedInt(value);
    }

    public UpgradeParam(UpgradeParamInfo paramInfo) {
        this.type = paramInfo.getType();
        this.action = paramInfo.getAction();
        // Shares the info's MixedInt object rather than wrapping the value in a new one.
        this.value = paramInfo.value;
    }

    @Override
    public String toString() {
        return "rarity: " + type + ", action: " + action + ", value: " + value.getValue() ;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof UpgradeParam) {
            UpgradeParam up = (UpgradeParam) obj;
            // Values are compared by their int contents, not by MixedInt identity, so two params
            // built separately from the same numbers are equal.
            if (type == up.type && action == up.action && value.getValue() == up.value.getValue()) {
                result = true;
            }
        }
        return result;
    }
}
