/*
 * Stores one node of an upgrade tree: id, level, parameter list and child nodes. save writes id as
 * a short and level and both counts as bytes. It recurses into each child before writing params,
 * so the whole subtree comes before this node's params. load rebuilds the tree by reading in that
 * same depth-first order.
 */
package com.telrilin.bikes.logic.info;

import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.StorableItem;

import java.io.IOException;

/** information about an upgrade */
public final class UpgradeInfo implements StorableItem {
    /** level of the upgrade */
    public int level;

    public int id;
    /** child upgrades */
    public UpgradeInfo[] children;
    /** upgrade params */
    public UpgradeParamInfo[] params;

    @Override
    public final String toString() {
        // Assumes children is set, as it is after load.
        return "id:" + id + "; children:" + children.length;
    }

    @Override
    public final void save(SerializeDataOutput sdo) throws IOException {
        sdo.writeShort(id);
        sdo.writeByte(level);

        sdo.writeByte(children.length);
        for (UpgradeInfo upgradeInfo : children) {
            upgradeInfo.save(sdo);
        }
        sdo.writeByte(params.length);
        for (UpgradeParamInfo paramInfo : params) {
            paramInfo.save(sdo);
        }
    }

    @Override
    public final void load(SerializeDataInput sdi) throws IOException {
        id = sdi.readShort();
        level = sdi.readByte();
        // readByte is signed, so more than 127 children or params cannot be read back.
        int length = sdi.readByte();
        children = new UpgradeInfo[length];
        for (int i = 0; i < children.length; i++) {
            UpgradeInfo upgradeInfo = new UpgradeInfo();
            upgradeInfo.load(sdi);
            children[i] = upgradeInfo;
        }
        length = sdi.readByte();
        params = new UpgradeParamInfo[length];
        for (int i = 0; i < params.length; i++) {
            UpgradeParamInfo upgradeParamInfo = new UpgradeParamInfo();
            upgradeParamInfo.load(sdi);
            params[i] = upgradeParamInfo;
        }
    }
}
