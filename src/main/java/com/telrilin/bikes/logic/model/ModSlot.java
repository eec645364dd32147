/*
 * Describes one mod on an upgrade node as a type index, an action index and an amount, read and
 * written in that order with both indices stored as single bytes.
 */
package com.telrilin.bikes.logic.model;

import cm.common.serial.Persistable;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;
import lorvario.util.lang.value.IntValue;

import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModType;

import java.io.IOException;

public final class ModSlot implements Persistable {

    public IntValue amount = new IntValue(0);
    private int actionIndex;
    private int typeIndex;

    /**
     * Maps the stored index through the enum's declaration order, so reordering ModType changes
     * what stored data means; an index outside the constants throws
     * ArrayIndexOutOfBoundsException.
     */
    public final ModType getType() {
        return ModType.values()[typeIndex];
    }

    @Override
    public final void readFrom(StorageInputStream storageInputStream) throws IOException {
        typeIndex = storageInputStream.readByte();
        actionIndex = storageInputStream.readByte();
        amount = new IntValue(storageInputStream.readInt());
    }

    @Override
    public final void writeTo(StorageOutputStream storageOutputStream) throws IOException {
        storageOutputStream.writeByte(typeIndex);
        storageOutputStream.writeByte(actionIndex);
        storageOutputStream.writeInt(amount.getValue());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ModSlot)) {
            return false;
        }
        ModSlot modSlot = (ModSlot) obj;
        // Two slots are equal only when type, action and amount value all match; amount is
        // compared by value, not by IntValue identity.
        return modSlot.typeIndex == typeIndex && modSlot.amount.getValue() == amount.getValue() && modSlot.actionIndex == actionIndex;
    }

    public final ModAction getAction() {
        return ModAction.values()[actionIndex];
    }
}
