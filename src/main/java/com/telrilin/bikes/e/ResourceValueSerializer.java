/*
 * Serializes a resource value as its type enum followed by its amount as a plain int. readValue
 * passes those two back to the constructor in the same order.
 */
package com.telrilin.bikes.e;

import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;

import java.io.IOException;

final class ResourceValueSerializer extends Serializer {
    ResourceValueSerializer(Class<ResourceValue> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        return new ResourceValue(storageInputStream.readEnum(ResourceType.class), storageInputStream.readInt());
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        ResourceValue resourceValue = (ResourceValue) obj;
        storageOutputStream.writeEnum(resourceValue.type);
        // The amount holds its number behind getValue; only that int is stored. A type of COINS
        // with amount 50 is written as the enum followed by 50.
        storageOutputStream.writeInt(resourceValue.amount.getValue());
    }
}
