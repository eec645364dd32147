/*
 * Describes one bike model (id, name, level, prices, store visibility, physics, UI layout and its
 * upgrade nodes) and stores it as a binary record. save and load must keep the same field order
 * and widths. save writes the PhysicsInfo fields inline, while load hands the stream to the
 * PhysicsInfo constructor, which reads them back in that order. Counts and small ids are single
 * bytes, and each upgrade node goes through its own stream wrapper.
 */
package com.telrilin.bikes.logic.info;

import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.StorableItem;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import java.io.IOException;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.PointInt;

import com.telrilin.bikes.logic.model.UpgradeNode;

public final class BikeInfo implements StorableItem {
    /** bike id */
    public int id;
    /** bike display name */
    public String name;
    /** bike level */
    public int level;
    /** price in credits to buy bike */
    public MixedInt credits = new MixedInt();
    /** price in gold */
    public MixedInt gold = new MixedInt();
    /** flag that the bike is hidden in store */
    public boolean hiddenInStore;
    /** price for upgrade */
    public MixedInt upgradePrice = new MixedInt();
    /** info for gameplay */
    public PhysicsInfo physicsInfo;
    /** info for UI */
    public BikeUiInfo uiInfo;

    /* information about all upgrades */
    public UpgradeNode[] upgrades;

    @Override
    public final String toString() {
        return name;
    }

    @Override
    public final void save(SerializeDataOutput sdo) throws IOException {
        // id, level and every array count are read back with the signed readByte, so they must
        // stay in 0..127. A value of 200 would load as -56, and a negative count makes load throw
        // NegativeArraySizeException.
        sdo.writeByte(id);
        sdo.writeUTF(name);
        sdo.writeByte(level);

        sdo.writeInt(credits.getValue());
        sdo.writeInt(gold.getValue());

        sdo.writeBoolean(hiddenInStore);
        sdo.writeInt(upgradePrice.getValue());

        final PhysicsInfo physicsInfo = this.physicsInfo;
        // Weight is cut to a short here and read back with readShort, so values outside
        // -32768..32767 do not survive the round trip.
        sdo.writeShort(physicsInfo.weight.getValue());
        sdo.writeFloat(physicsInfo.primary);
        sdo.writeShort(physicsInfo.frontSprocket);
        sdo.writeShort(physicsInfo.rearSprocket);
        sdo.writeShort(physicsInfo.wheelBase);

        sdo.writeShort(physicsInfo.gearShiftTime);
        sdo.writeFloat(physicsInfo.gripValue);
        sdo.writeFloat(physicsInfo.engineEfficiency);
        sdo.writeFloat(physicsInfo.dragCoefficient);
        sdo.writeFloat(physicsInfo.area);

        sdo.writeFloat(physicsInfo.transmissionEfficiency);
        sdo.writeShort(physicsInfo.wheelDiameter);
        sdo.writeShort(physicsInfo.centerOfMass.x);
        sdo.writeShort(physicsInfo.centerOfMass.y);

        sdo.writeByte(physicsInfo.transmission.length);
        for (float f : physicsInfo.transmission) {
            sdo.writeFloat(f);
        }

        sdo.writeByte(physicsInfo.powerCurve.length);
        for (PointInt pi : physicsInfo.powerCurve) {
            sdo.writeShort(pi.x);
            sdo.writeShort(pi.y);
        }

        uiInfo.save(sdo);

        sdo.writeByte(upgrades.length);
        for (UpgradeNode info : upgrades) {
            // Each node gets its own StorageOutputStream over sdo; load mirrors this with one
            // StorageInputStream per node.
            info.writeTo(new StorageOutputStream(sdo));
        }
    }

    @Override
    public final void load(SerializeDataInput dis) throws IOException {
        id = dis.readByte();
        name = dis.readUTF();
        level = dis.readByte();
        credits = new MixedInt(dis.readInt());
        gold = new MixedInt(dis.readInt());

        hiddenInStore = dis.readBoolean();
        upgradePrice = new MixedInt(dis.readInt());

        // Reads exactly the physics fields that save writes inline above, so a field added on one
        // side must be added on the other.
        physicsInfo = new PhysicsInfo(dis);

        uiInfo = new BikeUiInfo();
        uiInfo.load(dis);

        upgrades = new UpgradeNode[dis.readByte()];
        for (int i = 0; i < upgrades.length; i++) {
            UpgradeNode upgradeInfo = new UpgradeNode();
            upgradeInfo.readFrom(new StorageInputStream(dis));
            upgrades[i] = upgradeInfo;
        }

    }
}
