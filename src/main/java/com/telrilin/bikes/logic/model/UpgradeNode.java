/*
 * Forms a tree of upgrade nodes, each with an id, a level, child nodes and mod slots. readFrom and
 * writeTo walk the tree depth-first: a node's id and level first, then each child's whole subtree,
 * then the node's own mods. A node's mods therefore follow all of its descendants in the stream.
 */
package com.telrilin.bikes.logic.model;

import cm.common.serial.Persistable;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import java.io.IOException;

public final class UpgradeNode implements Persistable {
    public int level;
    public UpgradeNode[] children;
    public ModSlot[] mods;
    public int id;

    @Override
    public final void readFrom(StorageInputStream storageInputStream) throws IOException {
        // id is a signed short. level and both counts are signed bytes, so counts must stay
        // within 0..127.
        id = storageInputStream.readShort();
        level = storageInputStream.readByte();
        children = new UpgradeNode[storageInputStream.readByte()];
        for (int i = 0; i < children.length; i++) {
            UpgradeNode upgradeNode = new UpgradeNode();
            upgradeNode.readFrom(storageInputStream);
            children[i] = upgradeNode;
        }
        mods = new ModSlot[storageInputStream.readByte()];
        for (int i = 0; i < mods.length; i++) {
            ModSlot modSlot = new ModSlot();
            modSlot.readFrom(storageInputStream);
            mods[i] = modSlot;
        }
    }

    @Override
    public final void writeTo(StorageOutputStream storageOutputStream) throws IOException {
        storageOutputStream.writeShort(id);
        storageOutputStream.writeByte(level);
        // children and mods start null, so a node must have been read, or have both arrays set,
        // before writeTo or toString runs.
        storageOutputStream.writeByte(children.length);
        for (UpgradeNode child : children) {
            child.writeTo(storageOutputStream);
        }
        storageOutputStream.writeByte(mods.length);
        for (ModSlot modSlot : mods) {
            modSlot.writeTo(storageOutputStream);
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id:").append(id).append("; ");
        // Counts only direct children, not the whole subtree.
        sb.append("children:").append(children.length);
        return sb.toString();
    }
}
