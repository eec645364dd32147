/*
 * Writes a Purchase to a storage stream and reads it back. Eight string fields go through
 * SerializeHelper.writeObject, followed by the purchase time as a long and the state as an int.
 * readPurchase reads the same sequence, passing the first three strings to the Purchase
 * constructor and assigning the rest directly.
 */
package com.telrilin.bikes.android.payment.google.util;

import java.io.IOException;

import org.json.JSONException;

import cm.common.serial.SerializeHelper;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

public final class PurchaseSerializer extends Serializer {

    /**
     * Constructor is private, so this is the only instance.
     */
    public static final Serializer<?> serializer = new PurchaseSerializer();
    private PurchaseSerializer() {
        super(Purchase.class, (byte) 0);
    }

    @Override
    public final Object readValue(final StorageInputStream stream) throws IOException {
        return readPurchase(stream);
    }

    @Override
    public final void writeValue(final Object object, final StorageOutputStream stream) throws IOException {
        // Any object that is not a Purchase fails here with ClassCastException.
        final Purchase purchase = (Purchase) object;
        SerializeHelper.writeObject(purchase.itemType, stream);
        SerializeHelper.writeObject(purchase.originalJson, stream);
        SerializeHelper.writeObject(purchase.signature, stream);
        SerializeHelper.writeObject(purchase.orderId, stream);
        SerializeHelper.writeObject(purchase.packageName, stream);
        SerializeHelper.writeObject(purchase.sku, stream);
        SerializeHelper.writeObject(purchase.developerPayload, stream);
        SerializeHelper.writeObject(purchase.token, stream);
        stream.writeLong(purchase.purchaseTime);
        stream.writeInt(purchase.purchaseState);
    }

    /**
     * Only the Purchase constructor can raise JSONException here. In that case the method returns
     * null and leaves the stream positioned just after the signature.
     */
    private static Purchase readPurchase(final StorageInputStream stream) throws IOException {
        Purchase result = null;

        try {
            // values are read in the order writeValue writes them
            final String itemType = (String) stream.readObject();
            final String originalJson = (String) stream.readObject();
            final String signature = (String) stream.readObject();

            result = new Purchase(itemType, originalJson, signature);

            result.orderId = (String) stream.readObject();
            result.packageName = (String) stream.readObject();
            result.sku = (String) stream.readObject();

            result.developerPayload = (String) stream.readObject();
            result.token = (String) stream.readObject();

            // The primitives are read raw, matching writeLong and writeInt in writeValue.
            result.purchaseTime = stream.readLong();
            result.purchaseState = stream.readInt();
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}
