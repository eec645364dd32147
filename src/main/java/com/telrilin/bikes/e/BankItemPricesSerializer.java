/*
 * Writes and reads bank item prices as three resource values in a fixed order: price, then offer,
 * then bonus. Each value is written through the shared object writer and read back with
 * readObject.
 */
package com.telrilin.bikes.e;

import cm.common.serial.SerializeHelper;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankItemPrices;

import java.io.IOException;

final class BankItemPricesSerializer extends Serializer {
    BankItemPricesSerializer(Class<BankItemPrices> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        // The three values are read in stream order and passed by position, so the constructor's
        // argument order must match the price, offer, bonus order used in writeValue.
        return new BankItemPrices((ResourceValue) storageInputStream.readObject(), (ResourceValue) storageInputStream.readObject(), (ResourceValue) storageInputStream.readObject());
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        BankItemPrices bankItemPrices = (BankItemPrices) obj;
        SerializeHelper.writeObject(bankItemPrices.getPrice(), storageOutputStream);
        SerializeHelper.writeObject(bankItemPrices.getOffer(), storageOutputStream);
        // Adding or reordering fields here shifts every later read, so readValue must change in
        // step.
        SerializeHelper.writeObject(bankItemPrices.getBonus(), storageOutputStream);
    }
}
