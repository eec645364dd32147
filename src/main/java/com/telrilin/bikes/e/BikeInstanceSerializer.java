/*
 * Serializes a bike: its info id, uid, name, colors, upgrade tree and tune data. writeValue and
 * readValue walk the same field order. Each upgrade is written as its node id followed by a
 * depth-first walk of its state, its modifier and its children. On read, the upgrade tree comes
 * from the node found by id, not from the stream.
 */
package com.telrilin.bikes.e;

import cm.common.gdx.app.AppCore;
import cm.common.serial.SerializeHelper;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.Upgrade.UpgradeState;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;

import java.io.IOException;

final class BikeInstanceSerializer extends Serializer {
    BikeInstanceSerializer(Class<Bike> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        // The info id is stored in one byte and resolved through the bike service; the resulting
        // info is then also used to look up each upgrade node.
        BikeInfo info = AppCore.getService(BikeApi.class).findInfo(storageInputStream.readByte());
        Bike bikeInstance = new Bike(info);
        bikeInstance.uid = storageInputStream.readLong();
        bikeInstance.setName(storageInputStream.readUTF());
        bikeInstance.setColor(storageInputStream.readInt());
        bikeInstance.setCostumeColor(storageInputStream.readInt());
        // The stored count sets the array size; zero gives an empty array and no upgrade reads.
        bikeInstance.upgrades = new Upgrade[storageInputStream.readInt()];
        for (int i = 0; i < bikeInstance.upgrades.length; i++) {
            // Children come from the looked-up node, not from stored counts, so the node's child
            // tree must have the same shape as at save time or every later read is misaligned.
            bikeInstance.upgrades[i] = new Upgrade(null, AppCore.getService(UpgradeApi.class).findUpgradeNode(info, storageInputStream.readInt()));
            readUpgrade(bikeInstance.upgrades[i], storageInputStream);
        }
        // Tune data comes last, after the whole upgrade tree.
        bikeInstance.tuneData = (TuneData) storageInputStream.readObject();
        return bikeInstance;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        Bike bikeInstance = (Bike) obj;
        storageOutputStream.writeByte(bikeInstance.bikeInfo.id);
        storageOutputStream.writeLong(bikeInstance.uid);
        storageOutputStream.writeUTF(bikeInstance.getName());
        storageOutputStream.writeInt(bikeInstance.getColor());
        storageOutputStream.writeInt(bikeInstance.getCostumeColor());
        storageOutputStream.writeInt(bikeInstance.upgrades.length);
        for (Upgrade upgrade : bikeInstance.upgrades) {
            // Only the node id is written; the rest of the node is found again from it on load.
            storageOutputStream.writeInt(upgrade.info.id);
            writeUpgrade(upgrade, storageOutputStream);
        }
        SerializeHelper.writeObject(bikeInstance.tuneData, storageOutputStream);
    }

    /**
     * Fills an upgrade built from its node with a stored state and modifier, then recurses into
     * each child in list order, matching writeUpgrade's pre-order. For example, a root with
     * children A and B reads root, A with its subtree, then B.
     */
    private void readUpgrade(Upgrade upgrade, StorageInputStream storageInputStream) throws IOException {
        upgrade.state = storageInputStream.readEnum(UpgradeState.class);
        upgrade.modifier = (UpgradeModifier) storageInputStream.readObject();
        for (Upgrade child : upgrade.children) {
            readUpgrade(child, storageInputStream);
        }
    }

    /**
     * Pre-order write: the upgrade's state and modifier first, then each child's subtree in list
     * order.
     */
    private void writeUpgrade(Upgrade upgrade, StorageOutputStream storageOutputStream) throws IOException {
        storageOutputStream.writeEnum(upgrade.state);
        SerializeHelper.writeObject(upgrade.modifier, storageOutputStream);
        for (Upgrade child : upgrade.children) {
            writeUpgrade(child, storageOutputStream);
        }
    }
}
