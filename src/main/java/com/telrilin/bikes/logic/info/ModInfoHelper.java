/*
 * Converts lists of mods between the protocol type TModInfo and the logic type ModInfo, in both
 * directions. Each call keeps element order and returns a new list.
 */
package com.telrilin.bikes.logic.info;

import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.drbikes.server.protocol.bike.TModInfo;

import java.util.ArrayList;
import java.util.List;

public final class ModInfoHelper {
    // instance
    private static ModInfoHelper instance = new ModInfoHelper();

    private ModInfoHelper() {
    }

    public static ModInfoHelper getInstance() {
        return instance;
    }

    /**
     * Both converters are static, so they need no getInstance call. A null list throws
     * NullPointerException in the loop.
     */
    public static List<ModInfo> getModInfo(final List<TModInfo> mods) {
        final List<ModInfo> modInfos = new ArrayList<ModInfo>();
        for (final TModInfo tModInfo : mods) {
            modInfos.add(new ModInfo(tModInfo));
        }
        return modInfos;
    }

    public static List<TModInfo> getTModInfo(final List<ModInfo> modInfos) {
        final List<TModInfo> tModInfos = new ArrayList<TModInfo>();
        for (final ModInfo modInfo : modInfos) {
            tModInfos.add(new TModInfo(modInfo.action.tModAction, modInfo.type.tModType, modInfo.value));
        }

        return tModInfos;
    }
}
