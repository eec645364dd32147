/*
 * Converts mod effects between the wire type TModInfo and ModEffect, one output element per input
 * element in the same order. Both conversions are static, so the singleton instance holds no
 * state.
 */
package com.telrilin.bikes.logic.model;

import com.telrilin.bikes.logic.upgrade.ModEffect;
import com.telrilin.drbikes.server.protocol.bike.TModInfo;

import java.util.ArrayList;
import java.util.List;

public final class ModInfoConverter {
    private static ModInfoConverter instance = new ModInfoConverter();

    private ModInfoConverter() {
    }

    public static ModInfoConverter getInstance() {
        return instance;
    }

    /**
     * An empty list gives an empty result; a null list throws NullPointerException from the
     * for-each loop.
     */
    public static List<ModEffect> toUpgrades(List<TModInfo> list) {
        ArrayList arrayList = new ArrayList();
        for (TModInfo modInfo : list) {
            arrayList.add(new ModEffect(modInfo));
        }
        return arrayList;
    }

    public static List<TModInfo> toModInfos(List<ModEffect> list) {
        ArrayList arrayList = new ArrayList();
        for (ModEffect modEffect : list) {
            arrayList.add(new TModInfo(modEffect.action.tModAction, modEffect.type.tModType, modEffect.value));
        }
        return arrayList;
    }
}
