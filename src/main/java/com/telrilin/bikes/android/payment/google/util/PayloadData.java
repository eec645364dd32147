/*
 * Holds one purchase payload, made of a text, a package hash, a nonce and a flag, either read from
 * a DataInput or set directly.
 */
package com.telrilin.bikes.android.payment.google.util;

import java.io.DataInput;
import java.io.IOException;

public final class PayloadData {
    public String text;
    public int packageHash;
    public long nonce;
    public boolean signed;

    public PayloadData() {
    }

    /**
     * Reads the fields in the order PayloadGenerator.encodePayload writes them; the leading int is
     * read and discarded, so any version value is accepted.
     */
    public PayloadData(final DataInput dou) throws IOException {
        // format version, written as 1
        dou.readInt();

        text = dou.readUTF();
        packageHash = dou.readInt();
        nonce = dou.readLong();
        signed = dou.readBoolean();
    }

    public PayloadData(final String privateKey, final int packageNameHash, final long id, final boolean isInapp) {
        text = privateKey;
        packageHash = packageNameHash;
        nonce = id;
        signed = isInapp;
    }
}
