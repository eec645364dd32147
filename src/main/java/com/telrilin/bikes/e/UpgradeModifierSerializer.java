/*
 * Serializes an upgrade modifier as its rarity enum, type enum, a byte level, a byte count of
 * effects, and then each effect as a mod type enum, an action enum and an int value. readValue
 * appends the effects to the list that a new modifier starts with.
 */
package com.telrilin.bikes.e;

import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeType;

import java.io.IOException;

final class UpgradeModifierSerializer extends Serializer {
    UpgradeModifierSerializer(Class<UpgradeModifier> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        UpgradeModifier upgradeModifier = new UpgradeModifier();
        upgradeModifier.rarity = storageInputStream.readEnum(ModifierRarity.class);
        upgradeModifier.type = storageInputStream.readEnum(UpgradeType.class);
        // The level is stored in one byte, cast down in writeValue.
        upgradeModifier.level = storageInputStream.readByte();
        // Each loop pass reads three fields, so two effects take six reads after the count.
        int readByte = storageInputStream.readByte();
        for (int i = 0; i < readByte; i++) {
            // Effects are appended in stream order to the list created by the UpgradeModifier
            // constructor.
            upgradeModifier.effects.add(new UpgradeModifier2(storageInputStream.readEnum(ModType.class), storageInputStream.readEnum(ModAction.class), storageInputStream.readInt()));
        }
        return upgradeModifier;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        UpgradeModifier upgradeModifier = (UpgradeModifier) obj;
        storageOutputStream.writeEnum(upgradeModifier.rarity);
        storageOutputStream.writeEnum(upgradeModifier.type);
        storageOutputStream.writeByte((byte) upgradeModifier.level);
        // The size goes in one byte, before the effects, so readValue knows how many to read.
        storageOutputStream.writeByte((byte) upgradeModifier.effects.size());
        for (UpgradeModifier2 effect : upgradeModifier.effects) {
            storageOutputStream.writeEnum(effect.modType);
            storageOutputStream.writeEnum(effect.action);
            // As with resource amounts, only the int behind the value holder is stored.
            storageOutputStream.writeInt(effect.value.getValue());
        }
    }
}
