/*
 * Writes a record as its purchase object followed by its state enum. Reading rebuilds it in the
 * same order with the provider attached. The handled flag is not written, so records that are read
 * back start unhandled.
 */
package com.telrilin.bikes.android.payment;

import cm.common.serial.Serializer;
import cm.common.serial.SerializeHelper;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.android.payment.google.util.Purchase;

import java.io.IOException;

public final class PurchaseSerializer extends Serializer<PurchaseRecord> {
    final GooglePaymentProvider provider;

    public PurchaseSerializer(GooglePaymentProvider googlePaymentProvider) {
        super(PurchaseRecord.class, (byte) 0);
        provider = googlePaymentProvider;
    }

    @Override
    public final void writeValue(PurchaseRecord purchase, StorageOutputStream stream) throws IOException {
        SerializeHelper.writeObject(purchase.purchase, stream);
        stream.writeEnum(purchase.state);
    }

    @Override
    public final PurchaseRecord readValue(StorageInputStream stream) throws IOException {
        // Reads must mirror the order of writeValue. The constructor sets STATE_PURCHASED, and the
        // stored state then overwrites it.
        Purchase iab = (Purchase) stream.readObject();
        PurchaseRecord purchase = new PurchaseRecord(provider, iab);
        purchase.setState(stream.readEnum(PurchaseState.class));
        return purchase;
    }
}
